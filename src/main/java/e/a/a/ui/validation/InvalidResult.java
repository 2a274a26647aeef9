/*
 * Single shared result that marks a failed validation.
 */
package e.a.a.ui.validation;

public final class InvalidResult extends ValidationResult {
    public static final InvalidResult instance = new InvalidResult();

    public InvalidResult() {
        super(null);
    }
}
