/*
 * Document list for a line of an expense being edited. It fills in the header and menu of the base
 * list. Back returns to the new-expense details through WFExpense. Its menu offers back, open,
 * upload and delete in that order.
 */
package com.vellaro.android.ui.activities.docs;

import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.interfaces.workflows.WFDocuments;
import com.vellaro.interfaces.workflows.WFExpense;

import java.util.Vector;

/**
 * <p>Activity to show the list of Documents of a selected line.</p>
 * 
 */
public class AMExpenseDetailsLineDocsActivity extends AMBaseDocumentListActivity {
	
	@Override
	protected void initHeader() {
		setTitle("screen.fp.documents.title");
		setBackButton("screen.fp.documents.line.back");
		// Back goes to the WFExpense new-details screen instead of the default back handling.
		setBackAction(new Runnable() {
			@Override
			public void run() {
				((WFExpense) getWF()).backToNewDetails();
			}
		});
		hideDocsButton();
	}

	@Override
    protected Vector<AMMenuItem> getMenuItems() {
        Vector<AMMenuItem> list = new Vector<AMMenuItem>();
        list.addElement(new AMMenuItem(getTitle("screen.fp.documents.line.back")){ public void run(){ runBackAction(); } });
        list.addElement(new AMMenuItem(getTitle("menu.open")){ public void run(){ actionOpenItem(); } });
        // Upload reads the recordID and type fields last set by setData.
        list.addElement(new AMMenuItem(getTitle("button.upload")){ public void run(){ ((WFDocuments)getWF()).uploadNewDocument(recordID, type); } });
        list.addElement(new AMMenuItem(getTitle("button.delete")){ public void run(){ actionDelete(); } });
        return list;
    }
}
