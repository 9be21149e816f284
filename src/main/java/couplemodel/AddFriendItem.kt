package couplemodel

/**
 * The cell that unlocks one more friend place.
 */
object AddFriendItem : CoupleListItem
