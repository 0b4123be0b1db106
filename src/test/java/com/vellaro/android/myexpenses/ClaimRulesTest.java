/*
 * Checks the messages a claim save gives, in the order they appear: first a missing line, then a
 * missing reference, then a claim whose only line is marked for deletion. saveMessage(), from the
 * base class, tries to save and returns the message shown, so each failure is fixed before the
 * next one can appear. The second test turns on automatic references and expects the claim to save
 * without one.
 */
package com.vellaro.android.myexpenses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.myexpenses.AMMyExpensesActivity;
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseActivity;
import com.vellaro.android.ui.activities.myexpenses.AMNewExpenseDetailsActivity;

import org.junit.Test;

import stubserver.Store;

/** validateClaim's rules: a reference when the settings ask for one, a line, a line left after deletions. */
public class ClaimRulesTest extends MyExpensesTestBase {

    private void backToClaim() {
        app.back();
        app.waitFor(AMNewExpenseActivity.class);
    }

    @Test
    public void claimNeedsALineAReferenceAndALineLeftAfterDeletions() {
        openList();
        newClaim();
        // The empty claim fails on its lines before the reference is checked, even though the
        // reference is empty too.
        assertEquals("Please add at least one expense line.", saveMessage());
        app.tap("0 expense lines");
        app.waitFor(AMNewExpenseDetailsActivity.class);
        addMealsLine("Taxi", "15.00");
        backToClaim();
        assertEquals("Please enter a reference.", saveMessage());
        enter("Reference:", "Taxi");

        app.tap("1 expense lines");
        app.waitFor(AMNewExpenseDetailsActivity.class);
        app.tapRow(app.row(0));
        app.clickText("Delete");
        app.click(R.id.dialog_button_ok);
        backToClaim();
        // Submit is refused like Save, because with the only line marked for deletion no line
        // would remain.
        app.clickText("Submit");
        assertTrue(app.shows("At least one expense line must remain after deletions."));
        app.dialogsDismissed();
        // The refused claim was never written, so the store holds no E2006.
        assertNull(claim("E2006"));
    }

    @Test
    public void automaticReferencesNeedNoReference() {
        // With automatic references on in demo's entry settings, the claim form hides its
        // Reference field and the reference check is skipped.
        Store.set(server.store().find("ExpenseService", "ExpenseEntrySettings", "login", "demo"), "autoExpenseReference", "1");
        openList();
        newClaim();
        assertFalse(app.shows("Reference:"));
        app.tap("0 expense lines");
        app.waitFor(AMNewExpenseDetailsActivity.class);
        addMealsLine("Taxi", "15.00");
        backToClaim();
        app.clickText("Save");
        app.waitFor(AMMyExpensesActivity.class);
        assertEquals("E2006", rows().get(5));
        // The claim is stored with an empty reference.
        assertEquals("", field("E2006", "reference"));
    }
}
