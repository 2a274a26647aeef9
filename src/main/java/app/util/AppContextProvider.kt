package app.util

import android.content.Context
import api.mapping.ioToMain
import e.d.c.a.c0.u_2
import io.reactivex.Observable

/** The application context and what the app reads through it. */
object AppContextProvider {

    @JvmStatic
    fun appContext(): Context = u_2.a()

    @JvmStatic
    fun getAppContext(): Context = u_2.a()

    @JvmStatic
    fun context(): Context = u_2.a()

    @JvmStatic
    fun getString(id: Int, vararg args: Any?): String = u_2.a().getString(id, *args)

    @JvmStatic
    fun getPluralString(id: Int, quantity: Int, vararg args: Any?): String =
        u_2.a().resources.getQuantityString(id, quantity, *args)

    @JvmStatic
    fun errorMessage(error: Throwable): String = u_2.b(error)

    @JvmStatic
    fun getErrorMessage(error: Throwable): String = u_2.b(error)

    @JvmStatic
    fun <T : Any> schedule(observable: Observable<T>): Observable<T> = observable.ioToMain()

    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")

    @JvmStatic
    fun formatAmount(duration: Long): String = u_2.b(duration)
}
