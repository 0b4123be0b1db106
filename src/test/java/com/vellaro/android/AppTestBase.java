package com.vellaro.android;

import android.widget.TextView;

import com.vellaro.android.ui.activities.AMMenuActivity;
import com.vellaro.android.ui.activities.AMSettingsActivity;
import com.vellaro.interfaces.services.web.AMConnector;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubserver.StubServer;

/**
 * Each test starts the stand-in SOAP server on loopback, seeded afresh from stubs/server/data.xml, and runs
 * the app from its launcher with an {@link AppDriver}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final File DATA = new File("stubs/server/data.xml");

    protected StubServer server;
    protected AppDriver app;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, DATA, null, null);
        app = new AppDriver();
    }

    /** The app's process outlives a test, as it outlives an exit: leave the connector as closing the app does. */
    @After
    public void stopServer() {
        AMConnector.INSTANCE.setNotConnected();
        server.stop();
    }

    /** The address a user types into Settings for the stand-in server. */
    protected String serverUrl() {
        return "http://127.0.0.1:" + server.port() + "/mobile";
    }

    /** Starts the app and waits for its menu. */
    protected AMMenuActivity startMenu() {
        app.start();
        return app.waitFor(AMMenuActivity.class);
    }

    /** Opens Settings from the menu and types the stand-in's address and the given login (nothing saved yet). */
    protected AMSettingsActivity typeSettings(String user, String password, String database) {
        app.dialogsDismissed();
        app.click(R.id.settings_btn);
        AMSettingsActivity settings = app.waitFor(AMSettingsActivity.class);
        app.type(R.id.editHost, serverUrl())
                .type(R.id.editDatabase, database)
                .type(R.id.editUsername, user)
                .type(R.id.editPassword, password);
        return settings;
    }

    /** Starts the app, enters the demo user in Settings as a new user would, saves, and waits for the signed-in menu. */
    protected AMMenuActivity signIn() {
        startMenu();
        typeSettings("demo", "demo", "DEMO");
        app.click(R.id.header_btn_right);
        AMMenuActivity menu = app.waitFor(AMMenuActivity.class);
        app.waitFor(() -> app.shows("Vellaro Demo Ltd"));
        return menu;
    }

    /** Back to the menu, whose badge then shows the count. */
    protected void assertBadgeOnMenu(int badge, String count) {
        app.back();
        app.waitFor(AMMenuActivity.class);
        app.waitFor(() -> count.equals(app.<TextView>view(badge).getText().toString()));
    }
}
