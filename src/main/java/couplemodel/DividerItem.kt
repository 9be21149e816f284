package couplemodel

/**
 * The gap at the top of the list.
 */
object DividerItem : CoupleListItem
