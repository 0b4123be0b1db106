/*
 * Approves and rejects purchase requests through the app against the stub server. Approval starts
 * from the request screen, rejection from a selected list row with a required reason, and one
 * approval goes through a two-level approver pick. Each test waits for the list to drop the
 * handled request and then checks the stored approval attributes. Two private helpers work the
 * picker dialog: one turns its wheel with D-pad key events, the other reads the entry it shows or
 * returns null.
 */
package com.vellaro.android.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMMenuActivity;
import com.vellaro.android.ui.activities.purchaseapprovals.AMPurchaseApprovalsActivity;
import com.vellaro.android.ui.activities.purchaseapprovals.AMPurchaseRequestActivity;
import com.vellaro.android.ui.components.wheelscroller.ScrollerControl;

import java.util.Arrays;

import org.junit.Test;

public class ApproveRejectTest extends PurchaseTestBase {

    @Test
    public void approveFromRequestLeavesListAndDropsBadge() {
        openList();
        open(3001);
        app.waitFor(AMPurchaseRequestActivity.class);
        // The right footer's first button approves the open request.
        app.click(R.id.footer_right_button1);
        assertTrue(app.shows("Approve purchase request?"));
        app.clickText("Yes");
        app.waitFor(AMPurchaseApprovalsActivity.class);
        // The list reloads afterwards, so the test polls until only the two untouched requests
        // remain.
        app.waitFor(() -> rows().equals(Arrays.asList(3002, 3003)));
        assertEquals("approved", request(3001).getAttribute("approval"));
        assertEquals("Approved", field(3001, "status"));

        app.back();
        app.waitFor(AMMenuActivity.class);
        // The menu badge counts pending requests: three at the start, minus the one just approved,
        // leaves 2.
        assertEquals("2", app.<TextView>view(R.id.purchAp_Badge).getText().toString());
    }

    @Test
    public void rejectFromListNeedsReasonAndLeavesList() {
        openList();
        select(3003);
        // The second right footer button rejects the selected row.
        app.click(R.id.footer_right_button2);
        assertTrue(app.shows("Reject purchase request?"));
        app.clickText("Yes");
        // The reason dialog is recognised by its edit field, which separates it from the yes/no
        // confirmation shown before it.
        app.waitFor(() -> app.dialog() != null && app.dialog().findViewById(R.id.dialog_edit_text) != null);
        assertFalse(app.view(R.id.dialog_button_ok).isEnabled());
        app.type(R.id.dialog_edit_text, "   ");
        // Done stays disabled both for an empty reason and for one made only of spaces.
        assertFalse(app.view(R.id.dialog_button_ok).isEnabled());
        app.type(R.id.dialog_edit_text, "Over the events budget");
        app.click(R.id.dialog_button_ok);
        app.waitFor(() -> rows().equals(Arrays.asList(3001, 3002)));
        assertEquals("rejected", request(3003).getAttribute("approval"));
        assertEquals("Over the events budget", request(3003).getAttribute("rejectReason"));
    }

    @Test
    public void approverIsPickedForEachLevelThenRequestIsForwarded() {
        openList();
        select(3002);
        app.click(R.id.footer_right_button1);
        app.clickText("Yes");
        // Each approval level gets its own picker, and each one opens on its first entry.
        app.waitFor(() -> "Jordan Lee".equals(pickerShows()));
        assertTrue(app.shows("Select Approver"));
        app.click(R.id.picker_button);
        app.waitFor(() -> "Sara Khan".equals(pickerShows()));
        // The second level's choice is one step down from its first entry.
        turnPickerDown();
        assertEquals("Dana Wong", pickerShows());
        app.click(R.id.picker_button);
        app.waitFor(() -> rows().equals(Arrays.asList(3001, 3003)));
        assertEquals("pending", request(3002).getAttribute("approval"));
        assertEquals("jlee", request(3002).getAttribute("approver"));
        // The first pick is stored as approver and the second as route, each as a user code, while
        // approval stays pending.
        assertEquals("dwong", request(3002).getAttribute("route"));
    }

    /** Turns the picker's wheel one step down with the D-pad, as a user of a keypad would. */
    private void turnPickerDown() {
        View picker = app.view(R.id.picker_scroller);
        // Focus is taken first so the key events reach the wheel; a down and up pair makes one
        // press.
        picker.requestFocus();
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
        app.settle();
    }

    /** The approver the picker showing now has selected, or null without a picker. */
    private String pickerShows() {
        Dialog d = app.dialog();
        // Returns null when no dialog is up or the dialog has no scroller, so waitFor conditions
        // can poll before the picker appears without throwing.
        ScrollerControl picker = d == null ? null : (ScrollerControl) d.findViewById(R.id.picker_scroller);
        return picker == null ? null : picker.getText();
    }
}
