/*
 * Turns clicks on one View into an Observable of Unit. Subscribing on the main thread installs a
 * ClickSubscription as the view's click listener, each click emits Unit, and disposing clears that
 * listener again.
 */
package view.events

import android.view.View
import com.jakewharton.rxbinding3.internal.checkMainThread
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

class ViewClickObservable(
    private val view: View
) : Observable<Unit>() {
    override fun subscribeActual(observer: Observer<in Unit>) {
        // Off the main thread, checkMainThread returns false, and this method returns without
        // installing a listener.
        if (!checkMainThread(observer)) return

        val listener = ClickSubscription(view, observer)

        observer.onSubscribe(listener)
        view.setOnClickListener(listener)
    }

    /**
     * A [MainThreadDisposable] that calls the specified [observer]'s [Observer.onNext]
     * when the [View] is clicked.
     */
    class ClickSubscription(
        private val view: View,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), View.OnClickListener {

        override fun onDispose() {
            view.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            // Clicks that arrive after dispose but before onDispose has run on the main thread are
            // dropped here.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }
    }
}
