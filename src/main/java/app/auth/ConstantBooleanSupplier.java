/*
 * Wraps a fixed Boolean as a zero-argument Kotlin function, so each invoke() returns the value
 * given at construction.
 */
package app.auth;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConstantBooleanSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    public final Boolean value;

    public ConstantBooleanSupplier(Boolean value) {
        super(0);
        this.value = value;
    }

    @Override
    public Boolean invoke() {
        return value;
    }
}
