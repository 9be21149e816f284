package stack

/**
 * A captured stack, stamped with the elapsedRealtime it was taken at.
 */
interface StackSnapshot {
    fun timestamp(): Long
}
