/*
 * Document list shown for purchase approvals, adapting the base document list's header and menu.
 * Back returns through WFPurchaseApprovals.backToRequest instead of the default back action. The
 * menu always holds Back and Upload, and it adds Open and Delete only while the base class's
 * delete button is enabled. Upload passes the base class's recordID and type to WFDocuments.
 */
package com.vellaro.android.ui.activities.purchaseapprovals;

import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.docs.AMBaseDocumentListActivity;
import com.vellaro.interfaces.workflows.WFDocuments;
import com.vellaro.interfaces.workflows.WFPurchaseApprovals;

import java.util.Vector;

public class AMPurchaseApprovalsDocsActivity extends
        AMBaseDocumentListActivity {

    protected void initHeader() {
        setTitle("screen.fp.documents.title");
        setBackButton("screen.purchase_request_docs.back");
        // Replaces the default back behaviour, so both the header button and the Back menu entry
        // return to the request.
        setBackAction(new Runnable() {
            public void run() {
                ((WFPurchaseApprovals) getWF()).backToRequest();
            }
        });
        hideDocsButton();
    }

    @Override
    protected Vector<AMMenuItem> getMenuItems() {
        Vector<AMMenuItem> vector = new Vector<AMMenuItem>();
        vector.addElement(new AMMenuItem(
                getTitle("screen.purchase_request_docs.back")) {
            public void run() {
                runBackAction();
            }
        });
        // Open is offered under the same condition as Delete: the enabled state of the delete
        // button.
        if (delete.isEnabled()) {
            vector.addElement(new AMMenuItem(getTitle("menu.open")) {
                public void run() {
                    actionOpenItem();
                }
            });
        }
        vector.addElement(new AMMenuItem(getTitle("button.upload")) {
            public void run() {
                // Cleared before every workflow call that leaves this screen, as in the other
                // actions.
                goingBack = false;
                ((WFDocuments) getWF()).uploadNewDocument(recordID, type);
            }
        });
        if (delete.isEnabled()) {
            vector.addElement(new AMMenuItem(getTitle("button.delete")) {
                public void run() {
                    actionDelete();
                }
            });
        }
        return vector;
    }
}
