/*
 * Absence approval document view that inherits all of its behaviour and only supplies the resource
 * key for its back button title.
 */
package com.vellaro.android.ui.activities.absenceapprovals;

import com.vellaro.android.ui.activities.docs.AMBaseDocumentActivity;

public class AMAbsenceApprovalsDocumentActivity extends AMBaseDocumentActivity {

    @Override
    protected String getBackTitleId() {
        return "workflow.expappr.screen.view.document.back";
    }
}
