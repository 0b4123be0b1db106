/*
 * Wraps one Expense for an approval list. renderItem inflates a new approval row on each call,
 * fills its number, date, resource, reference and amount fields, and stores the row's image button
 * for getiButton. The item is always openable and filters by the expense's own filter string,
 * which toString also returns.
 */
package com.vellaro.android.ui.components.listitems;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.interfaces.ui.components.IListItem;

import org.obverex.Expense;

public class ExpenseApprovalListItem implements IListItem {

	private Expense expense;
	/**
	 * Assigned in renderItem, so it stays null until a row has been rendered and then points to
	 * the latest row's button.
	 */
	private ImageButton iButton;
	private AMBaseActivity context;

	public ExpenseApprovalListItem(Expense expense, AMBaseActivity context) {
		this.expense = expense;
		this.context = context;
	}

	public ImageButton getiButton() {
		return iButton;
	}

	public Expense getExpense() {
		return expense;
	}

	@Override
	public String toString() {
		return getFilterString();
	}

	@Override
	public String getFilterString() {
		return expense.getFilterString();
	}

	@Override
	public boolean isOpenable() {
		return true;
	}

	@Override
	public Object renderItem(Object goTo) {
		View cont = context.getLayoutInflater().inflate(R.layout.list_item_expense_approval, null);
		iButton = (ImageButton) cont.findViewById(R.id.list_item_image_btn);

		TextView tv = (TextView) cont.findViewById(R.id.list_item_expense_approval_header);
		tv.setText(context.getTitle("expense.expense_no_colon") + " " + expense.getExpenseNo());

		tv = (TextView) cont.findViewById(R.id.list_item_expense_approval_date);
		tv.setText(expense.getExpenseDate());

		tv = (TextView) cont.findViewById(R.id.list_item_expense_approval_resource);
		tv.setText(context.getTitle("expense.resource_colon") + " " + expense.getResource());

		tv = (TextView) cont.findViewById(R.id.list_item_expense_approval_reference);
		tv.setText(context.getTitle("expense.reference_colon") + " " + expense.getReference());

		tv = (TextView) cont.findViewById(R.id.list_item_expense_approval_nett_vat);
		// Amounts are appended as returned, directly after the currency with no space and no
		// number formatting, so currency £ and nett 10.5 show as "£10.5"; nett and VAT share one
		// line.
		tv.setText(context.getTitle("expense.nett_colon") + " " + expense.getCurrency() + expense.getNett() + " " + context.getTitle("expense.vat_colon") + " " + expense.getCurrency()
				+ expense.getVAT());

		tv = (TextView) cont.findViewById(R.id.list_item_expense_approval_gross);
		tv.setText(context.getTitle("expense.gross_colon") + " " + expense.getCurrency() + expense.getGross());

		return cont;
	}

}
