/*
 * Edits and creates the signed-in user's own claims through the claim, lines and line screens,
 * then checks both the list and the records the save wrote to the server's store. Helpers from
 * MyExpensesTestBase read form values, type text, pick dates and read stored fields, so each
 * assertion sets what the screen showed against what was stored. edit and editFirstLine chain the
 * screens in the order the app needs: select the row, press Edit, open the lines count, then open
 * a row by its arrow.
 */
package com.vellaro.android.myexpenses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.myexpenses.AMMyExpensesActivity;
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseActivity;
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseDetailsActivity;
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseDetailsLineActivity;

import org.junit.Test;
import org.w3c.dom.Element;

import stubserver.Store;

/** A new or edited claim, its lines, saving it. */
public class ClaimEntryTest extends MyExpensesTestBase {

    /** Opens the claim of the list for editing. */
    private void edit(String expenseNo) {
        // The row is selected first because Edit acts on the selected claim.
        select(expenseNo);
        app.clickText("Edit");
        app.waitFor(AMNewExpenseActivity.class);
    }

    /** Opens the first line of the claim's lines for editing. */
    private void editFirstLine(String expenseNo) {
        edit(expenseNo);
        // The lines row is found by its text, which includes the count, so this helper fits only
        // claims with one line.
        app.tap("1 expense lines");
        app.waitFor(AMNewExpenseDetailsActivity.class);
        // The arrow opens the line; tapping the row itself only selects it, as the delete steps
        // below rely on.
        app.tapArrow(app.row(0));
        app.waitFor(AMNewExpenseDetailsLineActivity.class);
    }

    @Test
    public void rejectedClaimShowsItsReasonAndSavesNewDateAndReference() {
        openList();
        edit("E2002");
        assertEquals("DEMO01", value("Resource:"));
        assertEquals("GBP", value("Currency:"));
        assertEquals("E2002", value("Expense No:"));
        // A rejected claim has a Rejection row that opens its reason in a dialog, and that dialog
        // must be dismissed before editing goes on.
        app.tap("Rejection:");
        assertTrue(app.shows("Rejection Reason"));
        app.dialogsDismissed();

        enter("Reference:", "Conference Bristol, two nights");
        // setDate takes year, month and day, so this is 13 November 2026, stored below as
        // 13/11/2026.
        setDate("Date:", 2026, 11, 13);
        app.clickText("Save");
        app.waitFor(AMMyExpensesActivity.class);

        // The list cuts a long reference short and ends it with an ellipsis, while the store keeps
        // the full text.
        assertTrue(app.rowTexts(rows().indexOf("E2002")).contains("Reference: Conference Bristol, two n..."));
        assertEquals("Conference Bristol, two nights", field("E2002", "reference"));
        assertEquals("13/11/2026", field("E2002", "expenseDate"));
        // the untouched line goes back unchanged
        Element line = lines("E2002").get(0);
        // Saving a claim sends its lines back as well, so the untouched line's primary key, gross
        // and detail field value must come back as they were.
        assertEquals("2201", Store.get(line, "primary"));
        assertEquals("216.00", Store.get(line, "gross"));
        assertEquals("PREM", Store.get(Store.children(Store.child(line, "detailFields")).get(0), "Value"));
    }

    @Test
    public void newClaimSavedWithALineShowsInTheList() {
        openList();
        // A new claim starts with the user's resource and currency filled in and no lines.
        newClaim();
        assertEquals("DEMO01", value("Resource:"));
        assertEquals("GBP", value("Currency:"));
        enter("Reference:", "Taxi and lunch");
        app.tap("0 expense lines");
        app.waitFor(AMNewExpenseDetailsActivity.class);
        addMealsLine("Sandwiches", "12.00");
        app.back();
        app.waitFor(AMNewExpenseActivity.class);
        assertTrue(app.shows("1 expense lines"));
        app.clickText("Save");
        app.waitFor(AMMyExpensesActivity.class);

        // Rows 0 to 4 hold the claims that were already stored, so the new claim is row 5 and gets
        // number E2006.
        assertEquals("E2006", rows().get(5));
        assertTrue(app.rowTexts(5).contains("Status: Pending"));
        assertTrue(app.rowTexts(5).contains("Gross: £12.00"));
        assertEquals("Taxi and lunch", field("E2006", "reference"));
        // The owner attribute ties the stored claim to the user's resource DEMO01.
        assertEquals("DEMO01", claim("E2006").getAttribute("owner"));
        assertEquals(1, lines("E2006").size());
        assertEquals("Sandwiches", Store.get(lines("E2006").get(0), "description"));
    }

