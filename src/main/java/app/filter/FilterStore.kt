package app.filter

/**
 * Shared store for the transaction filter state.
 */
object FilterStore {

    // Transaction types selected in the filter; all of them by default.
    val types = mutableSetOf<TransactionType>().apply {
        addAll(TransactionType.values())
    }

    /**
     * A null value means no date selection is active. isFiltered counts any non-null value,
     * Today included, as filtering.
     */
    var current: FilterSelection? = null
    enum class TransactionType {
        SENT, RECEIVED, MINTING
    }

    sealed class FilterSelection {

        object Today : FilterSelection()

        object Month : FilterSelection()

        object Week : FilterSelection()

        /**
         * The start and end defaults of zero are the same "no range" value that the date listener
         * checks with startDate > 0L.
         */
        data class DateRange(var startMillis: Long = 0, var endMillis: Long = 0) : FilterSelection()
        object Year : FilterSelection()

    }

    fun reset() {
        // Select all types again and drop the current selection
        types.addAll(TransactionType.values())
        current = null
    }

    // Adds or removes a type from the selected types
    fun setTypeSelected(type: TransactionType, isSelected: Boolean) {
        if (isSelected) {
            types.add(type)
        } else {
            types.remove(type)
        }
    }

    fun setSent(isSelected: Boolean) = setTypeSelected(TransactionType.SENT, isSelected)

    fun setReceived(isSelected: Boolean) = setTypeSelected(TransactionType.RECEIVED, isSelected)

    fun setMinting(isSelected: Boolean) = setTypeSelected(TransactionType.MINTING, isSelected)

    fun containsAllTypes(): Boolean {
        return types.containsAll(TransactionType.values().toList())
    }

    fun isFiltered(): Boolean {
        // The filter counts as active when there is a date selection or when any type has been
        // removed.
        return current != null || !types.containsAll(TransactionType.values().toList())
    }

    fun hasMinting(): Boolean {
        return types.contains(TransactionType.MINTING)
    }

    fun hasReceived(): Boolean {
        return types.contains(TransactionType.RECEIVED)
    }
    fun hasSent(): Boolean {
        return types.contains(TransactionType.SENT)
    }
}
