package text.filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public final class AllowedCharsInputFilter implements InputFilter {
    /**
     * Anchored, so every character of the inserted text must be in the set; the backslash is
     * doubled twice, once for Java and once for the regex.
     */
    public final Pattern allowedPattern = Pattern.compile("^[a-zA-Z0-9!@#$%^&*()\\-+=?:.,;_\"/'\\\\]+$");

    // Accepts only the listed characters, and only while the field holds fewer than six characters
    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        // Rejects when either text is null, the inserted text has a disallowed character, or the
        // field already holds six or more; returning "" drops the input.
        if (!(charSequence == null || spanned == null || !this.allowedPattern.matcher(charSequence).matches()) && spanned.length() < 6) {
            return null;
        }
        return "";
    }
}
