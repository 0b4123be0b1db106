package com.vellaro.android.ui.components.map;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

/**
 * An itemized overlay that opens a balloon (BalloonOverlayView) above an item when its marker is
 * tapped. One balloon view is made, on the first tap, and reused for every item.
 */
@Deprecated
public abstract class BalloonItemizedOverlay<Item extends OverlayItem> extends ItemizedOverlay<Item> {

	private MapView mapView;
	private BalloonOverlayView<Item> balloonView;
	private int currentIndex = -1;

	public BalloonItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		super(defaultMarker);
		this.mapView = mapView;
	}

	public MapView getMapView() {
		return mapView;
	}

	/**
	 * A tap on a marker opens the balloon of its item.
	 */
	@Override
	protected boolean onTap(int index) {
		showBalloon(index);
		return true;
	}

	protected BalloonOverlayView<Item> createBalloonOverlayView() {
		return new BalloonOverlayView<Item>(getMapView().getContext());
	}

	/**
	 * Called when the open balloon is tapped; true when the tap is handled.
	 */
	protected boolean onBalloonTap(int index, Item item) {
		return false;
	}

	public void hideBalloon() {
		if (balloonView != null) {
			balloonView.setVisibility(View.GONE);
		}
		currentIndex = -1;
	}

	/**
	 * Places the balloon with its bottom centre on the item's point.
	 */
	private void showBalloon(int index) {
		if (balloonView == null) {
			balloonView = createBalloonOverlayView();
			balloonView.setBalloonClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (currentIndex >= 0) {
						onBalloonTap(currentIndex, getItem(currentIndex));
					}
				}
			});
		}
		currentIndex = index;
		Item item = getItem(index);
		balloonView.setData(item);
		MapView.LayoutParams params = new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, item.getPoint(), MapView.LayoutParams.BOTTOM_CENTER);
		if (balloonView.getParent() == null) {
			mapView.addView(balloonView, params);
		} else {
			balloonView.setLayoutParams(params);
		}
		balloonView.setVisibility(View.VISIBLE);
	}
}
