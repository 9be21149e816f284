package momentdata

/**
 * Cursor values of the moment requests, and the merge of a like result into its row.
 */
object OptionalLong {

    /**
     * A cursor of 0 or less means "from the start" and is left out of the request.
     */
    fun of(value: Long): Long? = if (value > 0) value else null

    fun merge(update: MomentLikeUpdate, item: MomentDetailItem): MomentDetailItem {
        if (update.likeCount >= 0) item.likeCount = update.likeCount
        item.isLike = update.isLike
        return item
    }
}
