package app.update

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo

/** Hands the store's answer on as its update availability. */
class UpdateInfoListener(
    private val callback: (Int?) -> Unit
) : OnSuccessListener<AppUpdateInfo> {

    override fun onSuccess(info: AppUpdateInfo) {
        // Always an update-availability constant here; null comes only from the failure listener.
        callback(info.updateAvailability())
    }
}
