package e.d.c.a.c0

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.util.AppContextProvider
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
object AppHelpers {

    /** The application context. */
    @JvmStatic
    fun appContext(): Context = PFApplication.appContext

    @JvmStatic
    fun deleteFile(file: File) {
        // The result of delete is not read, so a missing file passes silently.
        file.delete()
    }

    /** The pepper of the exported key text: the same on every device, so an export imports anywhere. */
    @JvmStatic
    fun keyPepper(context: Context): ByteArray = context.packageName.toByteArray()

    /** An OAuth call: an answer that carries an error, or a failed call, becomes its NetworkException. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : Any> mapOAuthErrors(single: Single<T>): Single<T> =
        single.flatMap(OAuthResponseMapper.INSTANCE as Function<T, SingleSource<T>>)
            .onErrorResumeNext(OAuthErrorMapper.INSTANCE as Function<Throwable, SingleSource<T>>)

    /**
     * Without an installed assembly hook, RxJavaPlugins returns the source unchanged.
     */
    @JvmStatic
    fun <T : Any> onObservableAssembly(observable: Observable<T>): Observable<T> = RxJavaPlugins.onAssembly(observable)

    @JvmStatic
    fun <T : Any> onSingleAssembly(single: Single<T>): Single<T> = RxJavaPlugins.onAssembly(single)

    /** The text shown to the user for an error. */
    @JvmStatic
    fun errorMessage(error: Throwable): String =
        ((error as? NetworkException) ?: NetworkErrorUtil.handleError(error)).message ?: AppContextProvider.getString(R.string.msg_err_etc)

    /** A duration in milliseconds as days, else hours, else minutes. */
    @JvmStatic
    fun formatDuration(duration: Long): String {
        // Only the largest whole unit is shown: 25 hours (90,000,000 ms) give 1 day, and under a
        // minute gives 0 minutes.
        val days = TimeUnit.MILLISECONDS.toDays(duration).toInt()
        val hours = TimeUnit.MILLISECONDS.toHours(duration).toInt()
        val minutes = TimeUnit.MILLISECONDS.toMinutes(duration).toInt()
        val resources = appContext().resources
        return when {
            days > 0 -> resources.getQuantityString(R.plurals.lbl_days, days, days)
            hours > 0 -> resources.getQuantityString(R.plurals.lbl_hours, hours, hours)
            else -> resources.getQuantityString(R.plurals.lbl_minutes, minutes, minutes)
        }
    }

    /**
     * A null from ContextCompat throws here rather than at its use.
     */
    @JvmStatic
    fun getDrawable(id: Int): Drawable = ContextCompat.getDrawable(appContext(), id)!!

    /** The handler of errors that no subscriber receives. */
    @JvmStatic
    var errorHandler: Consumer<in Throwable>? = null
        set(value) {
            // Null restores RxJava's default handling of undeliverable errors.
            field = value
            RxJavaPlugins.setErrorHandler(value)
        }
}
