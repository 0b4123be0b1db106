package com.vellaro.android.expenseapprovals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.vellaro.android.AppTestBase;
import com.vellaro.android.R;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseApprovalsActivity;
import com.vellaro.android.ui.components.List;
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

    /** The List of the screen in front. */
    protected List list() {
        return find(app.current().getWindow().getDecorView());
    }

    private static List find(View v) {
        if (v instanceof List) {
            return (List) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                List l = find(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /** Expense numbers of the rows the approvals list shows. */
    protected java.util.List<String> rows() {
        java.util.List<String> out = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            out.add(((ExpenseApprovalListItem) list().getAdapter().getItem(i)).getExpense().getExpenseNo());
        }
        return out;
    }

    /** The view of the row at that position, as the list renders it. */
    protected View row(int position) {
        return list().getAdapter().getView(position, null, list());
    }

    /** Taps the row of that claim, which selects it. */
    protected void select(String expenseNo) {
        row(rows().indexOf(expenseNo)).performClick();
        app.settle();
    }

    /** Taps the arrow of the row at that position. */
    protected void openRow(int position) {
        row(position).findViewById(R.id.list_item_image_btn).performClick();
        app.settle();
    }

    /** Taps the screen's text as a user would: the tap reaches the nearest view around it that listens for clicks. */
    protected void tap(String text) {
        View v = findText(app.current().getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + app.texts());
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.settle();
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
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
