/*
 * RxJava mapper that turns each CharSequence item into a String via toString(); a null item fails
 * the Kotlin parameter check and throws.
 */
package app.wallet.pin;

import kotlin.jvm.internal.Intrinsics;

public final class StringifyCharSequence<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final StringifyCharSequence INSTANCE = new StringifyCharSequence<>();

    @Override
    public Object apply(Object value) {
        CharSequence charSequence = (CharSequence) value;
        Intrinsics.checkParameterIsNotNull(charSequence, "it");
        return charSequence.toString();
    }
}
