package com.velbefen.Model;

import java.util.ArrayList;

/**
 * Plain holder for one page of a wall's posts with the wall's info; items is a raw list with no
 * element type enforced.
 */
public final class FeedPage {
	public ArrayList items;
	public boolean subscribed;
	public String title;
	public String image;
	public String description;
}
