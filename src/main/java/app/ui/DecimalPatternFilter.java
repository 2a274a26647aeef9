/*
 * Limits an input field to at most 9 integer digits, an optional decimal point and at most 8
 * fraction digits, and accepts ',' as the separator. Each edit is applied to a copy of the current
 * text, with commas read as '.', and matched against decimalPattern. A rejected edit returns "",
 * so nothing is inserted.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class DecimalPatternFilter implements InputFilter {
    public final Regex decimalPattern = new Regex("^[0-9]{0,9}(\\.[0-9]{0,8})?$");

    @Override
    public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned dest, int destStart, int destEnd) {
        String result;
        if (source == null) {
            result = "";
        } else if (source.length() > 1) {
            StringBuilder builder = new StringBuilder();
            builder.append(dest);
            builder.replace(destStart, destEnd, source.toString());
            String candidate = StringsKt.replace(builder.toString(), ',', '.', false);
            result = decimalPattern.matches(candidate) ? StringsKt.replace(source.toString(), ',', '.', false) : "";
        } else {
            String destText = String.valueOf(dest);
            // Last typed character, or null when nothing was typed
            Object lastChar;
            if (source.length() == 0) {
                lastChar = null;
            } else {
                lastChar = source.charAt(source.length() - 1);
            }
            if (lastChar == null) {
                lastChar = "";
            }

            if (Intrinsics.areEqual(lastChar, ',')) {
                lastChar = '.';
            }

            StringBuffer newString = new StringBuffer(destText);
            newString.replace(destStart, destEnd, String.valueOf(source));
            String newText = newString.toString();
            // The returned character replaces the typed one. Typing ',' after "12" checks "12."
            // and inserts '.', while a tenth integer digit fails and inserts nothing.
            result = decimalPattern.matches(StringsKt.replace(newText, ',', '.', false)) ? lastChar.toString() : "";
        }
        return result;
    }
}
