/*
 * RxJava consumer that accepts every item and does nothing with it.
 */
package app.wallet.pin;

public final class VoidConsumer<T>
implements io.reactivex.functions.Consumer {
    public static final VoidConsumer INSTANCE = new VoidConsumer<>();

    @Override
    public void accept(Object value) {
    }
}
