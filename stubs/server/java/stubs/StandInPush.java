package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.zzaw;
import com.google.firebase.messaging.FirebaseMessagingService;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * Stand-in for the push service (Firebase Cloud Messaging in Google Play services and Google's
 * installation server), which cannot be reached from here. {@link #issueToken} leaves the app as
 * the push service leaves it once it has issued a registration token: the Firebase installation
 * is registered and the Firebase library keeps the token, so the library hands it out without
 * asking anyone. {@link #deliverToken} passes a token to the app's messaging service (the one the
 * manifest declares for MESSAGING_EVENT) through Robolectric's service controller, as the library
 * does when the push service sends one. {@link #deliverMessage} sends a message as Google's servers
 * do: the receive intent goes to the Firebase library, which starts the messaging service with it.
 */
public final class StandInPush {
    private static final int REGISTERED = 3;
    private static final long WEEK_SECONDS = 7 * 24 * 3600;

    private StandInPush() {
    }

    /** The push service issues the token to the app's default Firebase app. */
    public static void issueToken(String token) throws Exception {
        FirebaseApp app = FirebaseApp.getInstance();
        Context context = app.getApplicationContext();
        long now = System.currentTimeMillis();
        // The installation is the same on every call: a fixed Fid and fixed auth and refresh
        // tokens, valid for a week from now. The installation server would issue its own for each
        // installation.
        JSONObject installation = new JSONObject()
                .put("Fid", "cStandInInstallation00")
                .put("Status", REGISTERED)
                .put("AuthToken", "stand-in-installation-token")
                .put("RefreshToken", "stand-in-refresh-token")
                .put("TokenCreationEpochInSecs", now / 1000)
                .put("ExpiresInSecs", WEEK_SECONDS);
        File file = new File(context.getFilesDir(), "PersistedInstallation." + app.getPersistenceKey() + ".json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(installation.toString().getBytes(StandardCharsets.UTF_8));
        }
        String appVersion = Integer.toString(
                context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        JSONObject issued = new JSONObject().put("token", token).put("appVersion", appVersion).put("timestamp", now);
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|" + app.getOptions().getGcmSenderId() + "|*", issued.toString())
                .commit();
    }

    /** A new token reaches the app's messaging service. */
    public static void deliverToken(Context context, String token) {
        ServiceController<? extends FirebaseMessagingService> service = messagingService(context);
        service.get().onNewToken(token);
        service.destroy();
    }

    /**
     * A message (sender, data, notification title and body) as Google's servers send it: the
     * library's receiver hands the receive intent to firebase-iid's queue for the messaging service
     * (zzaw in 20.1.5) and starts the service, whose onStartCommand takes it from there. The library
     * posts the notification itself while the app is in the background and passes the message to
     * onMessageReceived while the app is in front. Returns once the service has handled it.
     */
    public static void deliverMessage(Context context, String from, Map<String, String> data, String title, String body)
            throws InterruptedException {
        Intent receive = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName())
                .putExtra("from", from)
                .putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.title", title)
                .putExtra("gcm.n.body", body);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            receive.putExtra(entry.getKey(), entry.getValue());
        }
        zzaw.zza().zza(context, receive);
        Intent start = shadowOf((Application) context.getApplicationContext()).getNextStartedService();
        ServiceController<? extends FirebaseMessagingService> service = messagingService(context).withIntent(start);
        service.startCommand(0, 1);
        for (long end = System.currentTimeMillis() + 10_000; !shadowOf(service.get()).isStoppedBySelf(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("the messaging service did not handle the message");
            }
        }
        service.destroy();
    }

    @SuppressWarnings("unchecked")
    private static ServiceController<? extends FirebaseMessagingService> messagingService(Context context) {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveService(event, 0);
        try {
            Class<? extends FirebaseMessagingService> type =
                    (Class<? extends FirebaseMessagingService>) Class.forName(info.serviceInfo.name);
            return Robolectric.buildService(type, event).create();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
