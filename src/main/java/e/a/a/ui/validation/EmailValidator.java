/*
 * Checks a string against the platform's email address pattern, returning the shared valid or
 * invalid result.
 */
package e.a.a.ui.validation;

import android.util.Patterns;

import kotlin.jvm.internal.Intrinsics;

public final class EmailValidator implements Validator {
    public ValidationResult validate(String str) {
        Intrinsics.checkParameterIsNotNull(str, "input");
        // Empty input is invalid without running the matcher.
        if (str.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(str).matches()) {
            return ValidResult.instance;
        }
        return InvalidResult.instance;
    }
}
