package com.vellaro.android.expenseapprovals;

import androidx.test.platform.app.InstrumentationRegistry;

import com.vellaro.android.AppTestBase;
import com.vellaro.android.R;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseApprovalsActivity;
import com.vellaro.android.ui.components.listitems.ExpenseApprovalListItem;

import org.junit.Before;
import org.w3c.dom.Element;

import java.util.ArrayList;

import stubserver.Store;

/** Steps shared by the expense approvals tests: the list screen, its rows and the stand-in's claims. */
abstract class ApprovalsTestBase extends AppTestBase {

    /** A phone's screen is in touch mode, where focusing a list selects no row. */
    @Before
    public void touchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    /** Signs in and opens expense approvals from the menu. */
    protected AMExpenseApprovalsActivity openList() {
        signIn();
        app.click(R.id.menuExp);
        return app.waitFor(AMExpenseApprovalsActivity.class);
    }

    /** Expense numbers of the rows the approvals list shows. */
    protected java.util.List<String> rows() {
        java.util.List<String> out = new ArrayList<>();
        for (int i = 0; i < app.rowCount(); i++) {
            out.add(((ExpenseApprovalListItem) app.list().getAdapter().getItem(i)).getExpense().getExpenseNo());
        }
        return out;
    }

    /** Taps the row of that claim, which selects it. */
    protected void select(String expenseNo) {
        app.tapRow(app.row(rows().indexOf(expenseNo)));
    }

    /** The stand-in's claim record. */
    protected Element claim(String expenseNo) {
        return server.store().find("ExpenseService", "Expense", "expenseNo", expenseNo);
    }

    protected String field(String expenseNo, String field) {
        return Store.get(claim(expenseNo), field);
    }

    /** Claims now awaiting the demo user's approval on the stand-in. */
    protected int awaiting() {
        return server.store().toApprove("ExpenseService", "Expense", "demo").size();
    }
}
