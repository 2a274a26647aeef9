/*
 * Streams the text of a TextView. Subscribers first receive the current text as initialValue, and
 * then each onTextChanged callback emits the new text through TextSubscription. That subscription
 * is added alongside any other TextWatchers and removes only itself on dispose.
 */
package widget.events

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * Implementation of an [InitialValueObservable] for `android.widget.TextView` (and subclasses) text change
 * event.
 *
 * @param view a `android.widget.TextView` instance
 */
class TextObservable(
    private val view: TextView
) : InitialValueObservable<CharSequence>() {

    override val initialValue: CharSequence get() = view.text

    override fun subscribeListener(observer: Observer<in CharSequence>) {
        val listener = TextSubscription(view, observer)

        observer.onSubscribe(listener)
        // addTextChangedListener keeps existing watchers, so several subscriptions can observe the
        // same view at once.
        view.addTextChangedListener(listener)
    }

    /**
     * A [MainThreadDisposable] that notifies when `android.widget.TextView` text changes.
     */
    class TextSubscription(
        private val view: TextView,
        private val observer: Observer<in CharSequence>
    ) : MainThreadDisposable(), TextWatcher {

        /**
         * Only onTextChanged emits. The before and after callbacks exist because TextWatcher
         * requires them, and they do nothing.
         */
        override fun afterTextChanged(s: Editable) = Unit

        override fun onDispose() {
            view.removeTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!isDisposed) {
                observer.onNext(s)
            }
        }
    }
}
