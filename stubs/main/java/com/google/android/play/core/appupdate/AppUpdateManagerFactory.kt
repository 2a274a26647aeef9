// Stand-in for Play Core's in-app update client (com.google.android.play:app-update): the store
// service it asks is not here, so it answers "no update" unless a test calls setUpdateAvailable.
// Only the members the app calls, in the real package.
package com.google.android.play.core.appupdate

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** What the store says about this app: updateAvailability 1 = no update, 2 = update available. */
class AppUpdateInfo(private val availability: Int) {
    fun updateAvailability(): Int = availability
}

interface AppUpdateManager {
    val appUpdateInfo: Task<AppUpdateInfo>
}

object AppUpdateManagerFactory {
    private var availability = 1

    @JvmStatic
    fun create(context: Context): AppUpdateManager = object : AppUpdateManager {
        // Already complete on return; Play Core's task completes later.
        override val appUpdateInfo: Task<AppUpdateInfo>
            get() = Tasks.forResult(AppUpdateInfo(availability))
    }

    /** A test's own call: the store now has a newer version of the app, or no longer has one. */
    @JvmStatic
    fun setUpdateAvailable(available: Boolean) {
        availability = if (available) 2 else 1
    }
}
