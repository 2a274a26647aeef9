package app.crypto.util;

/**
 * Builds "Name{field=value, ...}" texts.
 */
public final class ToStringHelper {
    private final StringBuilder builder;
    private boolean hasFields;

    /**
     * A detail that is not null is shown in brackets after the name.
     */
    public ToStringHelper(String name, Object detail) {
        builder = new StringBuilder(name);
        if (detail != null) {
            builder.append('(').append(detail).append(')');
        }
        builder.append('{');
    }

    /**
     * Starts the next field and returns the builder to write it into.
     */
    public StringBuilder beginField() {
        // Separators go only between fields, so a single field gives "Name{a=1}".
        if (hasFields) {
            builder.append(", ");
        }
        hasFields = true;
        return builder;
    }

    public ToStringHelper add(String name, int value) {
        beginField().append(name).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        // The brace is added only on output, so more fields can still be added afterwards.
        return builder.toString() + '}';
    }
}
