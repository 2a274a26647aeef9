package notification;

/**
 * The type of a notification.
 */
public enum NotificationType {
    /**
     * Order matters if ordinal values are stored or compared.
     */
    MESSAGE,
    ALERT,
    ERROR,
    SUGGESTION,
    REQUEST,
    DECISION;
}
