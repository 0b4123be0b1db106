/*
 * Tests timesheet approvals from the menu against the stub server. The tests cover the list with
 * search and refresh, list caching, and the header, lines and one line's days. They also cover
 * approving or rejecting from the list or the timesheet, the non-blank reason rule, and picking
 * the next approver. openList first checks that the menu badge reads 3 and then opens the list.
 * timesheet() reads a stored record by reference, which lets the tests both change server data and
 * check what an action stored.
 */
package com.vellaro.android.timesheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.vellaro.android.AMApplication;
import com.vellaro.android.AppTestBase;
import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMMenuActivity;
import com.vellaro.android.ui.activities.timesheetapprovals.AMTimesheetApprovalsActivity;
import com.vellaro.android.ui.activities.timesheetapprovals.AMTimesheetClaimActivity;
import com.vellaro.android.ui.activities.timesheetapprovals.AMTimesheetDetailsActivity;
import com.vellaro.android.ui.activities.timesheetapprovals.AMTimesheetDetailsLineActivity;
import com.vellaro.android.ui.components.wheelscroller.ScrollerControl;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.w3c.dom.Element;

import stubserver.Store;

/** Timesheet approvals from the menu against the stand-in server. */
public class TimesheetApprovalsTest extends AppTestBase {

    @Test
    public void listShowsTimesheetsAwaitingApprovalWithSearchAndRefresh() {
        openList();
        assertEquals(3, app.rowCount());
        // The total is the sum of the days: 5 × 7.50 + 2.00 + 0.00 = 39.50.
        assertEquals("Ref No: TS1001 | 11/01/2026 | Resource: JSMITH | Mon: 7.50 Tue: 7.50 Wed: 7.50 Thu: 7.50 Fri: 7.50"
                + " | Sat: 2.00 Sun: 0.00 | Total hours: 39.50", app.rowText(0));

        app.type(R.id.search_edit, "jones");
        app.waitFor(() -> app.rowCount() == 1);
        assertTrue(app.rowText(0).contains("TS1002"));

        // Another approver settles TS1003 on the server; refresh shows the server's list again.
        timesheet("TS1003").setAttribute("approval", "approved");
        app.click(R.id.footer_left_button);
        // With TS1003 settled on the server, refresh leaves two rows in their original order.
        app.waitFor(() -> app.rowCount() == 2);
        assertTrue(app.rowText(0).contains("TS1001"));
        assertTrue(app.rowText(1).contains("TS1002"));

        // brought back in a new process without its stub, the list closes without a layout
        Intent reopened = new Intent(app.current().getIntent()).putExtra(AMApplication.STUB_KEY_EXTRA, "0");
        // create() then destroy() runs the activity through its lifecycle; isFinishing reports
        // whether it called finish while being created.
        assertTrue(Robolectric.buildActivity(AMTimesheetApprovalsActivity.class, reopened).create().destroy().get().isFinishing());
    }

    @Test
    public void listComesFromTheDeviceWithListCachingOn() {
        startMenu();
        typeSettings("demo", "demo", "DEMO");
        // The checkbox is clicked without checking its state, so this relies on caching starting
        // off; the chained call then saves the settings.
        app.click(R.id.checkbox2).click(R.id.header_btn_right);
        app.waitFor(() -> app.shows("Vellaro Demo Ltd"));
        app.click(R.id.menuTimesh);
        app.waitFor(AMTimesheetApprovalsActivity.class);
        app.back();
        app.waitFor(AMMenuActivity.class);

        // Same count as the badge: the saved list is shown, not the server's changed resource.
        Store.set(timesheet("TS1001"), "resource", "JSMITH2");
        app.click(R.id.menuTimesh);
        app.waitFor(AMTimesheetApprovalsActivity.class);
        // The trailing bar makes the match exact, since the changed resource code begins with the
        // old one.
        assertTrue(app.rowText(0).contains("Resource: JSMITH |"));

        app.click(R.id.footer_left_button);
        app.waitFor(() -> app.rowText(0).contains("Resource: JSMITH2 |"));
    }

    @Test
    public void timesheetShowsHeaderTotalLinesAndLineDays() {
        openList();
        app.tapArrow(app.row(0));
        app.waitFor(AMTimesheetClaimActivity.class);
        // The header shows each label followed by its value, plus the count of detail lines.
        assertTrue(app.texts().containsAll(Arrays.asList("Reference:", "TS1001", "Resource code:", "JSMITH",
                "Resource:", "John Smith", "Date:", "11/01/2026", "Total hours:", "39.50", "2 detail lines")));

        app.tap("2 detail lines");
        app.waitFor(AMTimesheetDetailsActivity.class);
        assertEquals(2, app.rowCount());
        // The line total is the sum of its days: 3.50 + 1.50 + 2.00 = 7.00; this line is marked as
        // overtime.
        assertEquals("Project: P200 | Cost centre: CC20 | Mon: 0.00 Tue: 0.00 Wed: 3.50 Thu: 0.00 Fri: 1.50"
                + " | Sat: 2.00 Sun: 0.00 | Total hours: 7.00 (overtime)", app.rowText(1));

        app.tapArrow(app.row(1));
        app.waitFor(AMTimesheetDetailsLineActivity.class);
        // Comparing the whole text list checks the order of labels and values and that nothing
        // else is on screen.
        assertEquals(Arrays.asList("Back", "Timesheet Line", "Docs", "Project:", "P200", "Cost centre:", "CC20",
                "Mon:", "0.00", "Tue:", "0.00", "Wed:", "3.50", "Thu:", "0.00", "Fri:", "1.50", "Sat:", "2.00",
                "Sun:", "0.00", "Total:", "7.00"), app.texts());

        app.back();
        app.waitFor(AMTimesheetDetailsActivity.class);
        app.back();
        app.waitFor(AMTimesheetClaimActivity.class);
    }

