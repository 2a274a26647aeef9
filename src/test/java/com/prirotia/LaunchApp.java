package com.prirotia;

import android.app.Activity;
import app.secure.SecurePrefs;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric (no *Test suffix: not part of the suite). Run by AppMain, or
 * `mvn test -Dtest=LaunchApp`. Starts the stand-ins (AppTest), then the app; prints the texts of the
 * screen the app ends up on and writes its screenshot to app.screenshot (default target/app.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp extends AppTest {
    @Test
    public void run() throws Exception {
        // Undoes prepare()'s tutorial-seen flag, so the launch starts with the tutorial not yet
        // seen.
        SecurePrefs.putBoolean(RuntimeEnvironment.getApplication(), "is_start_tutorial_shown", false);
        app.start();
        Activity screen = app.settle();
        System.out.println("screen: " + screen.getClass().getName());
        for (String text : AppRunner.texts(screen.getWindow().getDecorView())) {
            System.out.println("  text: " + text);
        }
        // A relative default resolves against the working directory.
        File shot = new File(System.getProperty("app.screenshot", "target/app.png"));
        AppRunner.screenshot(screen, shot);
        System.out.println("screenshot: " + shot.getAbsolutePath());
    }
}