    @Test
    public void linesOpenDeleteAndUndeleteAndADeletedLineLeavesTheStoreOnSave() {
        openList();
        // open the stored line: its values, and the Docs button of an edited line
        editFirstLine("E2001");
        assertEquals("Lunch with the project team", value("Description:"));
        assertEquals("36.00", value("Gross:"));
        assertEquals("MEALS", value("Analysis:"));
        // the stored line's VAT rate is worked out from its nett and VAT, and a new gross is split by it
        assertEquals("S - 20.00%", value("VAT code:"));
        // Gross 48 at 20% splits into net 48 / 1.2 = 40.00 and VAT 48 - 40 = 8.00.
        enter("Gross:", "48");
        assertEquals("8.00", value("VAT:"));
        // The Docs button is checked here on a stored line, and on a new line further down.
        assertEquals(View.VISIBLE, app.view(R.id.header_btn_right).getVisibility());
        assertEquals("Docs", ((android.widget.TextView) app.view(R.id.header_btn_right)).getText().toString());
        app.back();
        // Leaving the line raises a confirmation dialog, and OK accepts it and returns to the
        // lines screen.
        app.click(R.id.dialog_button_ok);
        app.waitFor(AMNewExpenseDetailsActivity.class);

        // a new line has no documents yet
        app.clickText("Add");
        app.waitFor(AMNewExpenseDetailsLineActivity.class);
        assertEquals(View.INVISIBLE, app.view(R.id.header_btn_right).getVisibility());
        app.back();
        app.click(R.id.dialog_button_ok);
        app.waitFor(AMNewExpenseDetailsActivity.class);

        // tapRow selects the line rather than opening it, so Delete acts on that line.
        app.tapRow(app.row(0));
        app.clickText("Delete");
        assertTrue(app.shows("Delete this expense line?"));
        app.click(R.id.dialog_button_ok);
        // Delete only marks the line, which stays listed, and Undelete removes the mark again.
        assertTrue(app.shows("Marked for deletion"));
        assertTrue(app.shows("Undelete"));
        app.clickText("Undelete");
        app.click(R.id.dialog_button_ok);
        assertTrue(!app.shows("Marked for deletion"));

        // After Coffee is added, row 0 is still the stored lunch line. Deleting it leaves one live
        // line and one marked line, and the count of 1 shows that marked lines are not counted.
        addMealsLine("Coffee", "4.80");
        app.tapRow(app.row(0));
        app.clickText("Delete");
        app.click(R.id.dialog_button_ok);
        app.back();
        app.waitFor(AMNewExpenseActivity.class);
        assertTrue(app.shows("1 expense lines"));
        app.clickText("Save");
        app.waitFor(AMMyExpensesActivity.class);

        // The marked line leaves the store on save, so the claim's gross is Coffee's 4.80 alone.
        assertEquals(1, lines("E2001").size());
        assertEquals("Coffee", Store.get(lines("E2001").get(0), "description"));
        assertEquals("4.80", field("E2001", "gross"));
    }

    @Test
    public void editedLineKeepsTheFieldsTheEditorDoesNotShow() {
        // userFlag1 and gross_C have no field in the line editor; they are set before the app
        // loads the claim and must survive an edit and two saves.
        Store.set(lines("E2001").get(0), "userFlag1", "1");
        Store.set(lines("E2001").get(0), "gross_C", "36.00");
        openList();
        editFirstLine("E2001");
        enter("Description:", "Lunch with the project leads");
        // The line's Save only returns to the lines screen, and the store is written only by the
        // claim's own Save further down.
        app.clickText("Save");
        app.waitFor(AMNewExpenseDetailsActivity.class);
        app.back();
        app.waitFor(AMNewExpenseActivity.class);
        app.clickText("Save");
        app.waitFor(AMMyExpensesActivity.class);

        Element line = lines("E2001").get(0);
        assertEquals("Lunch with the project leads", Store.get(line, "description"));
        assertEquals("1", Store.get(line, "userFlag1"));
        assertEquals("36.00", Store.get(line, "gross_C"));
    }
}
