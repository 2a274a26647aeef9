/*
 * Application subclass whose static analytics and crash-reporting initializers have empty bodies.
 */
package app;

import android.app.Application;

public class App extends Application {

    public static void initAnalytics() {
    }

    public static void initCrashReporting() {
    }
}
