/*
 * Shared RxJava predicate that lets through only strings of at most 6 characters.
 */
package e.a.a.pin;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class MaxLength6Filter<T> implements Predicate {
    public static final MaxLength6Filter instance = new MaxLength6Filter();

    @Override
    public boolean test(Object value) {
        String str = (String) value;
        Intrinsics.checkParameterIsNotNull(str, "it");
        // A length of 6 passes and 7 is dropped; the empty string passes.
        if (str.length() <= 6) {
            return true;
        }
        return false;
    }
}
