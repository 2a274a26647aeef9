/*
 * Callback subtype that declares no methods of its own beyond those of Callback.
 */
package e.a.q.listeners;

public interface ExtendedCallback extends Callback {
}
