package app.wallet.pin;

import k.y.c.j;

/**
 * Predicate that passes only false values, for a second stream.
 */
public final class BooleanNegationAlt<T>
implements p.a.r.f {
    public static final BooleanNegationAlt INSTANCE = new BooleanNegationAlt<>();

    @Override
    public boolean a(Object object2) {
        Boolean bl2 = (Boolean) object2;
        j.d(bl2, "it");
        // Unboxing a null Boolean fails the check above first.
        return !bl2;
    }
}
