/*
 * Public-field record of a location with coordinates, title, image, author and post count.
 */
package com.velbefen.Model;

public final class Location2 {
	public String image;
	public long id;
	public String title;
	public double longitude;
	public double latitude;
	public long created;
	public String author;
	public long postsCount;
}
