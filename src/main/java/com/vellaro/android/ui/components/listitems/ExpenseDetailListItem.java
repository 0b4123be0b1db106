/*
 * Wraps one ExpenseLine as an openable row showing its type, date, description and amounts.
 * renderItem inflates a fresh row on each call and keeps the row's image button for getArrow;
 * there is no filter string. Each amount is read from the line, converted with AMUtils.parseDouble
 * and formatted to 2 places, then shown with the line's currency in front.
 */
package com.vellaro.android.ui.components.listitems;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.ui.components.IListItem;

import org.obverex.ExpenseLine;

public class ExpenseDetailListItem implements IListItem {

	private ExpenseLine line;
	private AMBaseActivity context;
	/**
	 * Null until renderItem runs; afterwards it refers to the button in the most recently inflated
	 * row.
	 */
	private ImageButton arrow;

	public ExpenseDetailListItem(ExpenseLine line, AMBaseActivity context) {
		this.line = line;
		this.context = context;
	}

	public ExpenseLine getLine() {
		return line;
	}

	public ImageButton getArrow() {
		return arrow;
	}

	@Override
	public Object renderItem(Object go) {
		View cont = context.getLayoutInflater().inflate(R.layout.list_item_expense_detail, null);
		arrow = (ImageButton) cont.findViewById(R.id.list_item_image_btn);
		TextView tv = (TextView) cont.findViewById(R.id.list_item_expense_detail_header);
		tv.setText(line.getType());
		tv = (TextView) cont.findViewById(R.id.list_item_expense_detail_date);
		tv.setText(line.getExpenseDate());
		tv = (TextView) cont.findViewById(R.id.list_item_expense_detail_description);
		tv.setText(context.getTitle("expenseline.description_colon") + " " + line.getDescription());
		tv = (TextView) cont.findViewById(R.id.list_item_expense_detail_qty_rate);
		// The quantity label uses the expense key without a colon, while the rate uses the expense
		// line key; only the rate carries the currency in front.
		tv.setText(context.getTitle("expense.quantity") + " " + AMUtils.formatNumber(AMUtils.parseDouble(line.getQty()), 2) + " " + context.getTitle("expenseline.rate_colon") + " "
				+ line.getCurrency() + AMUtils.formatNumber(AMUtils.parseDouble(line.getRate()), 2));
		tv = (TextView) cont.findViewById(R.id.list_item_expense_detail_nett_vat);
		tv.setText(context.getTitle("expense.nett_colon") + " " + line.getCurrency() + AMUtils.formatNumber(AMUtils.parseDouble(line.getNett()), 2) + " "
				+ context.getTitle("expense.vat_colon") + " " + line.getCurrency() + AMUtils.formatNumber(AMUtils.parseDouble(line.getVat()), 2));
		tv = (TextView) cont.findViewById(R.id.list_item_expense_detail_gross);
		tv.setText(context.getTitle("expense.gross_colon") + " " + line.getCurrency() + AMUtils.formatNumber(AMUtils.parseDouble(line.getGross()), 2));
		return cont;
	}

	@Override
	public String getFilterString() {
		return null;
	}

	@Override
	public boolean isOpenable() {
		return true;
	}

}
