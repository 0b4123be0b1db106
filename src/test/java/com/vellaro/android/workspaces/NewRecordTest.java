/*
 * Covers creating a record from the list header's right button: the compulsory check, the codes
 * stored on the server and the list shown afterwards, with list caching both off and on. It also
 * checks that the button is hidden for a workspace without creation fields.
 */
package com.vellaro.android.workspaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceListActivity;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceNewRecordActivity;

import org.junit.Test;

/** The list header's "+" and the new record screen. */
public class NewRecordTest extends WorkspaceTestBase {

    @Test
    public void newRecordChecksCompulsoryFieldsAndAppearsInList() {
        openWorkspace(R.id.menuAccounts);
        app.click(R.id.header_btn_right);
        app.waitFor(AMWorkspaceNewRecordActivity.class);
        assertTrue(app.shows("New Account"));
        submit();
        // Both missing compulsory fields are reported in one message, one per line.
        assertTrue(app.shows("Name is compulsory.\nType is compulsory."));
        app.dialogsDismissed();
        tapRow("Name");
        enter("Bristol Bakery");
        tapRow("Type");
        pick("Prospect");
        tapRow("City");
        enter("Bristol");
        tapRow("Country");
        enter("UK");
        tapRow("Region");
        pick("North West");
        submit();
        app.waitFor(AMWorkspaceListActivity.class);

        // The account list starts with three rows, so four means the new one was added. The store
        // holds it as ACC-4, with lookups saved by code: P for Prospect and NW for North West.
        assertEquals(4, app.rowCount());
        assertTrue(app.list().getAdapter().getItem(position(app.list(), "Bristol Bakery")).toString().contains("Bristol"));
        assertEquals("Bristol Bakery", field("ACC-4", "NAME"));
        assertEquals("P", field("ACC-4", "TYPE"));
        assertEquals("NW", field("ACC-4", "REGION"));
    }

    @Test
    public void noPlusWithoutCreationFields() {
        openWorkspace(R.id.menuActivities);
        // Activities have no creation fields, so the plus is not visible; the check accepts either
        // INVISIBLE or GONE.
        assertNotEquals(View.VISIBLE, app.view(R.id.header_btn_right).getVisibility());
    }

    /** With list caching on, the list shown after creation still holds the new record. */
    @Test
    public void newRecordInListWithListCachingOn() {
        signInWithListCaching();
        app.click(R.id.menuOpportunities);
        app.waitFor(AMWorkspaceListActivity.class);
        app.click(R.id.header_btn_right);
        app.waitFor(AMWorkspaceNewRecordActivity.class);
        tapRow("Name");
        enter("Bakery ovens");
        tapRow("Value");
        enter("9000");
        submit();
        app.waitFor(AMWorkspaceListActivity.class);
        assertEquals(4, app.rowCount());
        assertEquals("9000", field("OPP-4", "VALUE"));
    }
}
