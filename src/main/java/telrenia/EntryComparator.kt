package telrenia

/**
 * Compares two entries of [entrySize] bytes, each read from a byte array at the given index.
 */
interface EntryComparator {
    /**
     * Returns negative, zero or positive as the first entry orders before, equal to or after the
     * second.
     */
    fun compare(
        entrySize: Int,
        o1Array: ByteArray,
        o1Index: Int,
        o2Array: ByteArray,
        o2Index: Int
    ): Int
}
