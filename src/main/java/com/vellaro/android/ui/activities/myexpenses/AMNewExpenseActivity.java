/*
 * Shows the header form of a new or edited expense claim with a count of its non-deleted lines,
 * and lets the user save, submit, or open the line details or documents. The workflow fills the
 * nested Stub. buildLayout reads it, setData fills defaults onto the claim and rebuilds the form
 * rows, and refresh updates the line-count label. Edits write straight into newClaim, which every
 * action hands to the workflow.
 */
package com.vellaro.android.ui.activities.myexpenses;

import android.view.View;
import android.widget.Button;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMFormActivity;
import com.vellaro.android.ui.components.BaseFormRow;
import com.vellaro.android.ui.components.DateFormRow;
import com.vellaro.android.ui.components.FormSeparateLabel;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.myexpenses.INewExpenseScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFDocuments;
import com.vellaro.interfaces.workflows.WFMyExpenses;

import java.util.Date;
import java.util.Vector;

import org.obverex.ExpenseClaim;
import org.obverex.ExpenseEntrySettings;
import org.obverex.ExpenseLineData;
import org.obverex.SupplierDetails;
import org.obverex.UserAccessSettings;

public class AMNewExpenseActivity extends AMFormActivity<INewExpenseScreen> {

	private boolean screenEditMode = false;
	private ExpenseClaim newClaim;

	private FormSeparateLabel lines;

