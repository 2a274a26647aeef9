/*
 * Sets up process-wide state once per process: onCreate stores the application context,
 * initialises DeviceIdProvider, OnceGuard, NetworkMonitor, the Rx error handler and Firebase, and
 * registers this object with ProcessLifecycleOwner. From then on the ON_STOP and ON_START
 * callbacks keep appState in step with whether the app is visible, and each move from BACKGROUND
 * to the foreground calls BaseActivity.setAppLocked(true).
 */
package com.prirotia

import android.app.Application
import android.content.Context
import api.client.NetworkMonitor
import api.security.OnceGuard
import app.update.DeviceIdProvider
import notification.Visibility
import com.prirotia.presentation.base.BaseActivity
import e.d.c.a.c0.AppHelpers
import com.google.firebase.FirebaseApp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer

class PFApplication : Application(), LifecycleObserver {

    companion object {
        /**
         * Set in onCreate, so calling getInstance before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
        /**
         * Starting at BACKGROUND makes the first ON_START after launch take the locking branch as
         * well.
         */
        var appState = Visibility.BACKGROUND

        @JvmStatic
        fun getInstance(): Context = appContext
    }

    override fun onCreate() {
        super.onCreate()

        appContext = applicationContext
        DeviceIdProvider.initialize(this)
        OnceGuard.initialize()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        NetworkMonitor.initialize(this)
        AppHelpers.errorHandler = RxErrorHandler.instance
        FirebaseApp.initializeApp(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        // Only a FOREGROUND state is replaced, so a stop while already in BACKGROUND leaves
        // appState as it is.
        if (appState == Visibility.FOREGROUND)
            appState = appState.opposite()
    }

    /**
     * Runs when the app returns to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        if (appState == Visibility.BACKGROUND) {
            BaseActivity.setAppLocked(true)
            appState = appState.opposite()
        }
    }


    // Installed as the global error handler; errors are only inspected, never rethrown.
    private class RxErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            if (throwable is UndeliverableException) {
                throwable.message
            }
        }

        companion object {
            val instance = RxErrorHandler()
        }
    }
}
