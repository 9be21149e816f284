package model

/**
 * One renewal offer of a custom gift: the renewal time [id] and its [price] in coins.
 */
data class MoneyInfo(
    val id: Long = 0L,
    val price: Int = 0,
)
