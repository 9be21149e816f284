package momentdata

/**
 * The row of a moment's detail page that gives how many replies the moment has.
 */
class MomentCommentCountItem(
    val count: Long,
) : MomentListItem
