/*
 * Exercises approve and reject in expense approvals, from the list and from a claim's own screen,
 * and checks the result in the test server's store. Each action goes through a confirmation
 * dialog. Approving E1003 also opens a next-approver picker, which the test drives with a real
 * touch on its wheel. Afterwards the claim must leave the list, the other two claims stay in
 * order, and the store's count of claims awaiting the demo user is two. The first test also checks
 * that the menu badge shows that count.
 */
package com.vellaro.android.expenseapprovals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.vellaro.android.AppDriver;
import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMMenuActivity;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseApprovalsActivity;
import com.vellaro.android.ui.activities.expenseapprovals.AMExpenseClaimActivity;
import com.vellaro.android.ui.components.wheelscroller.ScrollerControl;
import com.vellaro.android.ui.components.wheelscroller.WheelScroller;

import org.junit.Test;

import java.util.Arrays;

public class ExpenseApprovalActionsTest extends ApprovalsTestBase {

    @Test
    public void approveFromListAfterConfirmationRemovesClaimAndDropsBadge() {
        openList();
        select("E1001");
        app.click(R.id.footer_right_button1);
        // The confirmation dialog names the claim being approved.
        assertTrue(app.shows("E1001"));
        app.click(R.id.dialog_button_ok);
        // The test polls until the row has gone, rather than checking right after the OK click.
        app.waitFor(() -> !rows().contains("E1001"));

        assertEquals(Arrays.asList("E1002", "E1003"), rows());
        assertEquals("Approved", field("E1001", "status"));
        // One of the three listed claims has been approved, so two remain awaiting the demo user.
        assertEquals(2, awaiting());

        app.click(R.id.header_btn_left);
        app.waitFor(AMMenuActivity.class);
        // The badge text is polled, so a menu that updates it after appearing still passes.
        app.waitFor(() -> "2".equals(app.<TextView>view(R.id.MenuExp_Badge).getText().toString()));
    }

    @Test
    public void approveFromClaimAsksForTheNextApproverAndForwardsTheClaim() {
        openList();
        // The arrow opens the claim screen, whereas a tap on the row body only selects the row.
        app.tapArrow(app.row(rows().indexOf("E1003")));
        app.waitFor(AMExpenseClaimActivity.class);
        app.click(R.id.footer_right_button1);
        app.click(R.id.dialog_button_ok);
        // The wait needs both a dialog and the 'Select' text, which marks the next-approver
        // picker.
        app.waitFor(() -> app.dialog() != null && app.shows("Select"));

        // the picker starts on the first approver; the user moves to the next one
        ScrollerControl picker = app.view(R.id.picker_scroller);
        assertEquals("Mark Green", picker.getText());
        tapNextItem(picker);
        assertEquals("Laura Black", picker.getText());
        app.click(R.id.picker_button);
        app.waitFor(AMExpenseApprovalsActivity.class);
        app.waitFor(() -> !rows().contains("E1003"));

        assertEquals(Arrays.asList("E1001", "E1002"), rows());
        // Forwarding sets the claim's approver to the login of the person picked, lblack, which
        // takes it off the demo user's list.
        assertEquals("lblack", claim("E1003").getAttribute("approver"));
        assertEquals(2, awaiting());
    }

    /** Taps the wheel one item below its centre, as a user picks the next entry. */
    private void tapNextItem(ScrollerControl picker) {
        WheelScroller wheel = AppDriver.find(picker, WheelScroller.class);
        // Half the wheel's height plus 1.5 item heights; for example, with a wheel 300 high and
        // items 50 high, y = 150 + 75 = 225.
        float y = wheel.getHeight() / 2f + wheel.getItemHeight() * 1.5f;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point, 50 ms apart, make a tap rather than a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
        // Settling lets the wheel finish moving before the caller reads the picker's text.
        app.settle();
    }

    @Test
    public void rejectAsksForAReasonAndDoneStaysDisabledWhileItIsBlank() {
        openList();
        select("E1002");
        app.click(R.id.footer_right_button2);
        app.click(R.id.dialog_button_ok);
        // The wait needs the reason dialog with its edit text, not just the confirmation that came
        // before it.
        app.waitFor(() -> app.dialog() != null && app.dialog().findViewById(R.id.dialog_edit_text) != null);

        assertFalse(app.view(R.id.dialog_button_ok).isEnabled());
        app.type(R.id.dialog_edit_text, "   ");
        // Spaces alone still count as blank, so Done stays disabled.
        assertFalse(app.view(R.id.dialog_button_ok).isEnabled());
        app.type(R.id.dialog_edit_text, "No receipt for the lunch");
        app.click(R.id.dialog_button_ok);
        app.waitFor(() -> !rows().contains("E1002"));

        assertEquals(Arrays.asList("E1001", "E1003"), rows());
        assertEquals("Rejected", field("E1002", "status"));
        // The reason typed is stored word for word under RejectionReason.
        assertEquals("No receipt for the lunch", field("E1002", "RejectionReason"));
        assertEquals(2, awaiting());
    }
}
