package model

/**
 * A renewal offer row and whether it is the one picked.
 */
data class MoneyInfoItem(
    val moneyInfo: MoneyInfo,
    var selected: Boolean = false,
)
