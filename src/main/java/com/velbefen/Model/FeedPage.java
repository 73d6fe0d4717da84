package com.velbefen.Model;

import java.util.ArrayList;

/**
 * Plain holder for one page of results; items is a raw list with no element type enforced.
 */
public final class FeedPage {
	public ArrayList items;
	public boolean hasMore;
	public String name;
	public String slug;
	public String cursor;
}
