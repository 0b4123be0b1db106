/*
 * Sets up the document list opened from a timesheet approval line, with the same four menu entries
 * as the purchase version: back, open, upload and delete. Back casts the workflow to
 * WFTimesheetApprovals and upload casts it to WFDocuments, so the owning workflow must implement
 * both or that entry throws ClassCastException.
 */
package com.vellaro.android.ui.activities.docs;

import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.interfaces.ui.screens.timesheet.ITimesheetDetailsLineScreen;
import com.vellaro.interfaces.workflows.WFDocuments;
import com.vellaro.interfaces.workflows.WFTimesheetApprovals;

import java.util.Vector;

public class AMTimesheetDetailsLineDocsActivity extends AMBaseDocumentListActivity
{
	protected ITimesheetDetailsLineScreen detailsLinesScreen;
    
    protected void initHeader()
    {
        setTitle("screen.fp.documents.title");
        setBackButton("screen.fp.documents.line.back");
        // Runs when the header's back button is pressed and returns to the timesheet line details.
        setBackAction(new Runnable()
        {
            public void run()
            {
                ((WFTimesheetApprovals) getWF()).backToDetailsLine();
            }
        });
        hideDocsButton();
    }
	
	protected Vector<AMMenuItem> getMenuItems()
    {
        Vector<AMMenuItem> menuItems = new Vector<AMMenuItem>();
        
    	menuItems.addElement(new AMMenuItem(getTitle("screen.fp.documents.line.back"))
		{
			public void run()
			{
				runBackAction();
			}
		});
    	
    	menuItems.addElement(new AMMenuItem(getTitle("menu.open"))
		{
			public void run()
			{
				actionOpenItem();
			}
		});
    	
    	// Passes the inherited recordID and type so the new document attaches to the record this
    	// list shows.
    	menuItems.addElement(new AMMenuItem(getTitle("button.upload"))
		{
			public void run()
			{
				((WFDocuments) getWF()).uploadNewDocument(recordID, type);
			}
		});
		
		menuItems.addElement(new AMMenuItem(getTitle("button.delete"))
		{
			public void run()
			{
				actionDelete();
			}
		});
		
		return menuItems;
    }
}
