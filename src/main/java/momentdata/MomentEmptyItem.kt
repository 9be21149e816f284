package momentdata

import com.lanlatix.alrivio.moment.data.MomentDataListErrorEmptyType

/**
 * The placeholder row of an empty list, as high as the list should leave for it; a detail page
 * also gives the moment's counts and whether the moment itself is gone.
 */
class MomentEmptyItem(
    val type: MomentDataListErrorEmptyType,
    val height: Int,
    val likeCount: Long = 0,
    val commentCount: Long = 0,
    val showNoMoment: Boolean = false,
) : MomentListItem
