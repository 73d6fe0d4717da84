package com.velbefen.Model;

/**
 * Plain data holder for a wall; all fields are public with no validation.
 */
public final class Wall {
	public long id;
	public String url;
	public String title;
	public String body;
	public long created;
	public long updated;
	public Vote vote;
	public boolean flagged;
	public long karma;
}
