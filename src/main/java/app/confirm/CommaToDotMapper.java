package app.confirm;

import k.d0.l;

import p.a.r.e_2;

/**
 * Passes the text, with "," and "." and flags false and 4, to l.a. Input must be a CharSequence.
 */
public final class CommaToDotMapper<T, R> implements e_2<T, R> {

    public static final CommaToDotMapper INSTANCE = new CommaToDotMapper();

    @Override
    public final Object a(Object obj) {
        CharSequence it = (CharSequence)obj;
        return l.a(it.toString(), ",", ".", false, 4);
    }
}
