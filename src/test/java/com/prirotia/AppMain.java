package com.prirotia;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * A plain main() that runs the app under Robolectric. There is no public Robolectric API to create a
 * sandbox without a JUnit runner, so this drives JUnitCore over a Robolectric-annotated class.
 *   mvn -q test-compile exec:exec@run-app
 */
public final class AppMain {
    public static void main(String[] args) {
        // same as surefire's argLine; must be set before Robolectric starts
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Failures are printed rather than thrown, so the summary always appears.
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader());
            f.getException().printStackTrace();
        }
        System.out.println("AppMain: " + (result.wasSuccessful() ? "OK" : "FAILED") + " in " + result.getRunTime() + " ms");
        if (!java.util.Arrays.asList(args).contains("--no-exit")) {   // exec:java runs inside Maven's JVM
            // Exit code 0 only when every test passed.
            System.exit(result.wasSuccessful() ? 0 : 1);
        }
    }
}
