package scripting.signature;

/**
 * A marker interface for signable structures.
 */
public interface Signable {
}
