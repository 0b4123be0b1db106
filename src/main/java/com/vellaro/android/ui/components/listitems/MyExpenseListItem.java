/*
 * Wraps one of the user's own Expense records as a list row. renderItem fills either a passed-in
 * view or a newly inflated one with the number, date, shortened reference, amounts, status and
 * gross, joining each label and value with a single space through TextUtils.join. Whether the row
 * opens depends on the expense status, and filtering uses the expense's filter string.
 */
package com.vellaro.android.ui.components.listitems;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.interfaces.ui.components.IListItem;

import org.obverex.Expense;

public class MyExpenseListItem implements IListItem {

	private Expense expense;
	private ImageButton arrow;
	private AMBaseActivity context;
	/**
	 * Holds the reference as last shown by renderItem; it is overwritten on every render.
	 */
	String subRef;

	public MyExpenseListItem(Expense expense, AMBaseActivity context) {
		this.expense = expense;
		this.context = context;
	}

	public Expense getExpense() {
		return expense;
	}

	public ImageButton getArrow() {
		return arrow;
	}

	@Override
	public String toString() {
		return getFilterString();
	}

	@Override
	public Object renderItem(Object goTo) {
		// A non-null goTo must be a view inflated from the same layout, since its child ids are
		// looked up directly; only a null goTo causes a new inflation.
		View cont = (View) goTo;
		if (cont == null) {
			cont = context.getLayoutInflater().inflate(R.layout.list_item_my_expense, null);
		}
		arrow = (ImageButton) cont.findViewById(R.id.list_item_image_btn);

		TextView tv = (TextView) cont.findViewById(R.id.list_item_my_expense_header);
		tv.setText(TextUtils.join(" ", new String[] { context.getTitle("expense.expense_no_colon"), expense.getExpenseNo() }));

		tv = (TextView) cont.findViewById(R.id.list_item_my_expense_date);
		tv.setText(expense.getExpenseDate());

		tv = (TextView) cont.findViewById(R.id.list_item_my_expense_reference);
		// References over 25 characters keep their first 25 and gain "...", so a 30-character
		// reference shows as 28 characters; one of exactly 25 is left whole.
		if (expense.getReference().length() > 25) {
			subRef = expense.getReference().subSequence(0, 25).toString() + "...";
		} else {
			subRef = expense.getReference();
		}
		tv.setText(TextUtils.join(" ", new String[] { context.getTitle("expense.reference_colon"), subRef }));

		tv = (TextView) cont.findViewById(R.id.list_item_my_expense_nett_vat);
		tv.setText(TextUtils.join(" ", new String[] { context.getTitle("expense.nett_colon"), expense.getCurrency() + expense.getNett(), context.getTitle("expense.vat_colon"),
				expense.getCurrency() + expense.getVAT() }));

		tv = (TextView) cont.findViewById(R.id.list_item_my_expense_status);
		tv.setText(TextUtils.join(" ", new String[] { context.getTitle("expense.status_colon"), expense.getStatus() }));

		tv = (TextView) cont.findViewById(R.id.list_item_my_expense_gross);
		tv.setText(TextUtils.join(" ", new String[] { context.getTitle("expense.gross_colon"), expense.getCurrency() + expense.getGross() }));

		return cont;
	}

	@Override
	public String getFilterString() {
		return expense.getFilterString();
	}

	@Override
	public boolean isOpenable() {
		// Pending and rejected expenses cannot be opened; any other status, including null, can.
		return !(Expense.STATUS_PENDING.equals(expense.getStatus()) || Expense.STATUS_REJECTED.equals(expense.getStatus()));
	}

}
