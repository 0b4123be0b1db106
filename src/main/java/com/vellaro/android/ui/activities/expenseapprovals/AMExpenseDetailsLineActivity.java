/*
 * Details of one claim line: the header's docs button and the Docs menu entry both open the
 * documents of that line.
 */
package com.vellaro.android.ui.activities.expenseapprovals;

import android.view.View;

import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseExpenseDetailsLineActivity;
import com.vellaro.interfaces.workflows.WFDocuments;

import java.util.Vector;

public class AMExpenseDetailsLineActivity extends AMBaseExpenseDetailsLineActivity {

	@Override
	protected void setHeader() {
		setTitle("screen.expensedetailsline.title");
		setBackButton("workflow.expappr.screen.line.details.back");

		setDocsButton(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionDocuments();
			}
		});

	}

	private void actionDocuments() {
		// Uses the line's primary key, turned into a string, as the record id with the type "EXD",
		// so the documents belong to this line and not to the claim.
		goingBack = false;	
		((WFDocuments) getWF()).showDocumentsList(String.valueOf(((AMBaseExpenseDetailsLineActivity.Stub)getStub()).getLine().getPrimary()), "EXD");
	}

	/**
	 * Two entries every time: back, then documents, which runs the same action as the header docs
	 * button.
	 */
	@Override
	protected Vector<AMMenuItem> getMenuItems() {
		Vector<AMMenuItem> result = new Vector<AMMenuItem>();

		result.addElement(new AMMenuItem(getTitle("workflow.expappr.screen.line.details.back")) {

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

		return result;
	}
}
