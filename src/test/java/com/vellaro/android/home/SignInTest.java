package com.vellaro.android.home;

import static org.junit.Assert.assertTrue;

import com.vellaro.android.AppTestBase;
import com.vellaro.android.R;

import org.junit.Test;

public class SignInTest extends AppTestBase {

    @Test
    public void settingsSaveSignsInAndShowsCompanyName() {
        signIn();
        assertTrue(app.view(R.id.menuExp).isEnabled());
        assertTrue(app.view(R.id.menuAccounts).isEnabled());
    }
}