    @Test
    public void approveFromTheListAfterConfirmation() {
        openList();
        // Tapping the row selects it without opening it; the right footer's first button then
        // approves the selection.
        app.tapRow(app.row(0));
        app.click(R.id.footer_right_button1);
        assertTrue(app.shows("Approve timesheet?"));
        // The confirmation names the timesheet being approved.
        assertTrue(app.shows("TS1001"));
        app.click(R.id.dialog_button_ok);

        app.waitFor(() -> app.rowCount() == 2);
        assertFalse(app.rowText(0).contains("TS1001"));
        Element ts = timesheet("TS1001");
        assertEquals("approved", ts.getAttribute("approval"));
        assertEquals("Approved", Store.get(ts, "status"));
        // One of the three pending timesheets is approved, so the menu badge drops to 2.
        assertBadgeOnMenu(R.id.MenuTimesh_Badge, "2");
    }

    @Test
    public void rejectFromTheTimesheetWithAReason() {
        openList();
        // Row 2 is TS1003, the one this test rejects.
        app.tapArrow(app.row(2));
        app.waitFor(AMTimesheetClaimActivity.class);
        app.click(R.id.footer_right_button2);
        assertTrue(app.shows("Reject timesheet?"));
        app.click(R.id.dialog_button_ok);
        // Confirming the reject leads to a second dialog that asks for the reason.
        assertTrue(app.shows("Reason for rejection"));
        app.type(R.id.dialog_edit_text, "Hours belong to P100");
        app.click(R.id.dialog_button_ok);

        app.waitFor(AMTimesheetApprovalsActivity.class);
        // Back on the list, the rejected timesheet is gone once the list reloads.
        app.waitFor(() -> app.rowCount() == 2);
        Element ts = timesheet("TS1003");
        assertEquals("rejected", ts.getAttribute("approval"));
        assertEquals("Hours belong to P100", ts.getAttribute("rejectReason"));
    }

    @Test
    public void rejectNeedsANonBlankReason() {
        openList();
        app.tapRow(app.row(2));
        app.click(R.id.footer_right_button2);
        // This confirms the reject; the reason dialog that follows is the one being tested.
        app.click(R.id.dialog_button_ok);
        View done = app.view(R.id.dialog_button_ok);
        assertFalse(done.isEnabled());
        app.type(R.id.dialog_edit_text, "   ");
        assertFalse(done.isEnabled());
        // Cancelling the reason dialog drops the rejection entirely.
        app.click(R.id.dialog_button_cancel);

        assertEquals(3, app.rowCount());
        // The server record is untouched and the list still has all three rows.
        assertEquals("pending", timesheet("TS1003").getAttribute("approval"));
    }

    @Test
    public void approvalAsksForTheNextApproverWhenTheServerNamesApprovers() {
        openList();
        // Row 1 is TS1002, the timesheet for which the server names approvers.
        app.tapRow(app.row(1));
        app.click(R.id.footer_right_button1);
        app.click(R.id.dialog_button_ok);
        assertTrue(app.shows("Select Approver"));
        ScrollerControl picker = app.view(R.id.picker_scroller);
        assertEquals("Jane Brown", picker.getText());
        // Only the key-up event is sent, and the next assertion shows that this alone moves the
        // wheel one entry.
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("Mark Lee", picker.getText());
        app.click(R.id.picker_button);

        app.waitFor(() -> app.rowCount() == 2);
        Element ts = timesheet("TS1002");
        assertEquals("pending", ts.getAttribute("approval"));
        // The picked approver's code is stored, approval stays pending and the timesheet leaves
        // this user's list.
        assertEquals("mlee", ts.getAttribute("approver"));
        assertBadgeOnMenu(R.id.MenuTimesh_Badge, "2");
    }

    // **************** 	Helpers		****************************

    private AMTimesheetApprovalsActivity openList() {
        signIn();
        // The badge reads 3 before the list opens, matching the three pending timesheets the tests
        // start from.
        assertEquals("3", ((TextView) app.view(R.id.MenuTimesh_Badge)).getText().toString());
        app.click(R.id.menuTimesh);
        return app.waitFor(AMTimesheetApprovalsActivity.class);
    }

    private Element timesheet(String reference) {
        // Finds the server's timesheet record by its reference.
        return server.store().find("TimesheetService", "Timesheet", "reference", reference);
    }
}
