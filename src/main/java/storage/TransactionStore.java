package storage;

/**
 * Abstraction layer for the transaction storage.
 *
 */
public interface TransactionStore {
}
