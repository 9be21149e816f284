package listitem

/**
 * A row of a list whose rows are the records themselves.
 */
abstract class ListItem
