/*
 * Document viewer for the approvals flow; it only sets the back-button text key and the base class
 * does the rest.
 */
package com.vellaro.android.ui.activities.expenseapprovals;

import com.vellaro.android.ui.activities.docs.AMBaseDocumentActivity;

public class AMExpenseApprovalsDocumentActivity extends AMBaseDocumentActivity {

	@Override
	protected String getBackTitleId() {
		return "workflow.expappr.screen.view.document.back";
	}
}
