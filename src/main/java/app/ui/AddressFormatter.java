/*
 * Reformats an address for display: the characters at indexes 19, 39 and 59 become line breaks,
 * then every '-' gets a space on each side.
 */
package app.ui;

import androidx.annotation.NonNull;

public final class AddressFormatter {
    public static final AddressFormatter INSTANCE = new AddressFormatter();

    @NonNull
    public static String formatAddress(@NonNull String address) {
        // Replacing keeps the length the same, so all three indexes refer to the original string.
        // This step runs before the dash padding, which would shift them. An index past the end
        // leaves the string unchanged.
        String result = replaceWithNewlineAt(replaceWithNewlineAt(replaceWithNewlineAt(address, 19), 39), 59);
        StringBuilder builder = new StringBuilder();
        int length = result.length();

        for(int index = 0; index < length; ++index) {
            char ch = result.charAt(index);
            if (ch == '-') {
                builder.append(" ");
                builder.append(ch);
                builder.append(" ");
            } else {
                builder.append(ch);
            }
        }

        return builder.toString();
    }

    // Replaces the character at pos with a line break
    public static String replaceWithNewlineAt(@NonNull String src, int pos) {
        StringBuilder builder = new StringBuilder();
        int length = src.length();

        for(int index = 0; index < length; ++index) {
            if (index != pos) {
                builder.append(src.charAt(index));
            } else {
                builder.append("\n");
            }
        }

        return builder.toString();
    }
}
