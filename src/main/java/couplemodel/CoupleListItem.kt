package couplemodel

/**
 * One row of the couple tab's list.
 */
interface CoupleListItem
