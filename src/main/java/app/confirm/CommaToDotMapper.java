package app.confirm;

import kotlin.text.StringsKt;

import io.reactivex.functions.Function;

/**
 * Replaces each "," in the text with ".", case-sensitively. Input must be a CharSequence.
 */
public final class CommaToDotMapper<T, R> implements Function<T, R> {

    public static final CommaToDotMapper INSTANCE = new CommaToDotMapper();

    @Override
    public final Object apply(Object obj) {
        CharSequence it = (CharSequence)obj;
        return StringsKt.replace(it.toString(), ",", ".", false);
    }
}
