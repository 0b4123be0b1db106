/*
 * Launch screen that loads localized messages from the messages.properties asset and sets the
 * work_screen layout. It then initializes the screen manager with the application, followed by its
 * database, connection manager and location updates, before starting the app flow.
 */
package com.vellaro.android.ui.activities;

import android.os.Bundle;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.business.PropertyFileReader;
import com.vellaro.interfaces.IApplication;

import java.io.IOException;
import java.io.InputStream;

public class AMStartupActivity extends AMBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate. A failed asset read is only printed, and startup continues.
        initLocalization();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_screen);

        AMScreenManager.INSTANCE.init((IApplication) getApplication());
        AMScreenManager.INSTANCE.initDatabase();
        AMScreenManager.INSTANCE.initConnectionManager();
        AMScreenManager.INSTANCE.registerForLocationUpdates();
        AMScreenManager.INSTANCE.appStartup();
    }

    private void initLocalization() {
        try {
            InputStream is = getAssets().open("messages.properties");
            PropertyFileReader.initLocalizationSupport(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
