/*
 * Plain data holder for search parameters, route details and an item list.
 */
package app.discovery;

import devices.RouteDetails;

import java.util.ArrayList;

import search.SearchParams;

public final class ResultBundle {
	public SearchParams header;
	public RouteDetails details;
	public ArrayList items;
}
