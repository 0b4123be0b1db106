package com.vellaro.android.ui.components.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vellaro.android.R;
import com.google.android.maps.OverlayItem;

/**
 * The balloon shown above a tapped map item (layout balloon_overlay): the item's title and
 * snippet, and a button.
 */
@Deprecated
public class BalloonOverlayView<Item extends OverlayItem> extends FrameLayout {

	private Item item;
	private TextView title;
	private TextView snippet;
	private View button;

	public BalloonOverlayView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.balloon_overlay, this);
		title = (TextView) findViewById(R.id.balloon_item_title);
		snippet = (TextView) findViewById(R.id.balloon_item_snippet);
		button = findViewById(R.id.close_img_button);
	}

	/**
	 * Shows the item's title and snippet.
	 */
	public void setData(Item item) {
		this.item = item;
		title.setText(item.getTitle());
		snippet.setText(item.getSnippet());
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

	/**
	 * Called when the text part of the balloon (balloon_inner_layout) is clicked.
	 */
	public void setBalloonClickListener(View.OnClickListener listener) {
		findViewById(R.id.balloon_inner_layout).setOnClickListener(listener);
	}
}
