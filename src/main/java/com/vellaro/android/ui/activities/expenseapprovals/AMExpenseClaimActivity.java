/*
 * Screen for one expense claim, which the approver can approve, reject, or leave for its documents
 * or line details. Header and footer are set up through setHeaderAndFooter, which the base class
 * calls, and every action works on expenseRecord's expense number. Approve and reject set
 * goingBack to true and pass true to the workflow, unlike the list screen, which passes false. The
 * menu is the same five entries on every call.
 */
package com.vellaro.android.ui.activities.expenseapprovals;

import android.view.View;
import android.widget.Button;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseExpenseClaimActivity;
import com.vellaro.interfaces.workflows.WFDocuments;
import com.vellaro.interfaces.workflows.WFExpenseApprovals;

import java.util.Vector;

public class AMExpenseClaimActivity<IExpenseClaimScreen> extends AMBaseExpenseClaimActivity {

	private void initHeader() {
		setTitle("screen.expenseclaim.title");
		setBackButton("workflow.expappr.screen.claim.back");
		setDocsButton(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionDocuments();
			}
		});
	}
	

	/**
	 * Opens the documents for the whole claim, using the type "EXH" from getType; a single line
	 * uses "EXD" instead.
	 */
	private void actionDocuments() {
		goingBack = false;
		((WFDocuments) getWF()).showDocumentsList(expenseRecord.getExpenseNo(), getType());
	}
	
	private void initFooter() {
		Button approve = (Button) findViewById(R.id.footer_right_button1);
		approve.setText(getTitle("button.approve"));
		approve.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionApprove();
			}
		});

		Button reject = (Button) findViewById(R.id.footer_right_button2);
		reject.setText(getTitle("button.reject"));
		reject.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionReject();
			}
		});
	}

	
	private void actionApprove() {
		// goingBack is set to true here, while the documents action sets it to false.
		goingBack = true;
		((WFExpenseApprovals) getWF()).approveExpense(expenseRecord.getExpenseNo(), true);
	}

	private void actionReject() {
		goingBack = true;
		((WFExpenseApprovals) getWF()).rejectExpense(expenseRecord.getExpenseNo(), true);
	}

	
	/**
	 * Hook from the base class; header and footer are set up in this order each time it runs.
	 */
	@Override
	protected void setHeaderAndFooter() {
		initHeader();
		initFooter();
	}

	private String getType() {
		return "EXH";
	}

	/**
	 * Fixed list: back, documents, line details, approve and reject, whatever the claim's state.
	 */
	@Override
	protected Vector<AMMenuItem> getMenuItems() {
		Vector<AMMenuItem> result = new Vector<AMMenuItem>();

		result.addElement(new AMMenuItem(getTitle("workflow.expappr.screen.claim.back")) {

			@Override
			public void run() {
				runBackAction();
			}
		});

		result.addElement(new AMMenuItem(getTitle("button.docs")) {

			@Override
			public void run() {
				actionDocuments();
			}
		});

		result.addElement(new AMMenuItem(getTitle("screen.detailsline.line_details")) {

			@Override
			public void run() {
				actionShowExpenseDetails();
			}
		});

		result.addElement(new AMMenuItem(getTitle("button.approve")) {

			@Override
			public void run() {
				actionApprove();
			}
		});

		result.addElement(new AMMenuItem(getTitle("button.reject")) {

			@Override
			public void run() {
				actionReject();
			}
		});

		return result;
	}

}
