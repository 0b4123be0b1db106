/*
 * Document list for a claim under review: back returns to the claim through the approvals
 * workflow, and the menu offers back, open, upload and delete.
 */
package com.vellaro.android.ui.activities.expenseapprovals;

import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.docs.AMBaseDocumentListActivity;
import com.vellaro.interfaces.workflows.WFDocuments;
import com.vellaro.interfaces.workflows.WFExpenseApprovals;

import java.util.Vector;

public class AMExpenseApprovalsDocsActivity extends AMBaseDocumentListActivity {
	@Override
	protected void initHeader() {
		setTitle("screen.fp.documents.title");
		setBackButton("workflow.expappr.screen.documents.back");
		// Replaces the default back step so that leaving goes to the claim screen by way of
		// backToClaim.
		setBackAction(new Runnable() {
			
			@Override
			public void run() {
				((WFExpenseApprovals) getWF()).backToClaim();				
			}
		});
		hideDocsButton();
	}
	
	@Override
	protected Vector<AMMenuItem> getMenuItems() {
		Vector<AMMenuItem> result = new Vector<AMMenuItem>();

		result.addElement(new AMMenuItem(getTitle("workflow.expappr.screen.documents.back")) {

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

		result.addElement(new AMMenuItem(getTitle("button.upload")) {

			@Override
			public void run() {
				// Uploads against the recordID and type held by the base document list, so the new
				// document joins this same record.
				goingBack = false;
				((WFDocuments) getWF()).uploadNewDocument(recordID, type);
			}
		});
		
		result.addElement(new AMMenuItem(getTitle("button.delete")) {

			@Override
			public void run() {
				actionDelete();
			}
		});

		return result;
	}
}
