package app.settings;

import kotlin.text.StringsKt;

import io.reactivex.functions.Function;

/**
 * Returns the negation of StringsKt.isBlank on the text: true once it holds a non-blank character.
 */
public final class NonBlankFilter implements Function<CharSequence, Boolean> {

    public static final NonBlankFilter INSTANCE = new NonBlankFilter();

    @Override
    public final Boolean apply(CharSequence text) {
        return !StringsKt.isBlank(text.toString());
    }
}
