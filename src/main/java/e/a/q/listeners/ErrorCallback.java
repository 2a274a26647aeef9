package e.a.q.listeners;

/**
 * Declares nothing of its own; only the type marks an implementation apart from a plain Callback.
 */
public interface ErrorCallback extends Callback {

}
