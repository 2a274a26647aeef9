/*
 * Checks that a string is a non-negative decimal amount with at most eight fraction digits.
 */
package e.a.a.ui.validation;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class AmountValidator implements Validator {
    /**
     * One or more digits, then optionally a dot and 1 to 8 digits: "12" and "0.12345678" pass,
     * while "1.", ".5" and "1.123456789" fail.
     */
    public final Pattern decimalPattern = Pattern.compile("^\\d+(\\.\\d{1,8})?$");

    public ValidationResult validate(String str) {
        Intrinsics.checkParameterIsNotNull(str, "input");
        // Empty input fails here before the pattern runs.
        if (str.length() > 0 && decimalPattern.matcher(str).matches()) {
            return ValidResult.instance;
        }
        return InvalidResult.instance;
    }
}
