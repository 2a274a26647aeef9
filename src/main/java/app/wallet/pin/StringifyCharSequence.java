package app.wallet.pin;

import k.y.c.j;

/**
 * Shared mapper that turns emitted text into a String.
 */
public final class StringifyCharSequence<T, R> implements p.a.r.e_2<T, R> {
    public static final StringifyCharSequence INSTANCE = new StringifyCharSequence<>();

    @Override
    public Object a(Object object2) {
        // A non-CharSequence input throws ClassCastException here.
        CharSequence charSequence = (CharSequence) object2;
        j.d(charSequence, "it");
        return charSequence.toString();
    }
}
