/*
 * Drives the my-expenses list against the stub server and checks each claim row's status, which
 * claims can be edited, search and refresh. It also covers opening a submitted claim down to one
 * line's details and unsubmitting it. Each test starts with openList (sign in, then the menu).
 * rows() reads expense numbers from the list adapter in display order, so rows().indexOf(no) turns
 * a claim number into a row position for tapping. The server side is checked through claim() and
 * field(), which read the store's records directly.
 */
package com.vellaro.android.myexpenses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.myexpenses.AMMyExpensesActivity;
import com.vellaro.android.ui.activities.myexpenses.AMMyExpensesClaimActivity;
import com.vellaro.android.ui.activities.myexpenses.AMMyExpensesDetailsActivity;
import com.vellaro.android.ui.activities.myexpenses.AMMyExpensesDetailsLineActivity;

import org.junit.Test;

import java.util.Arrays;

import stubserver.Store;

/** The list of the user's claims, viewing a submitted claim, unsubmitting it. */
public class MyExpensesListTest extends MyExpensesTestBase {

    @Test
    public void listShowsEveryClaimWithEditOnlyForPendingAndRejectedAndSearchAndRefresh() {
        openList();
        // The server holds five claims, and the list shows them in this order; later steps find
        // rows by looking numbers up in this list.
        assertEquals(Arrays.asList("E2001", "E2002", "E2003", "E2004", "E2005"), rows());
        // Row 1 is E2002 from the order above, so this pins a rejected claim's status and gross
        // text to its row.
        assertTrue(app.rowTexts(1).contains("Status: Rejected"));
        assertTrue(app.rowTexts(1).contains("Gross: £216.00"));

        for (String no : new String[] { "E2001", "E2002", "E2003", "E2004" }) {
            select(no);
            // The expected result: selecting E2001 or E2002 enables the right footer button, and
            // selecting E2003 or E2004 leaves it disabled.
            boolean editable = no.equals("E2001") || no.equals("E2002");
            // The expense number is the assertion message, so a failure names the claim that
            // broke.
            assertEquals(no, editable, app.view(R.id.footer_right_button1).isEnabled());
            // only the claims that cannot be edited have the arrow that opens them
            assertEquals(no, editable, app.row(rows().indexOf(no)).findViewById(R.id.list_item_image_btn).getVisibility() == View.GONE);
        }

        app.type(R.id.search_edit, "bristol");
        // Settle runs the pending UI work so the filter has applied before the rows are counted.
        app.settle();
        // Only one of the five claims matches the search text.
        assertEquals(1, app.rowCount());

        // the stand-in approves E2001 meanwhile; refresh reloads the list from it
        Store.set(claim("E2001"), "status", "Approved");
        // The left footer button is refresh; all five rows coming back afterwards shows that the
        // search filter no longer applies.
        app.click(R.id.footer_left_button);
        app.waitFor(AMMyExpensesActivity.class);
        assertEquals(5, app.rowCount());
        // E2001 is still at row 0, now with the status the server record was given.
        assertTrue(app.rowTexts(0).contains("Status: Approved"));
    }

    @Test
    public void submittedClaimOpensWithItsLinesAndALinesDetails() {
        openList();
        // E2003 cannot be edited, so its row has the arrow that opens the claim.
        app.tapArrow(app.row(rows().indexOf("E2003")));
        app.waitFor(AMMyExpensesClaimActivity.class);
        // Either the claim's reference or its number counts as proof that the right claim opened.
        assertTrue(app.shows("Site visit Leeds") || app.shows("E2003"));
        assertTrue(app.texts().contains("£54.00"));
        assertTrue(app.shows("Unsubmit"));

        // The detail-lines row is found by its exact label text, including the count.
        app.tap("1 detail lines");
        app.waitFor(AMMyExpensesDetailsActivity.class);
        assertTrue(app.shows("Description: Drive to the Leeds site and back"));
        app.tapArrow(app.row(0));
        app.waitFor(AMMyExpensesDetailsLineActivity.class);
        assertEquals("Mileage", value("Type:"));
        assertEquals("P200", value("Project:"));
        assertEquals("CC40", value("Cost centre:"));
        assertEquals("120.00", value("Qty:"));
        assertEquals("0.45", value("Rate:"));
        // Gross follows from quantity times rate: 120.00 × 0.45 = 54.00, the same amount the claim
        // screen showed as £54.00.
        assertEquals("54.00", value("Gross:"));
    }

    @Test
    public void approvedClaimHasNoUnsubmitButton() {
        openList();
        app.tapArrow(app.row(rows().indexOf("E2004")));
        app.waitFor(AMMyExpensesClaimActivity.class);
        assertTrue(app.shows("E2004"));
        assertFalse(app.shows("Unsubmit"));
    }

    @Test
    public void unsubmitAfterConfirmationMakesTheClaimPendingAndEditable() {
        openList();
        app.tapArrow(app.row(rows().indexOf("E2003")));
        app.waitFor(AMMyExpensesClaimActivity.class);
        app.clickText("Unsubmit");
        // A confirmation dialog comes first; nothing changes on the server until OK is pressed.
        assertTrue(app.shows("Unsubmit this expense claim?"));
        app.click(R.id.dialog_button_ok);
        app.waitFor(AMMyExpensesActivity.class);

        // The stored record goes back to Pending and its approval attribute is cleared to empty.
        assertEquals("Pending", field("E2003", "status"));
        assertEquals("", claim("E2003").getAttribute("approval"));
        assertTrue(app.rowTexts(rows().indexOf("E2003")).contains("Status: Pending"));
        select("E2003");
        // Once pending, the claim enables the Edit button like the other editable claims.
        assertTrue(app.view(R.id.footer_right_button1).isEnabled());
    }
}
