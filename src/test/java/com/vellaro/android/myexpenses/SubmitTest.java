/*
 * Submits expense claims from the claim form and checks both the list row and the stub server's
 * record. One test builds a new claim with a single subsistence line and submits it plainly. The
 * server gives it the next free number and queues it for approval by the signed-in user. The other
 * test reopens an existing claim for which the server asks for an approver. The app shows a picker
 * dialog, and the chosen approver is written to the record instead of the claim going to the
 * user's queue.
 */
package com.vellaro.android.myexpenses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.myexpenses.AMMyExpensesActivity;
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseActivity;
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseDetailsActivity;

import org.junit.Test;

/** Submitting a claim, with and without the approver the stand-in asks for. */
public class SubmitTest extends MyExpensesTestBase {

    @Test
    public void submittedNewClaimIsSubmittedAndAwaitsApproval() {
        openList();
        newClaim();
        enter("Reference:", "Parking");
        // A new claim's lines row reads "0 expense lines"; tapping it opens the empty lines
        // screen.
        app.tap("0 expense lines");
        app.waitFor(AMNewExpenseDetailsActivity.class);
        addMealsLine("Car park", "8.00");
        // addMealsLine ends on the lines screen, so one back press returns to the claim form where
        // Submit lives.
        app.back();
        app.waitFor(AMNewExpenseActivity.class);
        app.clickText("Submit");
        assertTrue(app.shows("Submit this expense claim?"));
        app.click(R.id.dialog_button_ok);
        app.waitFor(AMMyExpensesActivity.class);

        // The new claim takes E2006, the number after the five seeded claims.
        assertTrue(app.rowTexts(rows().indexOf("E2006")).contains("Status: Submitted"));
        assertEquals("Submitted", field("E2006", "status"));
        // toApprove lists the records that are waiting for the given user's approval.
        assertTrue(server.store().toApprove("ExpenseService", "Expense", "demo").contains(claim("E2006")));
    }

    @Test
    public void claimAskingForAnApproverIsSubmittedToTheOnePicked() {
        openList();
        select("E2005");
        app.clickText("Edit");
        app.waitFor(AMNewExpenseActivity.class);
        app.clickText("Submit");
        app.click(R.id.dialog_button_ok);
        // The approver picker is a dialog over the current screen, so the wait polls for its title
        // instead of for a new activity.
        app.waitFor(() -> app.shows("Select Approver"));
        // Pressing Select without turning the wheel accepts the first approver offered.
        app.click(R.id.picker_button);
        app.waitFor(AMMyExpensesActivity.class);

        assertTrue(app.rowTexts(rows().indexOf("E2005")).contains("Status: Submitted"));
        assertEquals("mgreen", claim("E2005").getAttribute("approver"));
        assertEquals("pending", claim("E2005").getAttribute("approval"));
        // A claim routed to a picked approver stays out of the signing-in user's own approval
        // queue.
        assertFalse(server.store().toApprove("ExpenseService", "Expense", "demo").contains(claim("E2005")));
    }
}
