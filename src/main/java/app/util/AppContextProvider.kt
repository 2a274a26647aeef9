package app.util

import android.content.Context
import api.mapping.ioToMain
import e.d.c.a.c0.AppHelpers
import io.reactivex.Observable

/** The application context and what the app reads through it. */
object AppContextProvider {

    @JvmStatic
    fun appContext(): Context = AppHelpers.appContext()

    @JvmStatic
    fun getAppContext(): Context = AppHelpers.appContext()

    @JvmStatic
    fun context(): Context = AppHelpers.appContext()

    @JvmStatic
    fun getString(id: Int, vararg args: Any?): String = AppHelpers.appContext().getString(id, *args)

    @JvmStatic
    fun getPluralString(id: Int, quantity: Int, vararg args: Any?): String =
        AppHelpers.appContext().resources.getQuantityString(id, quantity, *args)

    @JvmStatic
    fun errorMessage(error: Throwable): String = AppHelpers.errorMessage(error)

    @JvmStatic
    fun getErrorMessage(error: Throwable): String = AppHelpers.errorMessage(error)

    @JvmStatic
    fun <T : Any> schedule(observable: Observable<T>): Observable<T> = observable.ioToMain()

    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")

    @JvmStatic
    fun formatAmount(duration: Long): String = AppHelpers.formatDuration(duration)
}
