/*
 * Shows a single expense line on the shared line screen. Its header and menu add a documents
 * action that lists the files attached to that line.
 */
package com.vellaro.android.ui.activities.myexpenses;

import android.view.View;

import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseExpenseDetailsLineActivity;
import com.vellaro.interfaces.workflows.WFDocuments;

import java.util.Vector;

public class AMMyExpensesDetailsLineActivity extends
		AMBaseExpenseDetailsLineActivity {

	@Override
	protected void setHeader() {
		setTitle("screen.expensedetailsline.title");
		setBackButton("workflow.myexpenses.screen.line.details.back");
		setDocsButton(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				actionDocuments();
			}
		});
	}

	/**
	 * Lists documents keyed by the line's primary value converted to text, for example 42 becomes
	 * "42". It uses type EXD, while the claim screen uses EXH.
	 */
	private void actionDocuments() {
		goingBack = false;
		((WFDocuments)getWF()).showDocumentsList(((Stub)getStub()).getLine().getPrimary()+"", "EXD");
	}
	
	@Override
	protected Vector<AMMenuItem> getMenuItems() {
		Vector<AMMenuItem> items = new Vector<AMMenuItem>();
		items.addElement(new AMMenuItem(getTitle("workflow.myexpenses.screen.line.details.back")) {
			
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
		return items;
	}

}
