/*
 * Maps every emitted CharSequence to its String form; the parameter check rejects null items, and
 * other types fail the cast.
 */
package app.wallet.pin;

import kotlin.jvm.internal.Intrinsics;

public final class StringifyInput<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final StringifyInput INSTANCE = new StringifyInput<>();

    @Override
    public Object apply(Object value) {
        CharSequence charSequence = (CharSequence) value;
        Intrinsics.checkParameterIsNotNull(charSequence, "it");
        return charSequence.toString();
    }
}
