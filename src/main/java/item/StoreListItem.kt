package item

/**
 * A row of a store goods list: a good, or the list's error or empty state.
 */
interface StoreListItem
