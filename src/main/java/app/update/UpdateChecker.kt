/*
 * Asks the Play update service for update info and turns the answer into an optional button
 * action. The request is asynchronous, so the callback runs later through the success or failure
 * listener, not before checkForUpdate returns.
 */
package app.update

import android.content.Context
import android.os.Handler
import android.os.Looper

import app.contract.farm.ButtonAction

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import e.d.c.a.c0.AppHelpers

class UpdateChecker {

    fun checkForUpdate(
        callback: (ButtonAction?) -> Unit
    ) {
        val updateCheckCallback = UpdateCheckCallback(callback)
        val context: Context = AppHelpers.appContext()
        // A new manager is created on each call from the application context.
        val appUpdateManager = AppUpdateManagerFactory.create(context)
        Handler(Looper.getMainLooper())
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener(
            UpdateInfoListener(updateCheckCallback)
        )
        appUpdateInfoTask.addOnFailureListener(
            UpdateFailureListener(updateCheckCallback)
        )
    }

    class UpdateCheckCallback(
        private val callback: ((ButtonAction?) -> Unit)
    ) : (Int?) -> Unit {

        /**
         * Any other availability, including null, passes null to the callback.
         */
        override fun invoke(availability: Int?) {
            // 2 means an update is available
            callback.invoke(
                if (availability == 2) ButtonAction.Update() else null
            )
        }
    }
}
