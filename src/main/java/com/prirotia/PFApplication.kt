package com.prirotia

import android.app.Application
import android.content.Context
import api.client.NetworkMonitor
import api.security.OnceGuard
import app.update.DeviceIdProvider
import notification.Visibility
import com.prirotia.presentation.base.BaseActivity
import e.d.c.a.c0.u_2
import n.o.g
import n.o.k_2
import n.o.s_2
import n.o.t_2
import p.a.q.e_2
import p.a.r.c

class PFApplication : Application(), k_2 {

    companion object {
        lateinit var appContext: Context
        var appState = Visibility.BACKGROUND
    }

    override fun onCreate() {
        super.onCreate()

        // appContext is assigned before the initializers below run, so it is already set for any
        // code they call.
        appContext = applicationContext
        DeviceIdProvider.initialize(this)
        OnceGuard.initialize()
        t_2.K1.H1.a(this)
        NetworkMonitor.initialize(this)
        u_2.c_3 = RxErrorHandler.instance
    }

    @s_2(g.a.ON_STOP)
    fun onMoveToBackground() {
        // A repeated ON_STOP while already BACKGROUND leaves the state unchanged.
        if (appState == Visibility.FOREGROUND)
            appState = appState.opposite()
    }

    /**
     * Runs when the app returns to the foreground.
     */
    @s_2(g.a.ON_START)
    fun onMoveToForeground() {
        if (appState == Visibility.BACKGROUND) {
            // This runs only on a BACKGROUND-to-FOREGROUND switch. Because appState starts as
            // BACKGROUND, the first ON_START also triggers it.
            BaseActivity.setPassed(true)
            appState = appState.opposite()
        }
    }


    // Installed as the global error handler; errors are only inspected, never rethrown.
    private class RxErrorHandler : c<Throwable> {
        override fun accept(throwable: Throwable) {
            if (throwable is e_2) {
                throwable.message
            }
        }

        companion object {
            /**
             * One shared handler instance is installed for the whole process.
             */
            val instance = RxErrorHandler()
        }
    }
}
