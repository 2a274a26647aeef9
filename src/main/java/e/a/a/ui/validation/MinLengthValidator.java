/*
 * Rejects strings shorter than a minimum length; a string of exactly that length passes.
 */
package e.a.a.ui.validation;

import kotlin.jvm.internal.Intrinsics;

public final class MinLengthValidator implements Validator {
    public final int minLength;

    // Bit 1 of mask selects the default minimum length (4).
    public MinLengthValidator(int minLength, int mask) {
        minLength = (mask & 1) != 0 ? 4 : minLength;
        this.minLength = minLength;
    }

    public ValidationResult validate(String str) {
        Intrinsics.checkParameterIsNotNull(str, "input");
        // With a minimum of 4, "abc" is invalid and "abcd" valid; a minimum of 0 or less accepts
        // any string, including the empty one.
        if (str.length() < this.minLength) {
            return InvalidResult.instance;
        }
        return ValidResult.instance;
    }
}
