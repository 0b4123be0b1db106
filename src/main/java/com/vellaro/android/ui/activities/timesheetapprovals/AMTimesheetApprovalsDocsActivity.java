/*
 * Document list for a timesheet under approval, built on the base document list screen. Back is
 * routed through the workflow's backToClaim instead of the default back action. The menu adds
 * Back, Open, Upload and Delete, and Upload casts the same workflow to WFDocuments, so the owning
 * workflow must implement both WFTimesheetApprovals and WFDocuments.
 */
package com.vellaro.android.ui.activities.timesheetapprovals;

import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.docs.AMBaseDocumentListActivity;
import com.vellaro.interfaces.workflows.WFDocuments;
import com.vellaro.interfaces.workflows.WFTimesheetApprovals;

import java.util.Vector;

public class AMTimesheetApprovalsDocsActivity extends AMBaseDocumentListActivity {

	protected void initHeader() {
		setTitle("screen.fp.documents.title");
		setBackButton("workflow.timesheetappr.screen.documents.back");
		// Replaces the default back behaviour, so both the header back button and the menu's Back
		// entry return to the claim screen.
		setBackAction(new Runnable() {
			@Override
			public void run() {
				((WFTimesheetApprovals) getWF()).backToClaim();
			}
		});
		hideDocsButton();
	}

	protected Vector<AMMenuItem> getMenuItems() {
		Vector<AMMenuItem> vector = new Vector<AMMenuItem>();

		vector.addElement(new AMMenuItem(getTitle("workflow.timesheetappr.screen.documents.back")) {
			public void run() {
				runBackAction();
			};
		});
		vector.addElement(new AMMenuItem(getTitle("menu.open")) {
			public void run() {
				actionOpenItem();
			};
		});

		vector.addElement(new AMMenuItem(getTitle("button.upload")) {
			public void run() {
				// Uploads against the inherited recordID and type, which identify the timesheet
				// whose documents are listed.
				goingBack = false;
				((WFDocuments) getWF()).uploadNewDocument(recordID, type);
			};
		});

		vector.addElement(new AMMenuItem(getTitle("button.delete")) {
			public void run() {
				actionDelete();
			};
		});

		return vector;
	}

}
