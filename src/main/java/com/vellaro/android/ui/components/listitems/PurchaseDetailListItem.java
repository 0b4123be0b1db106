/*
 * Renders one purchase request line as a list row showing code, type, description, nett and VAT
 * together, and gross, each prefixed by a caption from the activity. convertTypeToText turns the
 * raw type code into a caption before it is displayed. The row's image button is kept for
 * getArrow. The item is openable but supplies no filter text, and it has no toString of its own.
 */
package com.vellaro.android.ui.components.listitems;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.ui.components.IListItem;

import org.obverex.PurchaseRequestLineWS;

public class PurchaseDetailListItem implements IListItem {

	private PurchaseRequestLineWS line;
	private AMBaseActivity context;
	/**
	 * Image button from the most recent renderItem call; it is null before the first render and
	 * replaced each time.
	 */
	private ImageButton arrow;
	
	public PurchaseDetailListItem(PurchaseRequestLineWS line, AMBaseActivity context) {
		this.line = line;
		this.context = context;
	}

	public PurchaseRequestLineWS getLine() {
		return line;
	}

	public ImageButton getArrow() {
		return arrow;
	}
	
	public Object renderItem(Object oldContainer) {
		View container =	context.getLayoutInflater().inflate(R.layout.list_item_purchase_detail, null);
		arrow = (ImageButton) container.findViewById(R.id.list_item_image_btn);
		TextView header = (TextView) container.findViewById(R.id.list_item_purchase_detail_header);
		header.setText(new StringBuilder(String.valueOf(context.getTitle("purchase.code_colon"))).append(" ").append(line.getCode()).toString());

		TextView type = (TextView) container.findViewById(R.id.list_item_purchase_detail_type);
		type.setText(new StringBuilder(String.valueOf(context.getTitle("purchase.type_colon"))).append(" ").append(convertTypeToText(line.getType())).toString());

		TextView des = (TextView) container.findViewById(R.id.list_item_purchase_detail_description);
		des.setText(new StringBuilder(String.valueOf(context.getTitle("purchase.description_colon"))).append(" ").append(line.getDescription()).toString());

		TextView nett_vat = (TextView) container.findViewById(R.id.list_item_purchase_detail_nett_vat);
		// Nett and VAT share one line: the nett caption and amount, then the VAT caption and
		// amount, all separated by single spaces.
		nett_vat.setText(new StringBuilder(String.valueOf(context.getTitle("purchase.nett_colon"))).append(" ").append(AMUtils.formatNumber(line.getNett(), 2)).append(" ").append(context.getTitle("purchase.vat_colon")).append(" ").append(AMUtils.formatNumber(line.getVAT(), 2)).toString());

		TextView gross = (TextView) container.findViewById(R.id.list_item_purchase_detail_gross);
		gross.setText(new StringBuilder(String.valueOf(context.getTitle("purchase.gross_colon"))).append(" ").append(AMUtils.formatNumber(line.getGross(), 2)).toString());

		return container;
	}

	public String getFilterString() {
		// Returns null, so this item offers no text for filtering.
		return null;
	}

	public boolean isOpenable() {
		return true;
	}
	
	/**
	 * Maps "T" to the text caption and "S" to the stock caption. Any other value, null included,
	 * falls through to the price caption; null is handled because the literal is the receiver of
	 * equals.
	 */
	private String convertTypeToText(String type) {
		return "T".equals(type) ? context.getTitle("purchase.text") : "S".equals(type) ? context.getTitle("purchase.stock") : context.getTitle("purchase.price");
	}

}
