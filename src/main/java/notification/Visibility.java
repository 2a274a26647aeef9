/*
 * Two visibility modes, foreground and background, where opposite() maps each mode to the other.
 */
package notification;

import kotlin.NoWhenBranchMatchedException;

/**
 * Indicator for the visibility mode: foreground or background.
 *
 */
public enum Visibility
{
    FOREGROUND,
    BACKGROUND;

    public final Visibility opposite()
    {
        switch (this)
        {
            case FOREGROUND:
                return BACKGROUND;
            case BACKGROUND:
                return FOREGROUND;
            default:
                // Cannot be reached with only two constants; it throws the Kotlin runtime's
                // exception for an unmatched when branch.
                throw new NoWhenBranchMatchedException();
        }
    }
}
