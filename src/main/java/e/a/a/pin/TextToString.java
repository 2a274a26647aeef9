/*
 * Shared RxJava mapping function that converts each emitted CharSequence to a String.
 */
package e.a.a.pin;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class TextToString<T, R> implements Function<T, R> {
    public static final TextToString instance = new TextToString();

    @Override
    public R apply(T value) {
        // An item that is not a CharSequence fails this cast.
        CharSequence charSequence = (CharSequence) value;
        Intrinsics.checkParameterIsNotNull(charSequence, "it");
        return (R) charSequence.toString();
    }
}
