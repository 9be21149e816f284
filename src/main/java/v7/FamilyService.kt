package v7

/**
 * A list item that a diff compares with the next version of the list: the same item, and the same shown contents.
 */
abstract class FamilyService {
    abstract fun areItemsTheSame(newItem: FamilyService): Boolean

    abstract fun areContentsTheSame(newItem: FamilyService): Boolean
}
