package app.state;

/**
 * Whether an item is expanded or collapsed
 */
public enum ExpansionState {
        /**
         * Used to track each item's expanded or collapsed display state.
         */
        EXPANDED,
        COLLAPSED
        , CLOSED, OPENED
}
