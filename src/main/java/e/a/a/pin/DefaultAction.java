/*
 * Shared no-op callback of zero arguments that does nothing and returns Unit, for places that
 * require a Function0.
 */
package e.a.a.pin;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class DefaultAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final DefaultAction instance = new DefaultAction();

    public DefaultAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
