/*
 * Shared RxJava predicate that lets through only strings of at most 12 characters.
 */
package e.a.a.pin;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class MaxLength12Filter<T> implements Predicate {
    public static final MaxLength12Filter instance = new MaxLength12Filter();

    @Override
    public boolean test(Object value) {
        String str = (String) value;
        Intrinsics.checkParameterIsNotNull(str, "it");
        // A length of 12 passes and 13 is dropped; the empty string passes.
        if (str.length() <= 12) {
            return true;
        }
        return false;
    }
}