	protected void buildLayout() {
		// Edit mode only selects the title key.
		screenEditMode = ((Stub)getStub()).isEditing();
		// An empty claim with zero lines is the fallback when the Stub holds no claim, so refresh
		// can count lines in either case.
		newClaim = new ExpenseClaim();
		newClaim.setExpenseLinesData(new ExpenseLineData[0]);
		super.buildLayout();
		workArea.addView(form);

		// The line-count label must exist before setData runs, because setData calls refresh.
		lines = new FormSeparateLabel(this, null);
		lines.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionShowExpenseDetails();
			}});
		workArea.addView(lines);

		initHeader();
		initFooter();

		Stub st = (Stub)getStub();
		setData(st.getClaim(), st.getSupplierDetails(), st.getExpenseEntrySettings(), st.getUserAccessSettings());
		// A newly created claim is handed back to the Stub, so later workflow calls see the same
		// object the form edits.
		if ( st.getClaim()==null ) {
			st.setClaim(newClaim);
		}
		refresh();
	}
	private void initHeader() {
		setTitle(screenEditMode?"screen.editexpense.title":"screen.newexpense.title");
		setBackButton("button.cancel");
		hideDocsButton();
	}

	private void actionDocuments() {
		// goingBack is set before each hand-off to the workflow: true for save and submit, false
		// for documents and line details.
		goingBack = false;
		((WFDocuments)getWF()).showDocumentsList(newClaim.getExpenseNo(), getType());
	}
	/**
	 * A fixed document type, passed with the claim's expense number when the documents list is
	 * requested.
	 */
	private String getType() {
		return "EXH";
	}



	private void initFooter() {
		// Save sits on the hidden footer button, the second footer button is hidden, and
		// footer_right_button2 is relabelled and wired as submit.
		setFooterHiddenButton("button.save", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionSave();
			}});
		hideFooterSecondButton();
		Button submitBtn = (Button) findViewById(R.id.footer_right_button2);
		submitBtn.setText(getTitle("button.submit"));
		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionSubmit();
			}
		});
	}


	/**
	 * Counts the lines not marked for deletion; for example, three lines with one delete marker
	 * give the label 2 followed by the lines title.
	 */
	private void refresh() {
		int lineCount = 0;
		for( int i=0; i<newClaim.getExpenseLinesData().length; i++ ) {
			if( !newClaim.getExpenseLinesData()[i].isDeleteMarker() ) {
				lineCount ++;
			}
		}
		lines.setLabel(lineCount + " " + getTitle("expense.expense_lines"));
	}



	private void actionSubmit() {
		goingBack = true;
		((WFMyExpenses)getWF()).submitClaim(newClaim);
	}

	private void actionSave() {
		goingBack = true;
		((WFMyExpenses)getWF()).saveClaim(newClaim);
	}

	private void actionShowExpenseDetails() {
		goingBack = false;
		((WFMyExpenses)getWF()).showNewExpenseDetails(newClaim);
	}


	/**
	 * Replaces newClaim only when claim is non-null, then marks it saved. Missing resource,
	 * currency, expense number (set to empty text) and date (set to today) are filled in before
	 * the rows are built. expenseEntrySettings and supplierDetails are always dereferenced, and
	 * userAccessSettings is dereferenced when the resource is missing.
	 */
	private void setData(ExpenseClaim claim, SupplierDetails supplierDetails, ExpenseEntrySettings expenseEntrySettings, UserAccessSettings userAccessSettings) {

		if (claim != null) newClaim = claim;
		newClaim.setSaved(true);

		if (newClaim.getResource()==null) {
			newClaim.setResource(userAccessSettings.getResourceCode());
		}
		if (newClaim.getCurrencyCode()==null) {
			newClaim.setCurrencyCode(supplierDetails.getDefaultCurrencyCode());
		}
		if (newClaim.getExpenseNo() == null) {
			newClaim.setExpenseNo("");
		}
		if (newClaim.getExpenseDate() == null) {
			newClaim.setExpenseDate(AMUtils.formatDate(new Date()));
		}

		// Clearing first stops a repeated setData from stacking rows.
		form.removeAllViews();

		BaseFormRow r = form.addTextRow(getTitle("expense.resource_colon"), newClaim.getResource());
		r.setEnabled(false);
		r = form.addTextRow(getTitle("expense.currency_colon"), newClaim.getCurrencyCode());
		// The currency is editable only when the lookup setting is 1 and the supplier has more
		// than one currency.
		r.setEnabled(expenseEntrySettings.getShowCurrencyCodeLookup()==1 && supplierDetails.getCurrencies().length>1);

		form.addDateRow(getTitle("expense.date_colon"), AMUtils.parseDate(newClaim.getExpenseDate()), new DateFormRow.DateSelectedListener() {
			@Override
			public void dateSelected(Date date) {
				newClaim.setExpenseDate(AMUtils.formatDate(date));
			}
		});
		// A reference row appears only when the auto-reference setting is 0; the entered value is
		// stored through toString.
		if (expenseEntrySettings.getAutoExpenseReference()==0) {
			form.addTextRow(getTitle("expense.reference_colon"), newClaim.getReference(), new IDialogButtonAction() {
				@Override
				public void run(Object obj) {
					newClaim.setReference(obj.toString());
				}
			});
		}
		r = form.addTextRow(getTitle("expense.expense_no_colon"), newClaim.getExpenseNo());
		r.setEnabled(false);

		// A rejected claim gets a row whose tap shows the full reason in an info dialog.
		if( newClaim.isRejected()) {
			r = form.addTextRow(getTitle("expense.rejection_colon"), newClaim.getRejectionReason());
			r.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AMScreenManager.INSTANCE.showInfoDialog(getTitle("expense.rejection_reason"), newClaim.getRejectionReason());

				}
			});
		}

		refresh();
	}

	/**
	 * The menu mirrors the screen's actions: cancel runs the back action, and the other items call
	 * the same methods as the buttons and the lines label.
	 */
	protected Vector<AMMenuItem> getMenuItems() {
		Vector<AMMenuItem> items = new Vector<AMMenuItem>();
		items.addElement(new AMMenuItem(getTitle("button.cancel")) {
			public void run() {
				runBackAction();
			}
		});
		items.addElement(new AMMenuItem(getTitle("button.docs")) {
			public void run() {
				actionDocuments();
			}
		});
		items.addElement(new AMMenuItem(getTitle("button.save")) {
			public void run() {
				actionSave();
			}
		});
		items.addElement(new AMMenuItem(getTitle("button.submit")) {
			public void run() {
				actionSubmit();
			}
		});
		items.addElement(new AMMenuItem(getTitle("screen.detailsline.line_details")) {
			public void run() {
				actionShowExpenseDetails();
			}
		});
		return items;
	}

	/**
	 * Holds the workflow's data until buildLayout reads it. setData here only stores values and
	 * does not reach a live activity, whereas refresh forwards to it.
	 */
	public static class Stub extends AMBaseStub implements INewExpenseScreen {
		private boolean editing;
		private ExpenseClaim claim;
		private SupplierDetails supplierDetails;
		private ExpenseEntrySettings expenseEntrySettings;
		private UserAccessSettings userAccessSettings;

		public Stub(IWorkFlow owner) {
			super(AMNewExpenseActivity.class, owner);
		}
		public void setEditing( boolean editing ) {
			this.editing = editing;
		}
		public boolean isEditing() {
			return editing;
		}
		public ExpenseClaim getClaim() {
			return claim;
		}
		public void setClaim( ExpenseClaim claim ) {
			this.claim = claim;
		}
		public SupplierDetails getSupplierDetails() {
			return supplierDetails;
		}
		public ExpenseEntrySettings getExpenseEntrySettings(){
			return expenseEntrySettings;
		}
		public UserAccessSettings getUserAccessSettings(){
			return userAccessSettings;
		}

		@Override
		public void refresh() {
			((AMNewExpenseActivity)getContext()).refresh();
		}
		@Override
		public void setData(ExpenseClaim claim, SupplierDetails supplierDetails, ExpenseEntrySettings entrySettings, UserAccessSettings userAccessSettings) {
			this.claim = claim;
			this.supplierDetails = supplierDetails;
			this.expenseEntrySettings = entrySettings;
			this.userAccessSettings = userAccessSettings;
		}
	}


}
