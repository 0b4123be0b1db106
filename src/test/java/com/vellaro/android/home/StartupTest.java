/*
 * Starts the app with no saved settings and checks that the menu still shows its sections and
 * Settings button while a dialog reports that the default server cannot be reached.
 */
package com.vellaro.android.home;

import static org.junit.Assert.assertTrue;

import com.vellaro.android.AppTestBase;
import com.vellaro.android.R;

import org.junit.Test;

public class StartupTest extends AppTestBase {

    @Test
    public void launcherShowsMenuAndCannotConnectToDefaultServer() {
        startMenu();
        // The connection attempt fails after the menu is up, so the test waits for its dialog.
        app.waitFor(() -> app.dialog() != null);
        assertTrue(app.texts().toString(), app.shows("Unable to connect"));
        assertTrue(app.view(R.id.menuExp).isShown());
        assertTrue(app.view(R.id.menuAccounts).isShown());
        assertTrue(app.view(R.id.settings_btn).isShown());
    }
}
