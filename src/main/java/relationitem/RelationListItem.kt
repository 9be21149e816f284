package relationitem

/**
 * A row of the fans or following list.
 */
sealed interface RelationListItem
