package com.vellaro.android;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): starts the stand-in server, launches the app from its launcher activity,
 * enters the server's address and the demo user in Settings as a new user would, lets the app settle,
 * then prints the visible texts of the screen it reached (and of any dialog over it) and writes
 * target/start.png. Not part of the test suite: run it with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        signIn();
        System.out.println("Screen: " + app.current().getClass().getName());
        for (Dialog d : app.dialogs()) {
            System.out.println("Dialog over it: " + d.getClass().getName());
        }
        for (String text : app.texts()) {
            System.out.println("  " + text);
        }
        File png = app.screenshot(new File("target/start.png"));
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
