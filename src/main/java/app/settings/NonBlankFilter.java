package app.settings;

import kotlin.text.StringsKt;

import io.reactivex.functions.Function;

/**
 * Returns the negation of StringsKt.isBlank on the text: true once it holds a non-blank character.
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
