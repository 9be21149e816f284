/*
 * Pairs a time value with a coin amount and has no JSON annotations.
 */
package app.gift

data class CustomGiftRenewData(
    val time: Long,
    val coin: Int,
)  {
    override fun toString(): String = "CustomGiftRenewData(time=$time, coin=$coin)"
}
