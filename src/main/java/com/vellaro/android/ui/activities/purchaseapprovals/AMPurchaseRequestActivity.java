/*
 * Shows one purchase request as a read-only form and lets the user approve it, reject it, open its
 * documents or view its detail lines. The workflow stores the record in the nested Stub.
 * buildLayout then adds the form, sets up the header and footer, and copies the record into the
 * activity's own field, where every action reads the request number. Each action sets goingBack
 * and hands the request to the owning workflow, cast to WFPurchaseApprovals or WFDocuments, so
 * that workflow must implement both interfaces. The footer buttons and the options menu lead to
 * the same action methods.
 */
package com.vellaro.android.ui.activities.purchaseapprovals;

import android.view.View;
import android.widget.Button;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMFormActivity;
import com.vellaro.android.ui.components.FormSeparateLabel;
import com.vellaro.android.ui.components.TextFormRow;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.ui.screens.purchase.IPurchaseRequestScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFDocuments;
import com.vellaro.interfaces.workflows.WFPurchaseApprovals;

import java.util.Vector;

import org.obverex.PurchaseRequestLineWS;
import org.obverex.PurchaseRequestRecord;

/**
 * Purchase request form activity
 */
public class AMPurchaseRequestActivity extends AMFormActivity<IPurchaseRequestScreen> {

    /**
     * Only stores the record; the activity reads it once, in buildLayout, so setData must be
     * called before the screen is built.
     */
    public static class Stub extends AMBaseStub implements IPurchaseRequestScreen {

        private PurchaseRequestRecord purchaseRecord;

        public Stub(IWorkFlow ownerWF) {
            super(AMPurchaseRequestActivity.class, ownerWF);
        }

        /** Returns purchase request record */
        public PurchaseRequestRecord getPurchaseRecord() {
            return purchaseRecord;
        }

        public void setData(PurchaseRequestRecord purchaseRecord) {
            // save parameter temporary. Right load it in activity
            this.purchaseRecord = purchaseRecord;
        }

    }

    private PurchaseRequestRecord purchaseRecord;

    protected void buildLayout() {
        super.buildLayout();

        // add form to work area
        workArea.addView(form);
        initHeader();
        initFooter();
        // Runs after the form is added to workArea, so the detail-lines label that setData may add
        // is placed below the form.
        setData(((Stub) getStub()).getPurchaseRecord());
    }

    /** Initializes header */
    private void initHeader() {
        setTitle("screen.purchase_request.title");
        setBackButton("screen.purchase_request.back");
        // The header documents button and the menu's docs item both go through actionDocuments.
        setDocsButton(new View.OnClickListener() {
            public void onClick(View v) {
                actionDocuments();
            }
        });
    }

