/*
 * Public-field record of a place with an identifier, two names and a distance.
 */
package com.velbefen.Model;

public final class Place {
	public String universityId;
	public String name;
	public String shortName;
	public double distance;
}
