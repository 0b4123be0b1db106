/*
 * Checks three rules on the Loch Energy record. A lookup qualified by another field will not open
 * until that field is set. The e-mail dialog's OK stays disabled until the text looks like an
 * address. An error returned on save is shown to the user.
 */
package com.vellaro.android.workspaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceRecordActivity;

import org.junit.Test;

/** The qualifier rule, the e-mail check and a server failure shown to the user. */
public class RulesTest extends WorkspaceTestBase {

    private void openLochEnergy() {
        openWorkspace(R.id.menuAccounts);
        openRow(app.list(), "Loch Energy");
        app.waitFor(AMWorkspaceRecordActivity.class);
    }

    @Test
    public void lookupsNeedTheirQualifierFirst() {
        openLochEnergy();
        tapRow("Region");
        // Each qualified lookup shows a message naming the field to set first.
        assertTrue(app.shows("You must set Country first"));
        app.dialogsDismissed();
        tapRow("Cost centre");
        assertTrue(app.shows("You must set Project first"));
        app.dialogsDismissed();

        tapRow("Country");
        enter("IE");
        tapRow("Region");
        pick("Dublin");
        assertEquals("Dublin", rowValue("Region"));
    }

    @Test
    public void emailMustLookLikeAnAddress() {
        openLochEnergy();
        tapRow("E-mail");
        // A domain without a dot leaves OK disabled; adding .example enables it.
        app.type(R.id.dialog_edit_text, "chloe@lochenergy");
        assertFalse(app.view(R.id.dialog_button_ok).isEnabled());
        app.type(R.id.dialog_edit_text, "chloe@lochenergy.example");
        assertTrue(app.view(R.id.dialog_button_ok).isEnabled());
    }

    @Test
    public void serverFailureIsShown() {
        openLochEnergy();
        // With the record removed from the store the save fails, and the server's message is
        // shown.
        server.store().remove(record("ACC-3"));
        tapRow("Name");
        enter("Loch Energy Group");
        app.click(R.id.header_btn_right);
        assertTrue(app.texts().toString(), app.shows("The record ACC-3 no longer exists."));
    }
}
