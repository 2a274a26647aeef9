package e.a.a.ui.validation;

import com.prirotia.R;

/**
 * Outcome of a text check, with a lookup of the error message to show for it.
 */
public enum ValidationState {
    VALID,
    EMPTY,
    WRONG_LENGTH,
    WRONG_CHARS;

    public final int getErrorMessageRes() {
        // VALID and EMPTY give -1, meaning no message, so a caller has to test for -1 before using
        // the value as a string resource id; the other two give string resources.
        switch (this) {
            case VALID:
            case EMPTY:
                return -1;
            case WRONG_LENGTH:
                return R.string.create_wallet_pin_wrong_length;
            case WRONG_CHARS:
                return R.string.transport_incorrect_pin_error;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
