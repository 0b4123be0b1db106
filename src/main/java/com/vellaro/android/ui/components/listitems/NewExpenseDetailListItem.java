/*
 * Wraps one ExpenseLineData as a row showing its type, shortened description, quantity, rate,
 * nett, VAT and gross. Amounts go straight to AMUtils.formatNumber with 2 places and take the
 * line's currency symbol in front. A line flagged for deletion shows an extra marker and cannot be
 * opened; the item has no filter string.
 */
package com.vellaro.android.ui.components.listitems;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.ui.components.IListItem;

import org.obverex.ExpenseLineData;

public class NewExpenseDetailListItem implements IListItem {

	private ExpenseLineData line;
	private AMBaseActivity context;
	private ImageButton arrow;

	public NewExpenseDetailListItem(ExpenseLineData line, AMBaseActivity context) {
		this.line = line;
		this.context = context;
	}

	public ExpenseLineData getLine() {
		return line;
	}

	/**
	 * The description text last shown by renderItem, recomputed on each render.
	 */
	private String subDescr;

	public ImageButton getArrow() {
		return arrow;
	}

	@Override
	public Object renderItem(Object go) {
		View cont = context.getLayoutInflater().inflate(R.layout.list_item_new_expense_detail, null);
		arrow = (ImageButton) cont.findViewById(R.id.list_item_image_btn);
		TextView tv = (TextView) cont.findViewById(R.id.list_item_new_expense_detail_header);
		tv.setText(line.getType());
		// A null description becomes an empty string; one over 25 characters is cut to its first
		// 25 followed by "...", e.g. 40 characters show as 28.
		if (line.getDescription() != null) {
			if (line.getDescription().length() > 25) {
				subDescr = line.getDescription().subSequence(0, 25).toString() + "...";
			} else {
				subDescr = line.getDescription();
			}
		} else {
			subDescr = "";
		}
		tv = (TextView) cont.findViewById(R.id.list_item_new_expense_detail_description);
		tv.setText(context.getTitle("expenseline.description_colon") + " " + subDescr);
		tv = (TextView) cont.findViewById(R.id.list_item_new_expense_detail_qty_rate);
		tv.setText(context.getTitle("expense.quantity") + " " + AMUtils.formatNumber(line.getQty(), 2) + " " + context.getTitle("expenseline.rate_colon") + " " + line.getCurrencySymbol()
				+ AMUtils.formatNumber(line.getRate(), 2));
		tv = (TextView) cont.findViewById(R.id.list_item_new_expense_detail_nett_vat);
		tv.setText(context.getTitle("expense.nett_colon") + " " + line.getCurrencySymbol() + AMUtils.formatNumber(line.getNett(), 2) + " " + context.getTitle("expense.vat_colon") + " "
				+ line.getCurrencySymbol() + AMUtils.formatNumber(line.getVat(), 2));
		tv = (TextView) cont.findViewById(R.id.list_item_new_expense_detail_gross);
		tv.setText(context.getTitle("expense.gross_colon") + " " + line.getCurrencySymbol() + AMUtils.formatNumber(line.getGross(), 2));
		// The marker text is set only for flagged lines; for other lines the marker view is left
		// as the layout defines it.
		if (line.isDeleteMarker()) {
			tv = (TextView) cont.findViewById(R.id.list_item_new_expense_detail_delete_marker);
			tv.setText(context.getTitle("screen.newexpensedetailsline.marked_for_deletion"));
		}
		return cont;
	}

	@Override
	public String getFilterString() {
		return null;
	}

	@Override
	public boolean isOpenable() {
		// Lines marked for deletion are the only ones that refuse to open.
		return !line.isDeleteMarker();
	}

}
