/*
 * Sealed base requiring each subtype to compare item identity and contents against another
 * DiffCallback.
 */
package app.couple

sealed class DiffCallback {
    abstract fun areItemsTheSame(newItem: DiffCallback): Boolean

    abstract fun areContentsTheSame(newItem: DiffCallback): Boolean
}
