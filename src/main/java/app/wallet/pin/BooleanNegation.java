/*
 * RxJava predicate that passes only false Boolean values; a null item fails the check, and a
 * non-Boolean item throws ClassCastException.
 */
package app.wallet.pin;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanNegation<T>
implements io.reactivex.functions.Predicate {
    public static final BooleanNegation INSTANCE = new BooleanNegation<>();

    @Override
    public boolean test(Object value) {
        Boolean flag = (Boolean) value;
        Intrinsics.checkParameterIsNotNull(flag, "it");
        return !flag;
    }
}
