package rocketmodel

/**
 * A gift offered after the top rocket's launch [launchId].
 */
data class GameGiftConfig(
    val giftId: Int = 0,
    val giftIcon: String = "",
    val giftName: String = "",
    val giftCount: Int = 0,
    val giftPrice: Int = 0,
    val giftType: Int = 0,
    val launchId: String = ""
)
