package ga

/**
 * A gift activity of the gift panel's activity tab: its gifts, its name in each language, when it
 * runs and whether it is open now.
 */
data class ActivityInfo(
    val id: Long = 0L,
    val name: Map<String, String> = emptyMap(),
    val showTitle: Boolean = false,
    val period: Period? = null,
    val giftIds: List<Long> = emptyList(),
    val isAvailable: Boolean = false,
) {
    /**
     * The name in the given language, else the first name given.
     */
    fun getName(languageCode: String): String = name[languageCode] ?: name.values.firstOrNull().orEmpty()

    data class Period(
        val startTime: Long = 0L,
        val endTime: Long = 0L,
    )
}
