package giftitem

import com.lanlatix.alrivio.backpack.UserPackageInfo

/**
 * A backpack item cell of the gift panel and whether it is the one picked.
 */
data class BackpackItem(
    val info: UserPackageInfo,
    var isSelected: Boolean = false,
) : GiftBackpackItemViewModel()
