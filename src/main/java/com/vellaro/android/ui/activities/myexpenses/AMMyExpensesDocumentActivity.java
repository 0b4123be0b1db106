/*
 * Document viewer for My Expenses that reuses the base document screen and supplies only its
 * back-title key.
 */
package com.vellaro.android.ui.activities.myexpenses;

import com.vellaro.android.ui.activities.docs.AMBaseDocumentActivity;

public class AMMyExpensesDocumentActivity extends AMBaseDocumentActivity {

	@Override
	protected String getBackTitleId() {
		return "workflow.expappr.screen.view.document.back";
	}
}
