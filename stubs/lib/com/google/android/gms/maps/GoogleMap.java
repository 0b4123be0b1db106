/*
 * Small stand-in for the maps library class com.google.android.gms.maps.GoogleMap, written from this
 * app's callers.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a SupportMapFragment. It draws nothing; it keeps the markers added (in order), the
 * camera position and the info window adapter, and shows a marker's info window through that adapter.
 */
public class GoogleMap {

	/** Supplies the view of a marker's info window. */
	public interface InfoWindowAdapter {

		/** The whole info window; null for the default frame around getInfoContents. */
		View getInfoWindow(Marker marker);

		/** The contents of the info window. */
		View getInfoContents(Marker marker);
	}

	private List<Marker> markers = new ArrayList<Marker>();
	private LatLng cameraTarget;
	private float cameraZoom;
	private InfoWindowAdapter infoWindowAdapter;
	private Marker shownMarker;
	View view;

	GoogleMap() {
	}

	public void moveCamera(CameraUpdate update) {
		cameraTarget = update.target;
		cameraZoom = update.zoom;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	/** Adds a marker; its id is "m" followed by its position in the list of markers. */
	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker("m" + markers.size(), options);
		marker.map = this;
		markers.add(marker);
		return marker;
	}

	public List<Marker> getMarkers() {
		return markers;
	}

	public LatLng getCameraTarget() {
		return cameraTarget;
	}

	public float getCameraZoom() {
		return cameraZoom;
	}

	/**
	 * Shows the marker's info window as a tap on the marker would: asks the adapter for
	 * getInfoWindow, then getInfoContents, and returns the contents view (null without an adapter).
	 */
	public View showInfoWindow(Marker marker) {
		if (infoWindowAdapter == null) {
			return null;
		}
		shownMarker = marker;
		View window = infoWindowAdapter.getInfoWindow(marker);
		return window != null ? window : infoWindowAdapter.getInfoContents(marker);
	}

	/** The marker whose info window shows, or null. */
	public Marker getShownMarker() {
		return shownMarker;
	}

	/** Screen positions of map points, around the camera target in the middle of the map's view. */
	public Projection getProjection() {
		return new Projection(cameraTarget, cameraZoom, view == null ? 0 : view.getWidth(), view == null ? 0 : view.getHeight());
	}
}
