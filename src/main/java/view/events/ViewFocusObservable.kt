/*
 * Exposes a View's focus state as an Observable of Boolean. Subscribers first get the current
 * focus from initialValue. A FocusSubscription, installed as the view's focus-change listener,
 * then emits each change until disposal resets that listener to null.
 */
package view.events

import android.view.View
import com.jakewharton.rxbinding3.InitialValueObservable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

class ViewFocusObservable(
    private val view: View
) : InitialValueObservable<Boolean>() {

    /**
     * This is read when someone subscribes, so each subscriber starts from the focus the view has
     * at that moment.
     */
    override val initialValue: Boolean
        get() {
            return view.hasFocus()
        }

    override fun subscribeListener(observer: Observer<in Boolean>) {
        val listener = FocusSubscription(view, observer)

        observer.onSubscribe(listener)
        view.onFocusChangeListener = listener
    }

    class FocusSubscription(
        private val view: View,
        private val observer: Observer<in Boolean>
    ) : MainThreadDisposable(), View.OnFocusChangeListener {

        override fun onDispose() {
            view.onFocusChangeListener = null
        }

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (!isDisposed) {
                observer.onNext(hasFocus)
            }
        }
    }

}
