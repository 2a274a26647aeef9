package app.wallet.pin;

import k.y.c.j;

/**
 * Shared mapper that turns emitted text into a String for another stream.
 */
public final class StringifyTextAlt<T, R> implements p.a.r.e_2<T, R> {
    public static final StringifyTextAlt INSTANCE = new StringifyTextAlt<>();

    @Override
    public Object a(Object object2) {
        // A null value fails the check on the next line.
        CharSequence charSequence = (CharSequence) object2;
        j.d(charSequence, "it");
        return charSequence.toString();
    }
}
