package com.vellaro.android.ui.components.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.vellaro.android.R;
import com.google.android.maps.OverlayItem;

/**
 * A balloon on the map (layout balloon_overlay) for an item, with a button. It holds only the
 * members the old map overlay (AMMapOverlay) calls.
 */
@Deprecated
public class BalloonOverlayView<Item extends OverlayItem> extends FrameLayout {

	private Item item;
	private View button;

	public BalloonOverlayView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.balloon_overlay, this);
		button = findViewById(R.id.close_img_button);
	}

	public Item getItem() {
		return item;
	}

	/**
	 * Called when the balloon's button (close_img_button) is clicked.
	 */
	public void setButtonClickListener(View.OnClickListener listener) {
		button.setOnClickListener(listener);
	}
}
