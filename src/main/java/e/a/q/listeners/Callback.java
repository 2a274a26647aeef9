/*
 * Listener with two callbacks: one signals completion, one carries a text message.
 */
package e.a.q.listeners;

public interface Callback {
    void onComplete();
    void onMessage(String message);
}
