package momentdata

/**
 * A row of a moment list: a moment or the empty placeholder.
 */
interface MomentListItem
