/*
 * Shows one purchase request in an approval list. renderItem builds a row of five captioned lines:
 * request number, type, resource, reference and total. Each line is a caption fetched from the
 * activity by key, a space, then the request's value. It also keeps the row's image button, which
 * callers can reach through getArrow after rendering. Filtering and toString use the request's
 * filter text, and the item is openable.
 */
package com.vellaro.android.ui.components.listitems;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.ui.components.IListItem;

import org.obverex.PurchaseRequestWS;

public class PurchaseApprovalListItem implements IListItem {

	private PurchaseRequestWS purchase;
	private AMBaseActivity context;
	/**
	 * Image button of the latest rendered row; it is null until renderItem has run and is replaced
	 * on each render.
	 */
	private ImageButton arrow;
	
	public PurchaseApprovalListItem(PurchaseRequestWS purchase, AMBaseActivity context) {
		this.purchase = purchase;
		this.context = context;
	}

	public PurchaseRequestWS getPurchase() {
		return purchase;
	}

	public ImageButton getArrow() {
		return arrow;
	}
	
	public String toString() {
		return getFilterString();
	}

	/**
	 * Inflates a fresh row with no parent on every call and ignores oldContainer.
	 */
	public Object renderItem(Object oldContainer) {
		View container =	context.getLayoutInflater().inflate(R.layout.list_item_purchase_approval, null);
		arrow = (ImageButton) container.findViewById(R.id.list_item_image_btn);
		TextView header = (TextView) container.findViewById(R.id.list_item_purchase_approval_header);
		header.setText(new StringBuilder(String.valueOf(context.getTitle("purchase.request_no_colon"))).append(" ").append(purchase.getPurchaseRequestNo()).toString());

		TextView type = (TextView) container.findViewById(R.id.list_item_purchase_approval_type);
		type.setText(new StringBuilder(String.valueOf(context.getTitle("purchase.type_colon"))).append(" ").append(purchase.getTypeName()).toString());

		TextView resource = (TextView) container.findViewById(R.id.list_item_purchase_approval_resource);
		resource.setText(new StringBuilder(String.valueOf(context.getTitle("purchase.resource_colon"))).append(" ").append(purchase.getResourceName()).toString());

		TextView ref = (TextView) container.findViewById(R.id.list_item_purchase_approval_reference);
		ref.setText(new StringBuilder(String.valueOf(context.getTitle("purchase.reference_colon"))).append(" ").append(purchase.getReference()).toString());

		TextView total = (TextView) container.findViewById(R.id.list_item_purchase_approval_total);
		// The currency symbol is joined straight to the number with no space between them, and the
		// total goes through AMUtils.formatNumber with 2 as its second argument.
		total.setText(new StringBuilder(String.valueOf(context.getTitle("purchase.total_colon"))).append(" ").append(purchase.getCurrencySymbol()).append(AMUtils.formatNumber(purchase.getTotal(), 2)).toString());

		return container;
	}

	public boolean isOpenable() {
		return true;
	}

	public String getFilterString() {
		return purchase.getFilterString();
	}

}
