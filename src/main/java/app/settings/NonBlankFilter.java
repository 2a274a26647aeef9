package app.settings;

import kotlin.text.StringsKt;

import io.reactivex.functions.Function;

/**
 * Returns the negation of l.c on the text. Input must be a CharSequence, or the cast throws.
 */
public final class NonBlankFilter implements Function<CharSequence, Boolean> {

    public static final NonBlankFilter INSTANCE = new NonBlankFilter();

    @SuppressWarnings({"PointlessBooleanExpression", "RedundantCast"})
    @Override
    public final Boolean apply(CharSequence obj) {
        CharSequence it = (CharSequence)obj;
        return StringsKt.isBlank(it.toString()) == false;
    }
}
