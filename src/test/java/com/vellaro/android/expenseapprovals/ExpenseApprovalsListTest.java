/*
 * Signs in, checks the menu badge, opens the approvals list and checks that the search box filters
 * its rows and that the footer's left button reloads them from the server's store. rows() comes
 * from the base class and lists the claims' expense numbers in display order.
 */
package com.vellaro.android.expenseapprovals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseApprovalsActivity;

import org.junit.Test;

import java.util.Arrays;

public class ExpenseApprovalsListTest extends ApprovalsTestBase {

    @Test
    public void menuOpensClaimsAwaitingApprovalSearchFiltersAndRefreshReloads() {
        signIn();
        // The badge count of three matches the three claims the list shows below.
        assertEquals("3", app.<TextView>view(R.id.MenuExp_Badge).getText().toString());
        app.click(R.id.menuExp);
        app.waitFor(AMExpenseApprovalsActivity.class);
        assertEquals(Arrays.asList("E1001", "E1002", "E1003"), rows());
        assertTrue(app.shows("Reference: Client visit Leeds"));
        assertTrue(app.shows("Gross: £168.00"));

        // settle() lets the filter run on the typed text before the rows are read.
        app.type(R.id.search_edit, "ajones").settle();
        assertEquals(Arrays.asList("E1002"), rows());

        // a claim approved elsewhere leaves the list on refresh
        claim("E1001").setAttribute("approval", "");
        // The search is cleared before the reload, so the list is compared unfiltered and only the
        // loss of E1001 shows.
        app.type(R.id.search_edit, "").click(R.id.footer_left_button);
        assertEquals(Arrays.asList("E1002", "E1003"), rows());
    }
}
