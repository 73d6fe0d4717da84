/*
 * Carries one post's counts, the caller's vote and like state, and the wall and university it
 * belongs to, all as public mutable fields.
 */
package com.velbefen.Model;

/**
 * Plain data holder for one post; time is in seconds since the epoch.
 */
public final class Post {
	public long postId;
	public String text;
	public long likes;
	public long commentCount;
	public Vote voteStatus;
	public long time;
	public boolean isLiked;
	public String wallName;
	public long wallId;
	public String universityId;
}
