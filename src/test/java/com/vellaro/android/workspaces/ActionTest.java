/*
 * Drives the record screen's Action button and checks the server's store afterwards. Accounts have
 * several actions and show a chooser first, contacts have one and open the form directly, and
 * activities have none and show a message. Each test enters through openRecord and fills the form
 * with the shared row, pick and enter steps, then reads the newest ActionLog entry and the
 * record's fields.
 */
package com.vellaro.android.workspaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceActionActivity;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceCostCentrePickerActivity;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceListActivity;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceProjectPickerActivity;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceRecordActivity;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceSelectorActivity;

import org.junit.Test;
import org.w3c.dom.Element;

import stubserver.Store;

/** The record footer's Action with none, one or several actions configured. */
public class ActionTest extends WorkspaceTestBase {

    /**
     * Opens the workspace, taps the arrow of the first row containing row, waits for the record
     * screen and presses footer_right_button2, the Action button there; what follows depends on
     * how many actions are configured.
     */
    private void openRecord(int menuButton, String row) {
        openWorkspace(menuButton);
        openRow(app.list(), row);
        app.waitFor(AMWorkspaceRecordActivity.class);
        app.click(R.id.footer_right_button2);
    }

    /**
     * Gives the newest ActionLog element in the store, or null when nothing was posted, so tests
     * can check both the last post and its absence.
     */
    private Element lastLog() {
        java.util.Vector<Element> logs = server.store().records("WorkspaceService", "ActionLog");
        return logs.isEmpty() ? null : logs.lastElement();
    }

    @Test
    public void chosenActionChecksCompulsoryFieldsPostsAndListRefreshes() {
        openRecord(R.id.menuAccounts, "Pennine Tools plc");
        assertTrue(app.shows("Select Action"));
        // Several account actions exist, so a picker comes first and the action form opens only
        // after a choice.
        pick("Change status");
        app.waitFor(AMWorkspaceActionActivity.class);
        assertTrue(app.shows("Choose the account's new status."));
        app.click(R.id.footer_right_button2);
        assertTrue(app.shows("Status is compulsory."));
        app.dialogsDismissed();
        tapRow("Status");
        pick("Closed");
        // submit idles the main looper 250 ms before pressing, so the press lands after the
        // footer's 200 ms tap lock.
        submit();
        app.waitFor(AMWorkspaceRecordActivity.class);

        assertEquals("Closed", field("ACC-2", "STATUS"));
        assertEquals("CHANGESTATUS", lastLog().getAttribute("action"));
        app.click(R.id.header_btn_left);
        app.waitFor(AMWorkspaceListActivity.class);
        // The Pennine row must now show Closed, which proves the list was reloaded after the
        // action; on failure the message lists every text on screen.
        assertTrue(app.texts().toString(), app.list().getAdapter().getItem(position(app.list(), "Pennine")).toString().contains("Closed"));
    }

    @Test
    public void singleActionOpensDirectly() {
        // Contacts have exactly one action, so no chooser appears.
        openRecord(R.id.menuContacts, "Ben Okafor");
        app.waitFor(AMWorkspaceActionActivity.class);
        assertTrue(app.shows("Log a call"));
        tapRow("Subject");
        enter("Price list sent");
        app.click(R.id.footer_right_button2);
        app.waitFor(AMWorkspaceRecordActivity.class);
        assertEquals("LOGCALL", lastLog().getAttribute("action"));
        assertEquals("CON-2", lastLog().getAttribute("identityKey"));
        assertEquals("Price list sent", Store.get(lastLog(), "SUBJECT"));
    }

    @Test
    public void noActionShowsMessage() {
        openRecord(R.id.menuActivities, "Quarterly review");
        assertTrue(app.shows("No actions are available for this record."));
        assertEquals(null, lastLog());
    }

    /** The action screen's project, cost-centre, view-lookup and workspace rows open their pickers. */
    @Test
    public void actionRowsOpenTheirPickers() {
        openRecord(R.id.menuAccounts, "Loch Energy");
        pick("Assign account");
        app.waitFor(AMWorkspaceActionActivity.class);
        tapRow("Owner");
        pick("Priya Khan");
        tapRow("Project");
        app.waitFor(AMWorkspaceProjectPickerActivity.class);
        selectRow(app.list(), "P300");
        app.waitFor(AMWorkspaceActionActivity.class);
        tapRow("Cost centre");
        app.waitFor(AMWorkspaceCostCentrePickerActivity.class);
        selectRow(app.list(), "CC50");
        app.waitFor(AMWorkspaceActionActivity.class);
        tapRow("Main contact");
        app.waitFor(AMWorkspaceSelectorActivity.class);
        selectRow(app.list(), "Chloe Reid");
        app.waitFor(AMWorkspaceActionActivity.class);
        // Owner is compulsory, so its label carries the leading asterisk. Project and cost-centre
        // rows show code and description, but the log and record keep only codes, e.g. Priya Khan
        // posts as PKHAN and Chloe Reid as CON-3.
        assertEquals("Priya Khan", rowValue("*Owner"));
        assertEquals("P300 - Internal overheads", rowValue("Project"));
        assertEquals("CC50 - Administration", rowValue("Cost centre"));
        assertEquals("Chloe Reid", rowValue("Main contact"));
        app.click(R.id.footer_right_button2);
        app.waitFor(AMWorkspaceRecordActivity.class);

        assertEquals("ASSIGN", lastLog().getAttribute("action"));
        assertEquals("PKHAN", Store.get(lastLog(), "OWNER"));
        assertEquals("P300", field("ACC-3", "PROJECT"));
        assertEquals("CC50", field("ACC-3", "COSTCENTRE"));
        assertEquals("CON-3", field("ACC-3", "MAINCONTACT"));
    }
}
