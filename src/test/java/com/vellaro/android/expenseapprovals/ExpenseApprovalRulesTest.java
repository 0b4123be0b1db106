/*
 * Checks rules around expense approvals. Approve and reject stay disabled until a row is selected,
 * and a new search clears the selection. An error from the server is shown, and the claim stays
 * listed and Submitted. On reopening, the list keeps showing the data from its first load until
 * Refresh fetches it again. The cache test ticks a settings checkbox first, then changes a claim's
 * reference in the store between two visits to see which copy the list shows.
 */
package com.vellaro.android.expenseapprovals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMMenuActivity;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseApprovalsActivity;

import org.junit.Test;

import stubserver.Store;

public class ExpenseApprovalRulesTest extends ApprovalsTestBase {

    @Test
    public void approveAndRejectNeedASelectedRow() {
        openList();
        assertFalse(app.view(R.id.footer_right_button1).isEnabled());
        assertFalse(app.view(R.id.footer_right_button2).isEnabled());
        select("E1001");
        assertTrue(app.view(R.id.footer_right_button1).isEnabled());
        assertTrue(app.view(R.id.footer_right_button2).isEnabled());
        // a new search clears the selection
        app.type(R.id.search_edit, "e100").settle();
        assertFalse(app.view(R.id.footer_right_button1).isEnabled());
        assertFalse(app.view(R.id.footer_right_button2).isEnabled());
    }

    @Test
    public void serverFailureIsShownAndTheClaimStays() {
        openList();
        // meanwhile the claim was forwarded to another approver
        claim("E1001").setAttribute("approver", "mgreen");
        select("E1001");
        app.click(R.id.footer_right_button1);
        app.click(R.id.dialog_button_ok);
        // The message names the claim, and the claim keeps its Submitted status in the store.
        app.waitFor(() -> app.shows("Expense claim E1001 is not awaiting your approval."));
        assertTrue(rows().contains("E1001"));
        assertEquals("Submitted", field("E1001", "status"));
    }

    @Test
    public void cachedListIsShownWhileItsCountMatchesTheBadge() {
        startMenu();
        typeSettings("demo", "demo", "DEMO");
        // A click toggles the checkbox, so it is clicked only when unchecked, which leaves it
        // checked either way.
        if (!app.<CheckBox>view(R.id.checkbox2).isChecked()) {
            app.click(R.id.checkbox2);
        }
        app.click(R.id.header_btn_right);
        app.waitFor(AMMenuActivity.class);
        // The company name appearing marks the menu as loaded after the settings are saved.
        app.waitFor(() -> app.shows("Vellaro Demo Ltd"));
        app.click(R.id.menuExp);
        // This first visit fills the list before the reference is changed in the store.
        app.waitFor(AMExpenseApprovalsActivity.class);
        app.click(R.id.header_btn_left);
        app.waitFor(AMMenuActivity.class);

        Store.set(claim("E1001"), "reference", "Client visit York");
        app.click(R.id.menuExp);
        app.waitFor(AMExpenseApprovalsActivity.class);
        // The old reference shows the list came from the first load, not from the changed store.
        assertTrue(app.shows("Reference: Client visit Leeds"));

        // Footer left is Refresh, which brings in the changed reference.
        app.click(R.id.footer_left_button);
        app.waitFor(() -> app.shows("Reference: Client visit York"));
    }
}
