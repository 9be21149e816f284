package model

/**
 * View type of the medal wall's full-width rows (the empty row).
 */
object MedalItemType {
    const val TYPE_EMPTY = 1

    fun type(): Int = TYPE_EMPTY
}
