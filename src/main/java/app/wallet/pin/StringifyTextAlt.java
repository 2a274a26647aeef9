/*
 * Stream mapper that yields the String form of each CharSequence it receives; null throws, and a
 * non-CharSequence item fails on the cast.
 */
package app.wallet.pin;

import kotlin.jvm.internal.Intrinsics;

public final class StringifyTextAlt<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final StringifyTextAlt INSTANCE = new StringifyTextAlt<>();

    @Override
    public Object apply(Object value) {
        CharSequence charSequence = (CharSequence) value;
        Intrinsics.checkParameterIsNotNull(charSequence, "it");
        return charSequence.toString();
    }
}
