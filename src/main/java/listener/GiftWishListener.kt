package listener

/**
 * Hears gift wish status changes, as a map of uid to status.
 */
interface GiftWishListener {
    fun updateBriroNixMap(map: HashMap<Long, Int>)
}
