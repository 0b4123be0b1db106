/*
 * Lists documents for My Expenses on the shared document list. It sets the header, a back action
 * routed through the workflow, and menu entries for back, open, upload and delete.
 */
package com.vellaro.android.ui.activities.myexpenses;

import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.docs.AMBaseDocumentListActivity;
import com.vellaro.interfaces.workflows.WFDocuments;
import com.vellaro.interfaces.workflows.WFMyExpenses;

import java.util.Vector;

public class AMMyExpensesDocsActivity extends AMBaseDocumentListActivity {

	@Override
	protected void initHeader() {
		setTitle("screen.fp.documents.title");
		setBackButton(getBackTitle());
		// Back is routed through the workflow's backFromExpenseDocs.
		setBackAction(new Runnable() {

			@Override
			public void run() {
				((WFMyExpenses) getWF()).backFromExpenseDocs();
			}
		});

		hideDocsButton();
	}

	public String getBackTitle() {
		// The label depends on whether the workflow is viewing a claim: claim back when true, edit
		// back otherwise.
		return ((WFMyExpenses) getWF()).isViewingClaim() ? "workflow.myexpenses.screen.claim.documents.back"
				: "workflow.myexpenses.screen.edit.documents.back";
	}

	@Override
	protected Vector<AMMenuItem> getMenuItems() {
		Vector<AMMenuItem> items = new Vector<AMMenuItem>();
		items.addElement(new AMMenuItem(getTitle(getBackTitle())) {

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
		items.addElement(new AMMenuItem(getTitle("button.upload")) {

			@Override
			public void run() {
				// Uploads against the base class's recordID and type, the same record whose
				// documents are listed.
				goingBack = false;
				((WFDocuments)getWF()).uploadNewDocument(recordID, type);
			}
		});
		items.addElement(new AMMenuItem(getTitle("button.delete")) {

			@Override
			public void run() {
				actionDelete();
			}
		});
		return items;
	}
}
