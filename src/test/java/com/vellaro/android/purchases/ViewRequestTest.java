/*
 * Opens one purchase request and walks through its header, the popup for an overlong description,
 * the detail lines list and a line's detail screen. It then backs out screen by screen. Form rows
 * are found by a depth-first search of the current window's views, comparing each row's label text
 * exactly. Row texts are read straight from the list item views.
 */
package com.vellaro.android.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellaro.android.AppDriver;
import com.vellaro.android.R;
import com.vellaro.android.ui.activities.purchaseapprovals.AMPurchaseApprovalsActivity;
import com.vellaro.android.ui.activities.purchaseapprovals.AMPurchaseDetailsActivity;
import com.vellaro.android.ui.activities.purchaseapprovals.AMPurchaseDetailsLineActivity;
import com.vellaro.android.ui.activities.purchaseapprovals.AMPurchaseRequestActivity;
import com.vellaro.android.ui.components.FormSeparateLabel;
import com.vellaro.android.ui.components.TextFormRow;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewRequestTest extends PurchaseTestBase {

    @Test
    public void requestShowsFieldsPopupsLinesAndLineDetails() {
        openList();
        open(3003);
        app.waitFor(AMPurchaseRequestActivity.class);
        // The header fields and the "1 detail lines" link show together on the request screen.
        assertTrue(app.texts().containsAll(java.util.List.of("Tom Kelly", "Northside Catering", "Annual conference", "Events", "PO-7781", "£2088.00", "1 detail lines")));

        // The description is too long for its row (real text measuring, hence native graphics): the row opens a popup with the whole text.
        TextFormRow description = formRow("Description:");
        assertTrue(description.isEnabled());
        // A row whose text fits is not clickable, while the overlong description row is.
        assertFalse(formRow("Supplier:").isEnabled());
        description.performClick();
        app.settle();
        assertTrue(app.dialog().isShowing());
        // The popup shows the stored description in full, taken from the server record rather than
        // typed here.
        assertTrue(app.shows(field(3003, "description")));
        app.dialogsDismissed();

        // The first FormSeparateLabel in the window is the detail lines link.
        AppDriver.find(app.current().getWindow().getDecorView(), FormSeparateLabel.class).performClick();
        app.waitFor(AMPurchaseDetailsActivity.class);
        View line = app.row(0);
        assertEquals("Code: CAT-LUN", text(line, R.id.list_item_purchase_detail_header));
        // Net plus VAT gives gross: 1740.00 + 348.00 = 2088.00.
        assertEquals("Net: 1740.00 VAT: 348.00", text(line, R.id.list_item_purchase_detail_nett_vat));
        assertEquals("Gross: 2088.00", text(line, R.id.list_item_purchase_detail_gross));

        app.tapArrow(line);
        app.waitFor(AMPurchaseDetailsLineActivity.class);
        // Quantity times unit price gives the line's net: 120 × 14.50 = 1740.00.
        assertTrue(app.texts().containsAll(java.util.List.of("Price", "Buffet lunch per guest", "Quantity:", "120.00", "Unit price:", "14.50", "Gross:", "2088.00")));

        // Each back press returns one screen up the stack, ending on the approvals list.
        app.back();
        app.waitFor(AMPurchaseDetailsActivity.class);
        app.back();
        app.waitFor(AMPurchaseRequestActivity.class);
        app.back();
        app.waitFor(AMPurchaseApprovalsActivity.class);
    }

    /** The form row with that label on the screen in front. */
    private TextFormRow formRow(String label) {
        TextFormRow row = find(app.current().getWindow().getDecorView(), label);
        if (row == null) {
            throw new AssertionError("no row " + label + " in " + app.texts());
        }
        return row;
    }

    private static TextFormRow find(View v, String label) {
        // Labels must match exactly, colon included; the first match in depth-first child order
        // wins.
        if (v instanceof TextFormRow && ((TextFormRow) v).getLabel().getText().toString().equals(label)) {
            return (TextFormRow) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextFormRow row = find(((ViewGroup) v).getChildAt(i), label);
                if (row != null) {
                    return row;
                }
            }
        }
        // Null means no row with that label exists under this view.
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
