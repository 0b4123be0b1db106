/*
 * Sets up the document list opened from a purchase approval line, with a header and a four-entry
 * menu: back, open, upload and delete. Back goes to the purchase approvals workflow and upload
 * goes to the documents workflow, so the owning workflow must implement both WFPurchaseApprovals
 * and WFDocuments or the cast fails when that entry runs.
 */
package com.vellaro.android.ui.activities.docs;

import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.interfaces.workflows.WFDocuments;
import com.vellaro.interfaces.workflows.WFPurchaseApprovals;

import java.util.Vector;

public class AMPurchaseDetailsLineDocsActivity extends AMBaseDocumentListActivity
{
    protected void initHeader()
    {
        setTitle("screen.fp.documents.title");
        setBackButton("screen.purchase_details_line_docs.back");
        // The header's back button returns to the purchase line details.
        setBackAction(new Runnable()
        {
            public void run()
            {
                ((WFPurchaseApprovals) getWF()).backToDetailsLine();
            }
        });
        hideDocsButton();
    }

    protected Vector<AMMenuItem> getMenuItems()
    {
        Vector<AMMenuItem> menuItems = new Vector<AMMenuItem>();
        
        // The menu's back entry uses the same label key as the header button and goes through
        // runBackAction.
        menuItems.addElement(new AMMenuItem(getTitle("screen.purchase_details_line_docs.back"))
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
        
        menuItems.addElement(new AMMenuItem(getTitle("button.upload"))
        {
            // Uses the inherited recordID and type fields, so the upload is tied to the record
            // this list shows.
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
