/*
 * Base for a read-only form that shows each field of one expense line. The workflow puts the line
 * in a Stub. buildLayout adds the form, lets the subclass set the header, hides the footer, and
 * adds one disabled row per field, titled through the workflow. The description row also has a
 * click listener, which asks the workflow to show the line's description in a popup.
 */
package com.vellaro.android.ui.activities;

import android.view.View;

import com.vellaro.android.ui.components.TextFormRow;
import com.vellaro.interfaces.ui.screens.expense.IExpenseDetailsLineScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFExpense;

import org.obverex.ExpenseLine;

public abstract class AMBaseExpenseDetailsLineActivity extends AMFormActivity<IExpenseDetailsLineScreen> {

	@SuppressWarnings("serial")
	public static class Stub extends AMBaseStub implements IExpenseDetailsLineScreen {

		private ExpenseLine line;

		public Stub(Class<?> activityClass, IWorkFlow parentWF) {
			super(activityClass, parentWF);
		}
		
		@Override
		public void setData(ExpenseLine line) {
			this.line = line;
		}

		public ExpenseLine getLine() {
			return line;
		}
		
	}

	@Override
	protected void buildLayout() {
		super.buildLayout();
		workArea.addView(form);

		setHeader();
		// This screen has no footer actions, so the shared footer is hidden.
		footer.setVisibility(View.GONE);
		
		setData(((Stub)getStub()).getLine());
	}

	protected abstract void setHeader();
	
	/**
	 * Rows appear in the order they are added. line must not be null, since each getter is called
	 * on it.
	 */
	private void setData(final ExpenseLine line) {
		addFormRow("expenseline.type_colon" , line.getType());
		
		// Link field
		TextFormRow descriptionRow = addFormRow("expenseline.description_colon" , line.getDescription());
		descriptionRow.setEnableOnEllipsize(true);
		
		descriptionRow.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((WFExpense)getWF()).showLineDescriptionPopup(line);
			}
		});
		//END: Link field
		
		addFormRow("expenseline.project_colon" , line.getProject());
		addFormRow("expenseline.cost_center_colon" , line.getCostCentre());
		addFormRow("expense.date_colon" , line.getExpenseDate());

		addFormRow("expenseline.receipt_attached_colon" , line.getReceiptAttached());
		
		addFormRow("expenseline.qty_colon" , line.getQty());
		addFormRow("expenseline.rate_colon" , line.getRate());
		addFormRow("expenseline.nett_colon" , line.getNett());
		addFormRow("expenseline.vat_colon" , line.getVat());
		addFormRow("expenseline.gross_colon" , line.getGross()).setWillNotCacheDrawing(true);
	}

	/**
	 * Rows are disabled so they only show values. The row is returned so callers can attach
	 * listeners or drawing flags.
	 */
	private TextFormRow addFormRow(String titleKey,	String value) {
		TextFormRow row = form.addTextRow(getTitle(titleKey), value);
		row.setEnabled(false);
		return row;
	}
	
}
