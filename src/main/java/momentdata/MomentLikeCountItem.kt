package momentdata

/**
 * The row of a moment's detail page that gives how many users liked the moment.
 */
class MomentLikeCountItem(
    val count: Long,
) : MomentListItem
