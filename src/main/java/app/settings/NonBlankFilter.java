package app.settings;

import k.d0.l;

import p.a.r.e_2;

/**
 * Returns the negation of l.c on the text. Input must be a CharSequence, or the cast throws.
 */
public final class NonBlankFilter<T, R> implements e_2<T, R> {

    public static final NonBlankFilter INSTANCE = new NonBlankFilter();

    @SuppressWarnings({"PointlessBooleanExpression", "RedundantCast"})
    @Override
    public final Object a(Object obj) {
        CharSequence it = (CharSequence)obj;
        return l.c(it.toString()) == false;
    }
}
