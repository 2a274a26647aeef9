package app.wallet.pin;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared mapper that turns emitted text into a String.
 */
public final class StringifyText<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final StringifyText INSTANCE = new StringifyText<>();

    @Override
    public Object apply(Object object2) {
        // A non-CharSequence input throws ClassCastException here.
        CharSequence charSequence = (CharSequence) object2;
        Intrinsics.checkParameterIsNotNull(charSequence, "it");
        return charSequence.toString();
    }
}
