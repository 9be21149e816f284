package app.message2

/**
 * A session-list row that tells a list differ whether a new row is the same item and whether its
 * content changed.
 */
abstract class ItemDiffer {

    abstract fun areItemsTheSame(newItem: ItemDiffer): Boolean

    abstract fun areContentsTheSame(newItem: ItemDiffer): Boolean
}
