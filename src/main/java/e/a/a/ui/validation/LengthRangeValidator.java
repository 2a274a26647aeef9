/*
 * Checks that a string's length lies in an inclusive range and reports WRONG_LENGTH otherwise; the
 * no-argument constructor sets bits 1 and 2, giving the range 4 to 6.
 */
package e.a.a.ui.validation;

import kotlin.jvm.internal.Intrinsics;

public final class LengthRangeValidator implements TextValidator {
    public final int minLength;
    public final int maxLength;

    // Bits of mask select the default minimum (4) and maximum (6) lengths.
    public LengthRangeValidator(int minLength, int maxLength, int mask) {
        int min = (mask & 1) != 0 ? 4 : minLength;
        int max = (mask & 2) != 0 ? 6 : maxLength;
        this.minLength = min;
        this.maxLength = max;
    }

    public LengthRangeValidator() {
        this(0, 0, 3);
    }

    public ValidationState validate(String str) {
        Intrinsics.checkParameterIsNotNull(str, "input");
        int min = this.minLength;
        // Adding 1 turns the exclusive test below into an inclusive upper bound: with 4 to 6,
        // lengths 4, 5 and 6 are VALID, while 3, 7 and the empty string give WRONG_LENGTH, not
        // EMPTY.
        int limit = this.maxLength + 1;
        int length = str.length();
        if (min <= length && limit > length) {
            return ValidationState.VALID;
        }

        return ValidationState.WRONG_LENGTH;
    }
}
