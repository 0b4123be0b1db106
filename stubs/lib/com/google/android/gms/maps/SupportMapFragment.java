/*
 * Small stand-in for the maps library class com.google.android.gms.maps.SupportMapFragment, written
 * from this app's callers.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A fragment showing a map, created from a layout's fragment tag. Its view is a plain map-coloured
 * area; getMap() gives the map holding the markers and camera.
 */
public class SupportMapFragment extends Fragment {

	private static final int MAP_BACKGROUND = 0xFFE5E3DF;

	private GoogleMap map = new GoogleMap();

	public SupportMapFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout view = new FrameLayout(inflater.getContext());
		view.setBackgroundColor(MAP_BACKGROUND);
		map.view = view;
		return view;
	}

	public GoogleMap getMap() {
		return map;
	}
}
