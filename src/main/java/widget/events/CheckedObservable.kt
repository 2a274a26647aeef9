package widget.events

import android.widget.CompoundButton
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.internal.checkMainThread
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * Create an observable of check state changes for the [CompoundButton] instance.
 *
 * @param view a [CompoundButton] instance
 */
class CheckedObservable(
    private val view: CompoundButton
) : InitialValueObservable<Boolean>() {
    /**
     * The current state is emitted on subscribe, before any user change.
     */
    override val initialValue: Boolean get() = view.isChecked

    override fun subscribeListener(observer: Observer<in Boolean>) {
        // Off the main thread, the observer gets an error and no listener is registered.
        if (!checkMainThread(observer)) return

        val listener = CheckedSubscription(view, observer)

        observer.onSubscribe(listener)
        // This replaces any existing checked-change listener, so only the latest subscriber is
        // notified. Disposing clears the listener entirely.
        view.setOnCheckedChangeListener(listener)
    }

    /**
     * A [MainThreadDisposable] that notifies when the [CompoundButton] check state changes.
     */
    class CheckedSubscription(
        private val view: CompoundButton,
        private val observer: Observer<in Boolean>
    ) : MainThreadDisposable(), CompoundButton.OnCheckedChangeListener {

        override fun onDispose() {
            view.setOnCheckedChangeListener(null)
        }

        override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            // A change that arrives after disposal is ignored.
            if (!isDisposed) {
                observer.onNext(isChecked)
            }
        }
    }

}
