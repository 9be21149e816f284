package momentdata

/**
 * The row of a moment's detail page that shows who liked the moment.
 */
class MomentDetailLikeUserItem(
    val users: List<MomentUserItem>?,
) : MomentListItem
