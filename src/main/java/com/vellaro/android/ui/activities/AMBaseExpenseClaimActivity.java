/*
 * Base for read-only screens that show one expense claim. The workflow fills a Stub with the
 * expense record and an approved flag. buildLayout builds the shared layout, lets the subclass set
 * the header and footer, then fills the form with disabled rows for number, resource, date and
 * total gross. When the record has lines, a tappable label under the form shows how many there are
 * and asks the workflow to open the line list.
 */
package com.vellaro.android.ui.activities;

import android.view.View;

import com.vellaro.android.ui.components.BaseFormRow;
import com.vellaro.android.ui.components.FormSeparateLabel;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.ui.screens.expense.IExpenseClaimScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFExpense;

import org.obverex.ExpenseLine;
import org.obverex.ExpenseRecord;

public abstract class AMBaseExpenseClaimActivity extends AMFormActivity<IExpenseClaimScreen> {

	@SuppressWarnings("serial")
	public static class Stub extends AMBaseStub implements IExpenseClaimScreen {

		private ExpenseRecord expenseRecord;
		private boolean statusApproved;

		public Stub(Class<?> activityClass, IWorkFlow parentWF) {
			super(activityClass, parentWF);
		}
		
		@Override
		public void setData(ExpenseRecord data) {
			this.expenseRecord = data;
		}

		public void setStatusApproved(boolean statusApproved) {
			this.statusApproved = statusApproved;
		}

		public ExpenseRecord getExpenseRecord() {
			return expenseRecord;
		}
		
		public boolean isStatusApproved() {
			return statusApproved;
		}
		
		@Override
		public String getType() {
			// The fixed type code this screen reports through its interface.
			return "EXH";
		}

	}

	protected boolean statusApproved = false;
	protected ExpenseRecord expenseRecord;

	@Override
	protected void buildLayout() {
		// The flag is copied before the layout is built, so subclasses can already read
		// statusApproved in setHeaderAndFooter.
		setStatusApproved(((Stub) getStub()).isStatusApproved());

		super.buildLayout();
		
		workArea.addView(form);
		setHeaderAndFooter();
		// The data is loaded only after the header and footer are set, so the details label lands
		// below the form in the work area.
		setData(((Stub)getStub()).getExpenseRecord());
	}

	protected abstract void setHeaderAndFooter();

	public void setStatusApproved(boolean statusApproved) {
		this.statusApproved = statusApproved;
	}

	protected void setData(ExpenseRecord expenseRecord) {

		// The record must not be null, because its fields are read without a check.
		this.expenseRecord = expenseRecord;
		
		//
		// create form rows from the expense record
		//

		BaseFormRow row;
		
		row = form.addTextRow(getTitle("expense.expense_no_colon") , expenseRecord.getExpenseNo());
		row.setEnabled(false);

		form.addTextRow(getTitle("expense.resource_code_colon") , expenseRecord.getResource()).setEnabled(false);
		form.addTextRow(getTitle("expense.resource_colon") , expenseRecord.getResourceName()).setEnabled(false);

		form.addTextRow(getTitle("expense.date_colon") , expenseRecord.getExpenseDate()).setEnabled(false);
		
		//
		// add up total gross
		//
		
		double grossSum = 0;
		// The total is recomputed from the lines and written back into the record. Lines with a
		// null gross are skipped. With no line array, the record keeps its existing total. A sum
		// of 20 is stored as "20.00".
		ExpenseLine[] lines = expenseRecord.getExpenseLines();
		if (lines != null) {
			for (int i = 0; i < lines.length; i++) {
				ExpenseLine expenseLine = lines[i];
				if (expenseLine.getGross() != null) {
					grossSum += AMUtils.parseDouble(expenseLine.getGross());
				}
			}
			expenseRecord.setTotal(AMUtils.formatNumber(grossSum, 2));
		}

		// The currency is joined to the total with no separator, e.g. "EUR" and "20.00" give
		// "EUR20.00".
		form.addTextRow(getTitle("expense.total_gross_colon") , expenseRecord.getCurrency() + expenseRecord.getTotal()).setEnabled(false);
		
		//
		// see details row
		//
		if (lines != null && lines.length > 0) {
			FormSeparateLabel expenseDetails = new FormSeparateLabel(this, null);
			// For example, 3 lines give the label "3 " followed by the title for detail lines.
			expenseDetails.setLabel(lines.length + " " + getTitle("expense.detail_lines"));
			expenseDetails.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionShowExpenseDetails();
				}
			});
			expenseDetails.setWillNotCacheDrawing(true);
			workArea.addView(expenseDetails);
		}
		
	}

	protected void actionShowExpenseDetails() {
		// goingBack is cleared so the screen is not taken as going back. The workflow must be a
		// WFExpense for the cast below.
		goingBack  = false;
		((WFExpense)getWF()).showExpenseDetails(expenseRecord.getExpenseLines());
	}
	
}
