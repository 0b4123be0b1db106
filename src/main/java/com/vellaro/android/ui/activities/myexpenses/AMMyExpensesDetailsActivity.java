/*
 * Shows a claim's expense lines on the shared details screen for My Expenses. The back action is
 * replaced so it returns through the workflow to the claim. The footer's refresh and extra buttons
 * are hidden. The menu offers back and open.
 */
package com.vellaro.android.ui.activities.myexpenses;

import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseExpenseDetailsActivity;
import com.vellaro.interfaces.workflows.WFMyExpenses;

import java.util.Vector;

public class AMMyExpensesDetailsActivity extends AMBaseExpenseDetailsActivity {

	@Override
	protected void buildLayout() {
		super.buildLayout();

		// Set after the base layout is built, so back goes through the workflow's backToClaim
		// rather than any default set there.
		setBackAction(new Runnable() {
			
			@Override
			public void run() {
				((WFMyExpenses)getWF()).backToClaim();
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
		setBackButton("workflow.myexpenses.screen.detail.back");
		
		hideDocsButton();
	}
	
	private void initFooter() {
		hideRefreshButton();
		hideFooterSecondButton();
		hideFooterThirdButton();
	}

	@Override
	protected Vector<AMMenuItem> getMenuItems() {
		Vector<AMMenuItem> items = new Vector<AMMenuItem>();
		items.addElement(new AMMenuItem(getTitle("workflow.myexpenses.screen.detail.back")) {
			
			@Override
			public void run() {
				runBackAction();
			}
		});
		items.addElement(new AMMenuItem(getTitle("menu.open")) {
			
			@Override
			public void run() {
				actionOpenItem();
			}
		});
		return items;
	}

}
