/*
 * Small stand-in for the maps library class com.google.android.gms.maps.model.Marker, written from
 * this app's callers.
 */
package com.google.android.gms.maps.model;

/**
 * A marker placed on a map, with the id the map gave it and the settings it was added with.
 */
public class Marker {

	private String id;
	private LatLng position;
	private String title;
	private String snippet;
	private BitmapDescriptor icon;
	/** The map the marker was added to. */
	public com.google.android.gms.maps.GoogleMap map;

	public Marker(String id, MarkerOptions options) {
		this.id = id;
		this.position = options.getPosition();
		this.title = options.getTitle();
		this.snippet = options.getSnippet();
		this.icon = options.getIcon();
	}

	/** Unique within its map: "m0", "m1"... in the order the markers were added. */
	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public LatLng getPosition() {
		return position;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public boolean isInfoWindowShown() {
		return map != null && map.getShownMarker() == this;
	}

	public void showInfoWindow() {
		map.showInfoWindow(this);
	}
}
