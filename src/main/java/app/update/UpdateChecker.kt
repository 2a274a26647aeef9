package app.update

import android.content.Context
import android.os.Handler
import android.os.Looper

import app.contract.farm.ButtonAction

import e.d.a.d.a.a.f
import e.d.a.d.a.h.k_2
import e.d.a.d.a.h.o_2
import e.d.c.a.c0.u_2

import n.x.w_2

class UpdateChecker {

    fun checkForUpdate(
        callback: (ButtonAction?) -> Unit
    ) {
        val updateCheckCallback = UpdateCheckCallback(callback)
        val context: Context = u_2.a()
        val appUpdateManager = f(context)
        Handler(Looper.getMainLooper())
        e.d.a.d.a.a.b(context)
        val packageName = context.packageName
        val appUpdateInfoTask: o_2<Any> = if (appUpdateManager.a != null) {
            f.e_4.a(4, "requestUpdateInfo(%s)", arrayOf<Any>(packageName))
            val taskSource = k_2<Any>()
            appUpdateManager.a.a(
                e.d.a.d.a.a.d(appUpdateManager, taskSource, packageName, taskSource)
            )
            taskSource.a
        } else {
            f.e_4.a(6, "onError(%d)", arrayOf<Any>(-9))
            w_2.a(e.d.a.d.a.d.a(-9))
        }
        appUpdateInfoTask.a(
            UpdateInfoListener(updateCheckCallback)
        )
        appUpdateInfoTask.a(
            e.d.a.d.a.h.d.a,
            UpdateResultListener(updateCheckCallback)
        )
    }

    class UpdateCheckCallback(
        private val callback: ((ButtonAction?) -> Unit)
    ) : (Int?) -> Unit {

        override fun invoke(availability: Int?) {
            // 2 means an update is available
            callback.invoke(
                if (availability == 2) ButtonAction.Update() else null
            )
        }
    }
}
