package e.a.a.ui.validation;

/**
 * Empty marker type; the shown validators that implement it return a ValidationResult.
 */
public interface Validator {
}
