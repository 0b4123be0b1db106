/*
 * Details screen for a claim under approval: back returns to the claim through the workflow, the
 * footer shows only its first button, and the menu holds back and open.
 */
package com.vellaro.android.ui.activities.expenseapprovals;

import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseExpenseDetailsActivity;
import com.vellaro.interfaces.workflows.WFExpenseApprovals;

import java.util.Vector;

public class AMExpenseDetailsActivity extends AMBaseExpenseDetailsActivity {

	@Override
	protected void buildLayout() {
		super.buildLayout();
		// Set after super.buildLayout, so back goes to the claim through the approvals workflow.
		setBackAction(new Runnable() {

			@Override
			public void run() {
				((WFExpenseApprovals) getWF()).backToClaim();
			}
		});

	}

	@Override
	protected void setHeaderAndFooter() {
		initHeader();
		initFooter();
	}

	private void initHeader() {
		setTitle("screen.expensedetails.title");
		setBackButton("workflow.expappr.screen.detail.back");
		hideDocsButton();
	}

	private void initFooter() {
		// Only the first footer button stays, and the refresh button is hidden too, which leaves
		// the Open menu entry as the other action.
		hideFooterSecondButton();
		hideFooterThirdButton();
		hideRefreshButton();
	}

	@Override
	protected Vector<AMMenuItem> getMenuItems() {
		Vector<AMMenuItem> result = new Vector<AMMenuItem>();

		result.addElement(new AMMenuItem(getTitle("workflow.expappr.screen.detail.back")) {

			@Override
			public void run() {
				runBackAction();
			}
		});
		result.addElement(new AMMenuItem(getTitle("menu.open")) {

			@Override
			public void run() {
				actionOpenItem();
			}
		});

		return result;
	}
}
