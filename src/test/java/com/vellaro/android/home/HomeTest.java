/*
 * Exercises the menu screen against the server that AppTestBase provides: settings kept across a
 * fresh start, sections enabled from the user's access settings, badge counts, login failures,
 * HTTP authentication, refresh and closing. Several tests change the server's store before signing
 * in, so the app reads the changed data. pendingExpenses() counts the expected badge straight from
 * the store, so no test hard-codes that number.
 */
package com.vellaro.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.vellaro.android.AppDriver;
import com.vellaro.android.AppTestBase;
import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMMenuActivity;
import com.vellaro.android.ui.activities.AMSettingsActivity;

import org.junit.Test;
import org.w3c.dom.Element;

import stubserver.Store;
import stubserver.StubServer;

/** The menu screen: Settings, signing in, HTTP authentication, refresh and exit. */
public class HomeTest extends AppTestBase {

    /** How many claims await the demo user's approval in the stand-in's store. */
    private int pendingExpenses() {
        // The count is taken from the store when called, so it must run after any change to the
        // store and before it is compared with the badge.
        return server.store().toApprove("ExpenseService", "Expense", "demo").size();
    }

    @Test
    public void settingsAreStoredAndUsedOnTheNextStart() {
        signIn();
        // Back on the menu closes the app, so no activity is left before the second driver starts.
        app.back();
        assertNull(app.current());

        // A second AppDriver starts the app afresh, so the settings it shows can come only from
        // what the first run stored.
        AppDriver again = new AppDriver();
        again.start().waitFor(() -> again.shows("Vellaro Demo Ltd"));
        again.click(R.id.settings_btn).waitFor(AMSettingsActivity.class);
        // serverUrl() is this test's server, so a match shows the host typed at sign-in was
        // stored.
        assertEquals(serverUrl(), again.<android.widget.EditText>view(R.id.editHost).getText().toString());
        assertEquals("demo", again.<android.widget.EditText>view(R.id.editUsername).getText().toString());
    }

    @Test
    public void signInEnablesSectionsByAccessSettingsAndShowsBadges() {
        // With timesheet approval turned off before sign-in, that section alone is disabled, while
        // expenses and cases stay enabled.
        Store.set(server.store().find("SystemService", "UserAccessSettings", "login", "demo"), "canApproveTimesheets", "false");
        // The count is taken before sign-in, from the same store the badge is built from.
        int pending = pendingExpenses();
        signIn();
        assertTrue(app.view(R.id.menuExp).isEnabled());
        assertFalse(app.view(R.id.menuTimesh).isEnabled());
        assertTrue(app.view(R.id.menuCases).isEnabled());
        Button badge = app.view(R.id.MenuExp_Badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(pending), badge.getText().toString());
    }

    @Test
    public void signInEndsWhenTheServerVersionCannotBeRead() {
        // With the version record removed, sign-in must still finish: the badge appears and no
        // error dialog is left open.
        server.store().remove(server.store().find("SystemService", "FocalpointVersion", "database", "DEMO"));
        signIn();
        app.waitFor(() -> app.view(R.id.MenuExp_Badge).getVisibility() == View.VISIBLE);
        assertNull(app.dialog());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndMenuStaysUsable() {
        startMenu();
        typeSettings("demo", "wrong", "DEMO");
        app.click(R.id.header_btn_right);
        app.waitFor(() -> app.shows("Invalid user name or password"));
        assertTrue(app.current() instanceof AMMenuActivity);
        // Dismissing the error must leave the menu usable, which opening Settings below shows.
        app.dialogsDismissed();
        app.click(R.id.settings_btn).waitFor(AMSettingsActivity.class);
    }

    @Test
    public void emptyFieldIsReportedAndSettingsStay() {
        startMenu();
        typeSettings("demo", "demo", "");
        app.click(R.id.header_btn_right);
        app.waitFor(() -> app.shows("Database is required."));
        // The empty field keeps the user on Settings rather than going back to the menu.
        assertTrue(app.current() instanceof AMSettingsActivity);
    }

    @Test
    public void httpAuthenticationIsAskedUntilRight() throws Exception {
        // The shared server is replaced by one built from the same DATA that also demands the HTTP
        // credentials gate and keeper.
        server.stop();
        server = StubServer.start(0, DATA, "gate", "keeper");
        startMenu();
        typeSettings("demo", "demo", "DEMO");
        app.click(R.id.header_btn_right);
        // The login dialog is recognised by its username field, so an error dialog without that
        // field does not end the wait.
        app.waitFor(() -> app.dialog() != null && app.dialog().findViewById(R.id.dialog_login_auth_username) != null);
        app.type(R.id.dialog_login_auth_username, "gate").type(R.id.dialog_login_auth_passw, "wrong").click(R.id.dialog_button_ok);
        // A wrong password brings the same dialog back instead of ending the sign-in.
        app.waitFor(() -> app.dialog() != null && app.dialog().findViewById(R.id.dialog_login_auth_username) != null);
        app.type(R.id.dialog_login_auth_username, "gate").type(R.id.dialog_login_auth_passw, "keeper").click(R.id.dialog_button_ok);
        app.waitFor(() -> app.shows("Vellaro Demo Ltd"));
    }

    @Test
    public void refreshShowsFreshCounts() {
        signIn();
        // approved elsewhere meanwhile
        Element claim = server.store().toApprove("ExpenseService", "Expense", "demo").get(0);
        // Clearing the approval attribute takes the claim out of the awaiting set, and the
        // expected count is taken after that change.
        claim.setAttribute("approval", "");
        int pending = pendingExpenses();
        app.click(R.id.refresh_btn);
        // The badge is polled until it matches, because the refresh finishes in the background.
        app.waitFor(() -> String.valueOf(pending).equals(app.<Button>view(R.id.MenuExp_Badge).getText().toString()));
    }

    @Test
    public void backOnMenuClosesTheApp() {
        signIn();
        // A null current() means no activity remains.
        app.back();
        assertNull(app.current());
    }
}
