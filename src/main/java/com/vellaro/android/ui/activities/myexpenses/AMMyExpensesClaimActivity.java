/*
 * Shows a claim from My Expenses on top of the shared claim screen. The header offers back and
 * documents; documents are listed by the claim's expense number with type EXH. The footer hides
 * refresh and offers Unsubmit only while the claim is not approved, and the menu mirrors that.
 * Unsubmit sets goingBack to true before asking the workflow to unsubmit; the documents action
 * clears it.
 */
package com.vellaro.android.ui.activities.myexpenses;

import android.view.View;

import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseExpenseClaimActivity;
import com.vellaro.interfaces.workflows.WFDocuments;
import com.vellaro.interfaces.workflows.WFMyExpenses;

import java.util.Vector;

public class AMMyExpensesClaimActivity extends AMBaseExpenseClaimActivity {

	@Override
	protected void setHeaderAndFooter() {
		initHeader();
		initFooter();
	}
	
	private void initHeader() {
		setBackButton("button.back");
		setTitle("screen.expenseclaim.title");
		setDocsButton(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				actionDocuments();
			}
		});
	}
	
	private void actionDocuments() {
		goingBack = false;
		
		((WFDocuments)getWF()).showDocumentsList(expenseRecord.getExpenseNo(), getType());
	}

	private String getType() {
		// Fixed document type for claim-level documents; the line screen uses EXD instead.
		return "EXH";
	}

	private void initFooter() {
		hideRefreshButton();
		// statusApproved comes from the base class. An approved claim gets no Unsubmit button here
		// and no Unsubmit menu entry.
		if (!statusApproved) {
			setFooterHiddenButton("screen.expenseclaim.unsubmit", new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					actionUnsubmit();
				}
			});
		}
		hideFooterSecondButton();
		hideFooterThirdButton();
	}

	private void actionUnsubmit() {
		// Unlike the documents action, unsubmitting sets goingBack to true before calling the
		// workflow.
		goingBack = true;
		((WFMyExpenses)getWF()).unsubmitClaim(expenseRecord.getExpenseNo());
	}

	@Override
	protected Vector<AMMenuItem> getMenuItems() {
		Vector<AMMenuItem> items = new Vector<AMMenuItem>();
		items.addElement(new AMMenuItem(getTitle("button.back")) {
			
			@Override
			public void run() {
				runBackAction();
			}
		});
		items.addElement(new AMMenuItem(getTitle("button.docs")) {
			
			@Override
			public void run() {
				actionDocuments();
			}
		});
		items.addElement(new AMMenuItem(getTitle("screen.detailsline.line_details")) {
			
			@Override
			public void run() {
				actionShowExpenseDetails();
			}
		});
		if (!statusApproved) {
		items.addElement(new AMMenuItem(getTitle("screen.expenseclaim.unsubmit")) {
			
			@Override
			public void run() {
				actionUnsubmit();
			}
		});
		}
		return items;
	}
}
