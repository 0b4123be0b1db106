/*
 * Drives the absence approvals screens against the stub server, which is seeded afresh for each
 * test: sign in, check the menu badge, open the list, then check rows, search, refresh, the
 * absence form, and approve, reject and forward flows. The server's Absence elements, found by
 * their primary number, are used both to change what the server returns before a refresh and to
 * check what the app's actions wrote back. The list tests wait on row counts and texts, and
 * several end by going back to the menu to check that the badge count changed.
 */
package com.vellaro.android.absences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.vellaro.android.AppTestBase;
import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMMenuActivity;
import com.vellaro.android.ui.activities.absenceapprovals.AMAbsenceActivity;
import com.vellaro.android.ui.activities.absenceapprovals.AMAbsenceApprovalsActivity;
import com.vellaro.android.ui.components.wheelscroller.ScrollerControl;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.w3c.dom.Element;

import stubserver.Store;

/** Absence approvals from the menu against the stand-in server. */
public class AbsenceApprovalsTest extends AppTestBase {

    @Test
    public void listShowsAbsencesAwaitingApprovalWithSearchAndRefresh() {
        // The seed holds three absences awaiting approval, matching the badge "3" that openList
        // checks.
        openList();
        assertEquals(3, app.rowCount());
        assertEquals("Absence No: 501 | 05/01/2026 | Type: Holiday | Resource: John Smith | From: 16/02/2026 To: 20/02/2026"
                + " | Total days: 5.00", app.rowText(0));

        // Of the three rows, only absence 503 matches "medical", so the list narrows to one row.
        app.type(R.id.search_edit, "medical");
        app.waitFor(() -> app.rowCount() == 1);
        assertTrue(app.rowText(0).contains("Absence No: 503"));

        // Another approver settles 501 on the server; refresh shows the server's list again.
        absence("501").setAttribute("approval", "approved");
        // The left footer button reloads from the server, which now leaves out the approved 501,
        // so 502 and 503 remain in that order.
        app.click(R.id.footer_left_button);
        app.waitFor(() -> app.rowCount() == 2);
        assertTrue(app.rowText(0).contains("Absence No: 502"));
        assertTrue(app.rowText(1).contains("Absence No: 503"));
    }

    @Test
    public void listComesFromTheDeviceWithListCachingOn() {
        startMenu();
        typeSettings("demo", "demo", "DEMO");
        // checkbox2 is ticked in Settings before Save; this is the list caching setting the test
        // relies on.
        app.click(R.id.checkbox2).click(R.id.header_btn_right);
        app.waitFor(() -> app.shows("Vellaro Demo Ltd"));
        // This first visit fills the saved list, which the second visit below reads instead of the
        // server.
        app.click(R.id.menuAbsense);
        app.waitFor(AMAbsenceApprovalsActivity.class);
        app.back();
        app.waitFor(AMMenuActivity.class);

        // Same count as the badge: the saved list is shown, not the server's changed name.
        Store.set(absence("501"), "resourceName", "John Smythe");
        app.click(R.id.menuAbsense);
        app.waitFor(AMAbsenceApprovalsActivity.class);
        assertEquals("Absence No: 501 | 05/01/2026 | Type: Holiday | Resource: John Smith | From: 16/02/2026 To: 20/02/2026"
                + " | Total days: 5.00", app.rowText(0));

        // Refresh asks the server again, so the changed name appears.
        app.click(R.id.footer_left_button);
        app.waitFor(() -> app.rowText(0).contains("Resource: John Smythe"));
    }

    @Test
    public void absenceShowsTotalInDaysOrHoursHolidayFiguresAndLieuRows() {
        openList();
        app.tapArrow(app.row(0));
        app.waitFor(AMAbsenceActivity.class);
        // The form runs from after "Docs" to before "Approve", in label and value pairs; remaining
        // figures subtract from the allowance, e.g. 25.00 - 7.50 = 17.50 approved, and 17.50 -
        // 5.00 = 12.50 pending.
        assertEquals(Arrays.asList("Absence No:", "501", "Resource:", "John Smith", "Type:", "Holiday", "From:", "16/02/2026",
                "To:", "20/02/2026", "Total days:", "5.00", "Holiday:", "Allowance:", "25.00", "Booked (approved):", "7.50",
                "Booked (pending):", "5.00", "Remaining (approved):", "17.50", "Remaining (pending):", "12.50",
                "Lieu allowance:", "3.00", "Lieu days:", "1.00", "Lieu pending:", "0.00"), form());

        app.back();
        app.waitFor(AMAbsenceApprovalsActivity.class);
        // Row 2 is absence 503, whose total is measured in hours.
        assertTrue(app.rowText(2).endsWith(" | Total hours: 2.50"));
        app.tapArrow(app.row(2));
        app.waitFor(AMAbsenceActivity.class);
        List<String> form = form();
        // Five label and value pairs take indices 0 to 9, so the total's pair sits at 10 and 11.
        assertEquals(Arrays.asList("Total hours:", "2.50"), form.subList(10, 12));
        // The last label is Remaining (pending), so this form has no lieu rows.
        assertEquals("Remaining (pending):", form.get(form.size() - 2));
    }

