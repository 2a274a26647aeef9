/*
 * Checks that a PIN uses only ASCII letters, digits and a fixed set of punctuation, reporting
 * WRONG_CHARS otherwise.
 */
package e.a.a.ui.validation;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class PinCharsetValidator implements TextValidator {
    /**
     * The + needs at least one character, so the empty string gives WRONG_CHARS, and so do spaces
     * and non-ASCII letters.
     */
    public final Pattern charsetPattern = Pattern.compile("^[a-zA-Z0-9!@#$%^&*()\\-+=?:.,;_\"/'\\\\]+$");

    public ValidationState validate(String str) {
        Intrinsics.checkParameterIsNotNull(str, "input");
        if (charsetPattern.matcher(str).matches()) {
            return ValidationState.VALID;
        }
        return ValidationState.WRONG_CHARS;
    }
}
