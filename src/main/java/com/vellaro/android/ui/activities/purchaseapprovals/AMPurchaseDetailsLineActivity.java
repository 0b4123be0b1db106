/*
 * Read-only form showing one purchase request line. It shows a type row first and then one row for
 * each RecordField of the line. Fields with datatype "double" are shown with two decimal places,
 * and tapping a field shows its full raw value in a workflow popup. The header Docs button and the
 * Docs menu entry both open the document list for the line's primary key.
 */
package com.vellaro.android.ui.activities.purchaseapprovals;

import android.view.View;

import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMFormActivity;
import com.vellaro.android.ui.components.BaseFormRow;
import com.vellaro.android.ui.components.TextFormRow;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.ui.screens.purchase.IPurchaseDetailsLineScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFDocuments;
import com.vellaro.interfaces.workflows.WFPurchaseApprovals;

import java.util.Vector;

import org.obverex.PurchaseRequestLineWS;
import org.obverex.RecordField;

public class AMPurchaseDetailsLineActivity extends
        AMFormActivity<IPurchaseDetailsLineScreen> {

    protected void buildLayout() {
        super.buildLayout();
        // The form is attached before rows are added, and the line must already be set in the
        // Stub.
        workArea.addView(form);
        initHeader();
        initFooter();
        setData(((Stub) getStub()).getLine());
    }

    private void initHeader() {
        setTitle("screen.purchase_details_line.title");
        setBackButton("screen.purchase_details_line.back");
        setDocsButton(new View.OnClickListener() {
            public void onClick(View arg0) {
                actionDocuments();
            }
        });
    }

    private void initFooter() {
        hideRefreshButton();
        hideFooterSecondButton();
        hideFooterThirdButton();
    }

    private void setData(PurchaseRequestLineWS line) {
        // The type row comes first and is disabled like every other row.
        BaseFormRow row = form.addTextRow(getTitle("purchase.type_colon"),
                convertTypeToText(line.getType()));
        row.setEnabled(false);
        // getFields() must not return null, or the loop fails; an empty array leaves only the type
        // row.
        RecordField[] fields = line.getFields();
        for (final RecordField field : fields) {
            addFormRow(field);
        }
    }

    /**
     * "T" maps to the text label and "S" to the stock label; any other value, null included, falls
     * through to the price label.
     */
    private String convertTypeToText(String type) {
        return "T".equals(type) ? getTitle("purchase.text")
                : "S".equals(type) ? getTitle("purchase.stock")
                        : getTitle("purchase.price");
    }

    private void addFormRow(final RecordField field) {
        // A colon is appended to the label. The "double" check ignores case, so "DOUBLE" is
        // formatted too; other datatypes show the raw value.
        TextFormRow row = form.addTextRow(field.getFieldText() + ":", "double"
                .equalsIgnoreCase(field.getDatatype()) ? AMUtils.formatNumber(
                AMUtils.parseDouble(field.getValue()), 2) : field.getValue());
        row.setEnabled(false);
        // Rows are disabled, but setEnableOnEllipsize is turned on and a click listener is
        // attached for the full-value popup.
        row.setEnableOnEllipsize(true);
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                ((WFPurchaseApprovals) getWF()).showFullFieldPopup(field
                        .getFieldText()
                        + ":", field.getValue());
            }
        });
    }

    private void actionDocuments() {
        // The primary key becomes a string by concatenation, and "PRSD" is passed as the document
        // type.
        goingBack = false;
        ((WFDocuments) getWF()).showDocumentsList(((Stub) getStub()).getLine()
                .getPrimary()
                + "", "PRSD");
    }

    @Override
    protected Vector<AMMenuItem> getMenuItems() {
        // Always Back and Docs, in that order, matching the header buttons.
        Vector<AMMenuItem> vector = new Vector<AMMenuItem>();
        vector.addElement(new AMMenuItem(
                getTitle("screen.purchase_details_line.back")) {
            public void run() {
                runBackAction();
            }
        });
        vector.addElement(new AMMenuItem(
                getTitle("button.docs")) {
            public void run() {
                actionDocuments();
            }
        });
        return vector;
    }

    public static class Stub extends AMBaseStub implements
            IPurchaseDetailsLineScreen {

        /**
         * Set by the workflow before the activity is built; buildLayout and actionDocuments both
         * read it.
         */
        private PurchaseRequestLineWS line;

        public Stub(IWorkFlow ownerWF) {
            super(AMPurchaseDetailsLineActivity.class, ownerWF);
        }

        public PurchaseRequestLineWS getLine() {
            return line;
        }

        public void setData(PurchaseRequestLineWS line) {
            this.line = line;
        }
    }
}
