package com.vellaro.android.ui.components.map;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

/**
 * An itemized overlay whose items are shown in balloons (BalloonOverlayView) on its map view. It
 * holds only the members the old map overlay (AMMapOverlay) calls.
 */
@Deprecated
public abstract class BalloonItemizedOverlay<Item extends OverlayItem> extends ItemizedOverlay<Item> {

	private MapView mapView;

	public BalloonItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		super(defaultMarker);
		this.mapView = mapView;
	}

	public MapView getMapView() {
		return mapView;
	}

	protected BalloonOverlayView<Item> createBalloonOverlayView() {
		return new BalloonOverlayView<Item>(getMapView().getContext());
	}

	/**
	 * Called when a balloon is tapped; true when the tap is handled.
	 */
	protected boolean onBalloonTap(int index, Item item) {
		return false;
	}

	/**
	 * Hides every balloon on the map view.
	 */
	public void hideBalloon() {
		for (int i = 0; i < mapView.getChildCount(); i++) {
			if (mapView.getChildAt(i) instanceof BalloonOverlayView) {
				mapView.getChildAt(i).setVisibility(View.GONE);
			}
		}
	}
}
