package e.a.a.ui.validation;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Abstract base for the valid and invalid outcomes, each held as one shared instance.
 */
public abstract class ValidationResult {
    public ValidationResult(DefaultConstructorMarker marker) {
    }
}
