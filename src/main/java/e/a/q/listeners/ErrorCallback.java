package e.a.q.listeners;

/**
 * Reports a result as success or error; by default these go to onMessage and onComplete.
 */
public interface ErrorCallback extends Callback {

    default void onSuccess(String message) {
        onMessage(message);
    }

    default void onError() {
        onComplete();
    }
}
