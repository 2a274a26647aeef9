package app.wallet.pin;

import k.y.c.j;

/**
 * Predicate that passes only false values.
 */
public final class BooleanNegation<T>
implements p.a.r.f {
    public static final BooleanNegation INSTANCE = new BooleanNegation<>();

    @Override
    public boolean a(Object object2) {
        Boolean bl2 = (Boolean) object2;
        j.d(bl2, "it");
        // Unboxing a null Boolean fails the check above first.
        return !bl2;
    }
}
