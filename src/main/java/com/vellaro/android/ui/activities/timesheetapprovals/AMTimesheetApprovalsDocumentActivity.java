/*
 * Document viewer that differs from its base only in the back button title key, which comes from
 * the expappr key namespace.
 */
package com.vellaro.android.ui.activities.timesheetapprovals;

import com.vellaro.android.ui.activities.docs.AMBaseDocumentActivity;

public class AMTimesheetApprovalsDocumentActivity extends AMBaseDocumentActivity {
	/**
	 * Title key of the back button
	 */
	protected String getBackTitleId() {
		return "workflow.expappr.screen.view.document.back";
	}
}
