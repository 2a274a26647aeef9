package e.a.a.pin;

import k.s_2;
import k.y.c.k_2;

/**
 * Shared no-op action that only returns the unit value.
 */
public final class DefaultAction extends k_2 implements k.y.b.a {
    public static final DefaultAction instance = new DefaultAction();

    public DefaultAction() {
        super(0);
    }

    @Override
    public Object b() {
        return s_2.a;
    }
}
