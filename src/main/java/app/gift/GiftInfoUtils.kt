/*
 * Two gifts match only when id, price and version are all equal.
 */
package app.gift

import com.lanlatix.alrivio.module.gift.data.GiftInfo

fun GiftInfo.isSameGift(other: GiftInfo): Boolean {
    return id == other.id && price == other.price && version == other.version
}
