package com.velbefen.Model;

/**
 * Plain data holder for one comment of a post; all fields are public with no validation.
 */
public final class Wall {
	public long id;
	public String image;
	public String text;
	public String author;
	public long postId;
	public long time;
	public Vote vote;
	public boolean isAuthor;
	public long votes;
}
