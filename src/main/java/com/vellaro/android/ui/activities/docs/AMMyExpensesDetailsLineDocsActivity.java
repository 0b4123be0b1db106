/*
 * Document list shown inside the details of a line in the user's own expenses. It supplies the
 * header and menu of the base list. Back returns through WFMyExpenses. The menu offers back, open,
 * upload and delete in that order.
 */
package com.vellaro.android.ui.activities.docs;

import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.interfaces.workflows.WFDocuments;
import com.vellaro.interfaces.workflows.WFMyExpenses;

import java.util.Vector;

/**
 * <p>Activity to show the list of Documents in the details of a selected line.</p>
 */
public class AMMyExpensesDetailsLineDocsActivity extends AMBaseDocumentListActivity {
	
	@Override
	protected void initHeader() {
		setTitle("screen.fp.documents.title");
		setBackButton("screen.fp.documents.line.back");
		// Back leaves through WFMyExpenses.backFromExpenseLineDocs rather than the default back
		// handling.
		setBackAction(new Runnable() {
			@Override
			public void run() {
				((WFMyExpenses) getWF()).backFromExpenseLineDocs();
			}
		});
		hideDocsButton();

	}

	@Override
    protected Vector<AMMenuItem> getMenuItems() {
        Vector<AMMenuItem> list = new Vector<AMMenuItem>();
        list.addElement(new AMMenuItem(getTitle("screen.fp.documents.line.back")){ public void run(){ runBackAction(); } });
        list.addElement(new AMMenuItem(getTitle("menu.open")){ public void run(){ actionOpenItem(); } });
        // Upload reads the recordID and type fields last set by setData, as the footer button
        // does.
        list.addElement(new AMMenuItem(getTitle("button.upload")){ public void run(){ ((WFDocuments)getWF()).uploadNewDocument(recordID, type); } });
        list.addElement(new AMMenuItem(getTitle("button.delete")){ public void run(){ actionDelete(); } });
        return list;
    }
}
