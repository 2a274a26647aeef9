package e.a.a.ui.validation;

/**
 * Single shared result that marks a passed validation; instance and INSTANCE point to the same
 * object.
 */
public final class ValidResult extends ValidationResult {
    public static final ValidResult instance = new ValidResult();
    public static final ValidResult INSTANCE = instance;

    public ValidResult() {
        super(null);
    }
}
