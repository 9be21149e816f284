package referrer

/**
 * Campaign fields read from the Play install referrer; installTime is the install begin time in
 * seconds, 0 when unknown.
 */
data class ReferrerDetails(
    val source: String,
    val campaign: String,
    val content: String,
    val gclid: String,
) {
    var installTime: Long = 0L

    companion object {
        fun empty(): ReferrerDetails = ReferrerDetails("", "", "", "")
    }
}
