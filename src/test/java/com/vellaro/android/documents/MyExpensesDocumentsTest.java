/*
 * Drives the app from the menu into the user's own expense claims and checks the documents list
 * reached through the right header button of each screen. One path views the submitted claim E2003
 * and its single detail line. The other opens E2001 for editing, which goes through the
 * new-expense screens but lands on the same line documents activity. Each step waits for the
 * expected activity, so a click that opens the wrong screen fails at that wait rather than at the
 * list assertion. The line tests then press the left header button and check, by the line's
 * description text, that the screen they came from is back.
 */
package com.vellaro.android.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.docs.AMMyExpensesDetailsLineDocsActivity;
import com.vellaro.android.ui.activities.myexpenses.AMMyExpensesActivity;
import com.vellaro.android.ui.activities.myexpenses.AMMyExpensesClaimActivity;
import com.vellaro.android.ui.activities.myexpenses.AMMyExpensesDetailsActivity;
import com.vellaro.android.ui.activities.myexpenses.AMMyExpensesDetailsLineActivity;
import com.vellaro.android.ui.activities.myexpenses.AMMyExpensesDocsActivity;
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseActivity;
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseDetailsActivity;
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseDetailsLineActivity;

import org.junit.Test;

import java.util.Arrays;

/** Documents in my expenses: those of the user's own claim E2003 (viewed), its line, and a line of E2001 (edited). */
public class MyExpensesDocumentsTest extends DocumentsTestBase {

    /** Signs in and opens the submitted claim E2003 from my expenses with its row arrow. */
    private void viewClaim() {
        signIn();
        app.click(R.id.menuMyExp);
        app.waitFor(AMMyExpensesActivity.class);
        // The row arrow opens the claim; tapping the row body instead, as the edit test does with
        // E2001, leads to an Edit choice.
        clickArrow(rowShowing("E2003"));
        app.waitFor(AMMyExpensesClaimActivity.class);
    }

    @Test
    public void viewedClaimsDocsListsItsDocuments() {
        viewClaim();
        app.click(R.id.header_btn_right);
        app.waitFor(AMMyExpensesDocsActivity.class);
        // Comparing the whole list means an extra or missing document fails the test, not just a
        // wrong first row.
        assertEquals(Arrays.asList("E2003_route_map.png | Description: Route map"), rows());
    }

    @Test
    public void viewedClaimsLineDocsListsItsDocumentsAndBackReturnsToTheLine() {
        viewClaim();
        // The link text carries the line count, so this tap also depends on E2003 having exactly
        // one line.
        app.tap("1 detail lines");
        app.waitFor(AMMyExpensesDetailsActivity.class);
        clickArrow(app.row(0));
        app.waitFor(AMMyExpensesDetailsLineActivity.class);
        app.click(R.id.header_btn_right);
        app.waitFor(AMMyExpensesDetailsLineDocsActivity.class);
        assertEquals(Arrays.asList("EXD2301_fuel_receipt.jpg | Description: Fuel receipt"), rows());

        // The wait on the line activity shows that leaving the documents returns to the line they
        // were opened from, not to the claim.
        app.click(R.id.header_btn_left);
        app.waitFor(AMMyExpensesDetailsLineActivity.class);
        assertTrue(app.shows("Drive to the Leeds site and back"));
    }

    @Test
    public void editedClaimsLineDocsListsItsDocumentsAndBackReturnsToTheLine() {
        signIn();
        app.click(R.id.menuMyExp);
        app.waitFor(AMMyExpensesActivity.class);
        // A tap on the row body, unlike the arrow, brings up the Edit choice clicked next.
        app.tapRow(rowShowing("E2001"));
        app.clickText("Edit");
        app.waitFor(AMNewExpenseActivity.class);
        app.tap("1 expense lines");
        app.waitFor(AMNewExpenseDetailsActivity.class);
        clickArrow(app.row(0));
        app.waitFor(AMNewExpenseDetailsLineActivity.class);
        app.click(R.id.header_btn_right);
        // The viewing and editing paths both reach this same line documents activity.
        app.waitFor(AMMyExpensesDetailsLineDocsActivity.class);
        assertEquals(Arrays.asList("EXD2101_lunch_receipt.jpg | Description: Lunch receipt"), rows());

        app.click(R.id.header_btn_left);
        // From the editing path, back returns to the new-expense line screen rather than the view
        // line screen.
        app.waitFor(AMNewExpenseDetailsLineActivity.class);
        assertTrue(app.shows("Lunch with the project team"));
    }
}
