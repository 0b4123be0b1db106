/*
 * Checks the read-only screens reached from the approvals list: the claim summary opened by a
 * row's arrow, that claim's lines, and a single line's details. Each test starts from openList()
 * and finds its row by expense number through rows(), so it does not depend on the list's order.
 * The second test also checks that a description too long for its row opens in full in a dialog.
 */
package com.vellaro.android.expenseapprovals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.vellaro.android.AMApplication;
import com.vellaro.android.R;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseClaimActivity;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseDetailsActivity;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseDetailsLineActivity;
import com.vellaro.android.ui.components.TextFormRow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** Real text layout, so a long line description is ellipsized as on a phone. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpenseClaimViewTest extends ApprovalsTestBase {

    @Test
    public void rowArrowOpensTheClaimWithTotalFromItsLines() {
        openList();
        app.tapArrow(app.row(rows().indexOf("E1001")));
        app.waitFor(AMExpenseClaimActivity.class);
        // The failure message prints every visible text, so a missing value shows what was on
        // screen instead.
        for (String text : new String[] { "E1001", "JSMITH", "John Smith", "02/11/2026", "£168.00", "2 detail lines" }) {
            assertTrue(text + " in " + app.texts(), app.texts().contains(text));
        }

        // brought back in a new process, whose screen manager no longer holds its stub, the claim closes
        Intent reopened = new Intent(app.current().getIntent()).putExtra(AMApplication.STUB_KEY_EXTRA, "0");
        // Copying the current intent keeps its other extras, so only the STUB_KEY_EXTRA value
        // differs. The activity is built directly with Robolectric rather than through the driver,
        // and isFinishing after create() shows it asked to close during creation.
        assertTrue(Robolectric.buildActivity(AMExpenseClaimActivity.class, reopened).create().get().isFinishing());
    }

    @Test
    public void claimLinesListAndLineDetailsWithDescriptionPopup() {
        openList();
        app.tapArrow(app.row(rows().indexOf("E1002")));
        app.waitFor(AMExpenseClaimActivity.class);
        app.tap("2 detail lines");
        app.waitFor(AMExpenseDetailsActivity.class);
        // E1002 has two lines, so the lines screen has exactly two rows.
        assertEquals(2, app.rowCount());
        assertTrue(app.shows("Subsistence"));
        assertTrue(app.shows("Net: £10.42 VAT: £2.08"));

        app.tapArrow(app.row(0));
        app.waitFor(AMExpenseDetailsLineActivity.class);
        for (String text : new String[] { "Rail fare", "PRJ200", "CC20", "09/11/2026", "Yes", "86.40" }) {
            assertTrue(text + " in " + app.texts(), app.texts().contains(text));
        }
        // the description does not fit its row, so the row opens it in full
        View row = app.current().getWindow().getDecorView().getTouchables().stream()
                .filter(v -> v instanceof TextFormRow).findFirst().get();
        // getTouchables lists clickable views, and the first TextFormRow among them is taken; the
        // label check confirms it is the description row and not another form row.
        assertEquals("Description:", ((TextFormRow) row).getLabel().getText().toString());
        row.performClick();
        // settle() lets the click's work run before the dialog is looked for.
        app.settle();
        assertTrue(app.dialog() != null && app.shows("for the two-day project management training course"));
        app.click(R.id.dialog_button_ok);
        // OK dismisses the dialog, leaving none open.
        assertNull(app.dialog());
    }
}
