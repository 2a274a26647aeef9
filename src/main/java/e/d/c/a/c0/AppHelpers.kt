package e.d.c.a.c0

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import api.mapping.OAuthErrorMapper
import api.mapping.OAuthResponseMapper
import com.prirotia.PFApplication
import com.prirotia.R
import com.prirotia.network.models.v3.NetworkErrorUtil
import com.prirotia.network.models.v3.NetworkException
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import java.util.concurrent.TimeUnit

/** The app's own shared helpers (context, resources, Rx hooks, messages). */
object u_2 {

    /** The application context. */
    @JvmStatic
    fun a(): Context = PFApplication.appContext

    @JvmStatic
    fun a(file: File) {
        file.delete()
    }

    /** The pepper of the exported key text: the same on every device, so an export imports anywhere. */
    @JvmStatic
    fun a(context: Context): ByteArray = context.packageName.toByteArray()

    /** An OAuth call: an answer that carries an error, or a failed call, becomes its NetworkException. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : Any> a(single: Single<T>): Single<T> =
        single.flatMap(OAuthResponseMapper.INSTANCE as Function<T, SingleSource<T>>)
            .onErrorResumeNext(OAuthErrorMapper.INSTANCE as Function<Throwable, SingleSource<T>>)

    @JvmStatic
    fun <T : Any> b(observable: Observable<T>): Observable<T> = RxJavaPlugins.onAssembly(observable)

    @JvmStatic
    fun <T : Any> b(single: Single<T>): Single<T> = RxJavaPlugins.onAssembly(single)

    /** The text shown to the user for an error. */
    @JvmStatic
    fun b(error: Throwable): String =
        ((error as? NetworkException) ?: NetworkErrorUtil.handleError(error)).message ?: f(R.string.msg_err_etc)

    /** A duration in milliseconds as days, else hours, else minutes. */
    @JvmStatic
    fun b(duration: Long): String {
        val days = TimeUnit.MILLISECONDS.toDays(duration).toInt()
        val hours = TimeUnit.MILLISECONDS.toHours(duration).toInt()
        val minutes = TimeUnit.MILLISECONDS.toMinutes(duration).toInt()
        val resources = a().resources
        return when {
            days > 0 -> resources.getQuantityString(R.plurals.lbl_days, days, days)
            hours > 0 -> resources.getQuantityString(R.plurals.lbl_hours, hours, hours)
            else -> resources.getQuantityString(R.plurals.lbl_minutes, minutes, minutes)
        }
    }

    @JvmStatic
    fun e(id: Int): Drawable = ContextCompat.getDrawable(a(), id)!!

    @JvmStatic
    fun f(id: Int): String = a().getString(id)

    /** The handler of errors that no subscriber receives. */
    @JvmStatic
    var c_3: Consumer<in Throwable>? = null
        set(value) {
            field = value
            RxJavaPlugins.setErrorHandler(value)
        }
}
