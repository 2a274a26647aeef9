package e.a.a.ui.validation;

import k.y.c.f;

/**
 * Base of the two singleton results; the marker argument is unused.
 */
public abstract class ValidationResult {
    public ValidationResult(f marker) {
    }
}
