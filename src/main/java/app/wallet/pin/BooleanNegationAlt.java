/*
 * Filters a Boolean stream down to its false values; null fails the parameter check, and any
 * non-Boolean item throws on the cast.
 */
package app.wallet.pin;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanNegationAlt<T>
implements io.reactivex.functions.Predicate {
    public static final BooleanNegationAlt INSTANCE = new BooleanNegationAlt<>();

    @Override
    public boolean test(Object value) {
        Boolean flag = (Boolean) value;
        Intrinsics.checkParameterIsNotNull(flag, "it");
        return !flag;
    }
}