    /** Initializes footer */
    private void initFooter() {
        // The first right footer button approves and the second rejects, matching the approve and
        // reject menu items.
        Button approveB = (Button) findViewById(R.id.footer_right_button1);
        approveB.setText(getTitle("button.approve"));
        approveB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionApprove();
            }
        });

        Button rejectB = (Button) findViewById(R.id.footer_right_button2);
        rejectB.setText(getTitle("button.reject"));
        rejectB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionReject();
            }
        });
    }

    /** Fills form with puchase request record details */
    private void setData(PurchaseRequestRecord purchaseRecord) {
        // Kept for the action methods, which read the request number and detail lines from this
        // field.
        this.purchaseRecord = purchaseRecord;
        // Reused for each optional field, so the emptiness test and the row share one getter call.
        String str;
        // fill form
        addFormRow("purchase.request_no_colon", Integer
                .toString(purchaseRecord.getPurchaseRequestNo()));
        addFormRow("purchase.type_colon", purchaseRecord.getTypeName());
        addFormRow("purchase.resource_colon", purchaseRecord.getResourceName());
        addFormRow("purchase.reference_colon", purchaseRecord.getReference());

        addFormRow("purchase.description_colon", purchaseRecord.getDescription());
        addFormRow("purchase.supplier_colon", purchaseRecord.getSupplierName());

        // show in form only if not empty
        if (!AMUtils.isNullOrEmpty(str = purchaseRecord.getProjectName())) {
            addFormRow("purchase.project_colon", str);
        }
        if (!AMUtils.isNullOrEmpty(str = purchaseRecord.getCostCentreName())) {
            addFormRow("purchase.cost_centre_colon", str);
        }

        if (!AMUtils.isNullOrEmpty(str = purchaseRecord.getOrderNumber())) {
            addFormRow("purchase.order_number_colon", str);
        }

        // total with currency symbol
        addFormRow("purchase.total_colon", new StringBuilder(String.valueOf(purchaseRecord.getCurrencySymbol()))
                .append(AMUtils.formatNumber(purchaseRecord.getTotal(), 2)).toString());

        PurchaseRequestLineWS[] lines = purchaseRecord.getDetailLines();
        // A null or empty array adds no label. With 3 lines the label reads "3 " followed by the
        // localized detail-lines title, and tapping it opens the details screen.
        if (lines != null && lines.length > 0) {
            FormSeparateLabel l = new FormSeparateLabel(this, null);
            l.setLabel(new StringBuilder(String.valueOf(lines.length)).append(" ").append(
                    getTitle("purchase.detail_lines")).toString());
            l.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    actionShowPurchaseDetails();
                }
            });
            workArea.addView(l);
        }
    }

    /** Adds form row to form layout */
    private void addFormRow(final String labelId, final String value) {
        // labelId and value are final because the anonymous click listener captures them; a click
        // sends the localized label and the full value to the workflow's popup.
        TextFormRow row = form.addTextRow(getTitle(labelId), value);
        row.setEnabled(false);
        row.setEnableOnEllipsize(true);
        // on row click show popup with full text value
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WFPurchaseApprovals) getWF()).showFullFieldPopup(getTitle(labelId), value);
            }
        });
    }

    /** Approves purchase */
    private void actionApprove() {
        // goingBack is set to true before approving or rejecting, and to false before the
        // documents or details screens are opened.
        goingBack = true;
        ((WFPurchaseApprovals) getWF()).approvePurchase(purchaseRecord.getPurchaseRequestNo(), true);
    }

    /** Rejects purchase */
    private void actionReject() {
        goingBack = true;
        ((WFPurchaseApprovals) getWF()).rejectPurchase(purchaseRecord.getPurchaseRequestNo(), true);
    }

    /** Displays documents */
    private void actionDocuments() {
        // The request number is converted to a string and passed with a fixed second argument.
        goingBack = false;
        ((WFDocuments) getWF()).showDocumentsList(String.valueOf(purchaseRecord
                .getPurchaseRequestNo()), "PRSH");
    }

    /** Shows purchase details */
    private void actionShowPurchaseDetails() {
        goingBack = false;
        ((WFPurchaseApprovals) getWF()).showPurchaseDetails(purchaseRecord.getDetailLines());
    }

    @Override
    protected Vector<AMMenuItem> getMenuItems() {
        // A new list is built on each call: back, docs, line details, approve, reject, in that
        // order. The line details item is added whether or not the record has detail lines.
        Vector<AMMenuItem> items = new Vector<AMMenuItem>();
        items.addElement(new AMMenuItem(getTitle("screen.purchase_request.back")) {
            public void run() {
                runBackAction();
            }
        });
        items.addElement(new AMMenuItem(getTitle("button.docs")) {
            public void run() {
                actionDocuments();
            }
        });
        items.addElement(new AMMenuItem(getTitle("screen.detailsline.line_details")) {
            public void run() {
                actionShowPurchaseDetails();
            }
        });
        items.addElement(new AMMenuItem(getTitle("button.approve")) {
            public void run() {
                actionApprove();
            }
        });
        items.addElement(new AMMenuItem(getTitle("button.reject")) {
            public void run() {
                actionReject();
            }
        });

        return items;
    }

}