    @Test
    public void approveFromTheListAfterConfirmation() {
        openList();
        // tapRow selects the row on the list itself, so the footer buttons act on it; tapArrow
        // would open the absence form.
        app.tapRow(app.row(0));
        app.click(R.id.footer_right_button1);
        assertTrue(app.shows("Approve absence?"));
        assertTrue(app.shows("501"));
        // The confirmation names the absence number before OK sends the approval.
        app.click(R.id.dialog_button_ok);

        app.waitFor(() -> app.rowCount() == 2);
        assertFalse(app.rowText(0).contains("501"));
        assertEquals("approved", absence("501").getAttribute("approval"));
        // The badge drops from 3 to 2 once 501 leaves the list.
        assertBadgeOnMenu(R.id.AbsAprovals_Badge, "2");
    }

    @Test
    public void rejectFromTheAbsenceWithAReason() {
        openList();
        app.tapArrow(app.row(2));
        app.waitFor(AMAbsenceActivity.class);
        // From the form, rejection asks to confirm first, then asks for a reason in a second
        // dialog.
        app.click(R.id.footer_right_button2);
        assertTrue(app.shows("Reject absence?"));
        app.click(R.id.dialog_button_ok);
        assertTrue(app.shows("Reason for rejection"));
        app.type(R.id.dialog_edit_text, "Please move it to the morning");
        app.click(R.id.dialog_button_ok);

        // After rejecting, the app returns to the list, now without 503.
        app.waitFor(AMAbsenceApprovalsActivity.class);
        app.waitFor(() -> app.rowCount() == 2);
        Element absence = absence("503");
        assertEquals("rejected", absence.getAttribute("approval"));
        assertEquals("Please move it to the morning", absence.getAttribute("rejectReason"));
    }

    @Test
    public void rejectNeedsANonBlankReason() {
        openList();
        app.tapRow(app.row(2));
        app.click(R.id.footer_right_button2);
        app.click(R.id.dialog_button_ok);
        View done = app.view(R.id.dialog_button_ok);
        // Done stays disabled for an empty reason, and the next check shows a reason of only
        // spaces is refused too.
        assertFalse(done.isEnabled());
        app.type(R.id.dialog_edit_text, "   ");
        assertFalse(done.isEnabled());
        // Cancelling sends nothing: all three rows stay, and the server still holds 503 as
        // pending.
        app.click(R.id.dialog_button_cancel);

        assertEquals(3, app.rowCount());
        assertEquals("pending", absence("503").getAttribute("approval"));
    }

    @Test
    public void approvalAsksForTheNextApproverWhenTheServerNamesApprovers() {
        openList();
        app.tapRow(app.row(1));
        app.click(R.id.footer_right_button1);
        app.click(R.id.dialog_button_ok);
        // For 502 the server names approvers, so confirming opens a picker instead of finishing.
        assertTrue(app.shows("Select Approver"));
        ScrollerControl picker = app.view(R.id.picker_scroller);
        assertEquals("Jane Brown", picker.getText());
        // A D-pad down key moves the picker from its first name to the next.
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("Mark Lee", picker.getText());
        app.click(R.id.picker_button);

        app.waitFor(() -> app.rowCount() == 2);
        Element absence = absence("502");
        assertEquals("pending", absence.getAttribute("approval"));
        // Forwarding keeps the absence pending and stores the chosen approver's user id, not the
        // name shown.
        assertEquals("mlee", absence.getAttribute("approver"));
        assertBadgeOnMenu(R.id.AbsAprovals_Badge, "2");
    }

    // **************** 	Helpers		****************************

    private AMAbsenceApprovalsActivity openList() {
        signIn();
        assertEquals("3", ((TextView) app.view(R.id.AbsAprovals_Badge)).getText().toString());
        app.click(R.id.menuAbsense);
        return app.waitFor(AMAbsenceApprovalsActivity.class);
    }

    private Element absence(String primary) {
        // The returned element is live server data, so setting an attribute on it changes what the
        // next request receives.
        return server.store().find("AbsenceRequestService", "Absence", "primary", primary);
    }

    /** The texts of the absence form: the screen's texts between the header and the footer buttons. */
    private List<String> form() {
        List<String> texts = app.texts();
        // Both markers must be on screen: without "Approve" the end index is -1 and subList
        // throws.
        return texts.subList(texts.indexOf("Docs") + 1, texts.indexOf("Approve"));
    }
}
