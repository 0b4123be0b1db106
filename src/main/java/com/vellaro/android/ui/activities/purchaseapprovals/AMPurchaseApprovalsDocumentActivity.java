/*
 * Document viewer for purchase approvals that only supplies the key for its back-button text.
 */
package com.vellaro.android.ui.activities.purchaseapprovals;

import com.vellaro.android.ui.activities.docs.AMBaseDocumentActivity;

public class AMPurchaseApprovalsDocumentActivity extends
        AMBaseDocumentActivity {

    protected String getBackTitleId() {
        return "screen.purchase_request_document.back";
    }
}
