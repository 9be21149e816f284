package config

/**
 * The choices of the lucky number settings: the coins a guess costs (0 is free) and the top of
 * the number range.
 */
object LuckyNumberPresets {
    fun prices(): List<Int> = listOf(0, 10, 50, 100)

    fun ranges(): List<Int> = listOf(9, 99, 999)
}
