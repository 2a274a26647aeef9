package com.prirotia.network;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.prirotia.AppTest;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import stubs.StandInPush;

public class HsDebugTest extends AppTest {
    @Test
    public void debug() throws Exception {
        ShadowLog.stream = System.out;
        StandInPush.issueToken("push-token-1");
        FirebaseApp app = FirebaseApp.getInstance();
        System.out.println("HSDBG key=" + app.getPersistenceKey() + " sender=" + app.getOptions().getGcmSenderId() + " files=" + app.getApplicationContext().getFilesDir());
        System.out.println("HSDBG prefs=" + app.getApplicationContext().getSharedPreferences("com.google.android.gms.appid", 0).getAll());
        try {
            System.out.println("HSDBG result=" + Tasks.await(FirebaseInstanceId.getInstance().getInstanceId(), 20, TimeUnit.SECONDS).getToken());
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
    }
}
