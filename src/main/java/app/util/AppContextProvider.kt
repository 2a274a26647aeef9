/*
 * Resolves string and plural resources through AppHelpers.appContext(), so callers need no
 * Context, and moves observables through ioToMain.
 */
package app.util

import api.mapping.ioToMain
import e.d.c.a.c0.AppHelpers
import io.reactivex.Observable

/** The strings the app reads through the application context, and its Rx helpers. */
object AppContextProvider {

    @JvmStatic
    fun getString(id: Int, vararg args: Any?): String = AppHelpers.appContext().getString(id, *args)

    /**
     * The quantity picks the plural form for the device locale; args then fill that form's
     * placeholders.
     */
    @JvmStatic
    fun getPluralString(id: Int, quantity: Int, vararg args: Any?): String =
        AppHelpers.appContext().resources.getQuantityString(id, quantity, *args)

    @JvmStatic
    fun <T : Any> schedule(observable: Observable<T>): Observable<T> = observable.ioToMain()

    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
