package couplemodel

/**
 * An unlocked friend place nobody holds.
 */
object EmptySlotItem : CoupleListItem
