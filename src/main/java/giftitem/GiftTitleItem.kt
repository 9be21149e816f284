package giftitem

/**
 * The title row of an activity's gifts: the activity's name and the period it runs in.
 */
data class GiftTitleItem(
    val activityId: Long = 0L,
    val startTime: Long = 0L,
    val name: String = "",
    val endTime: Long = 0L,
) : GiftListItem()
