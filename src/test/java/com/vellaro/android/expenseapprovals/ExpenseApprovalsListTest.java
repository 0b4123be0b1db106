package com.vellaro.android.expenseapprovals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vellaro.android.R;

import org.junit.Test;

import java.util.Arrays;

import stubserver.Store;

public class ExpenseApprovalsListTest extends ApprovalsTestBase {

    @Test
    public void menuOpensClaimsAwaitingApprovalSearchFiltersAndRefreshReloads() {
        signIn();
        assertEquals("3", app.<android.widget.TextView>view(R.id.MenuExp_Badge).getText().toString());
        app.click(R.id.menuExp);
        app.waitFor(com.vellaro.android.ui.activities.expenseapprovals.AMExpenseApprovalsActivity.class);
        assertEquals(Arrays.asList("E1001", "E1002", "E1003"), rows());
        assertTrue(app.shows("Reference: Client visit Leeds"));
        assertTrue(app.shows("Gross: £168.00"));

        app.type(R.id.search_edit, "ajones").settle();
        assertEquals(Arrays.asList("E1002"), rows());

        // a claim approved elsewhere leaves the list on refresh
        server.store().find("ExpenseService", "Expense", "expenseNo", "E1001").setAttribute("approval", "");
        app.type(R.id.search_edit, "").click(R.id.footer_left_button);
        assertEquals(Arrays.asList("E1002", "E1003"), rows());
    }
}
