/*
 * Holds three equal Integer limits, each resolving to the word length of 30.
 */
package app;

public final class AppConfig {
    public static final Integer MAX_WORD_LENGTH = 30;
    public static final Integer PRIMARY_LIMIT = MAX_WORD_LENGTH;
    public static final Integer SECONDARY_LIMIT = PRIMARY_LIMIT;
}
