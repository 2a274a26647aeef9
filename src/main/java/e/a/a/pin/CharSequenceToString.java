/*
 * Shared RxJava mapping function that turns each emitted CharSequence into a String.
 */
package e.a.a.pin;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CharSequenceToString<T, R> implements Function<T, R> {
    public static final CharSequenceToString instance = new CharSequenceToString();

    @Override
    public R apply(T value) {
        // An item that is not a CharSequence fails this cast, and a null item fails the check
        // below.
        CharSequence charSequence = (CharSequence) value;
        Intrinsics.checkParameterIsNotNull(charSequence, "it");
        return (R) charSequence.toString();
    }
}
