/*
 * Shows the document list for an absence approval claim. initHeader sets the title and sets a back
 * button that returns to the claim through the workflow, and it hides the docs button. The menu
 * always offers Back and Upload, and it offers Open and Delete only while the delete control is
 * enabled.
 */
package com.vellaro.android.ui.activities.absenceapprovals;

import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.docs.AMBaseDocumentListActivity;
import com.vellaro.interfaces.workflows.WFAbsenceApprovals;
import com.vellaro.interfaces.workflows.WFDocuments;

import java.util.Vector;

public class AMAbsenceApprovalsDocsActivity extends AMBaseDocumentListActivity {

    @Override
    protected void initHeader() {
        setTitle("screen.fp.documents.title");
        setBackButton("workflow.screen.absence.back_button");
        setBackAction(new Runnable() {

            public void run() {
                ((WFAbsenceApprovals) getWF()).backToClaim();
            }

        });
        hideDocsButton();
    }

    @Override
    protected Vector<AMMenuItem> getMenuItems() {
        Vector<AMMenuItem> vector = new Vector<AMMenuItem>();

        vector.addElement(new AMMenuItem(getTitle("workflow.screen.absence.back_button")) {

            public void run() {
                runBackAction();
            }
        });
        // The Open and Delete entries both depend on delete.isEnabled(), so they appear or
        // disappear together.
        if (delete.isEnabled()) {
            vector.addElement(new AMMenuItem(getTitle("menu.open")) {

                public void run() {
                    actionOpenItem();
                }
            });
        }
        vector.addElement(new AMMenuItem(getTitle("button.upload")) {

            public void run() {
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
