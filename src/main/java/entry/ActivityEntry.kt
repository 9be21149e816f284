package entry

/**
 * The room activity behind a play-center party entrance: its id, the name and icon shown, whether
 * the entrance can be tapped, and the page it opens.
 */
data class ActivityEntry(
    private val activityId: Long,
    val name: String,
    val icon: String,
    val enable: Boolean,
    private val jumpUrl: String? = null,
) {
    fun activityId(): Long = activityId

    fun url(): String? = jumpUrl
}
