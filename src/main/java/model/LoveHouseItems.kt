package model

import com.lanlatix.alrivio.couple.data.CpBlessGiftListRes
import com.lanlatix.alrivio.store.data.GiftGoodsInfo
import listitem.ListItem

/**
 * A section title of the love house list; [isRing] marks the rings' section.
 */
data class TitleItem(val title: String, val desc: String, val url: String, val isRing: Boolean) : ListItem()

/**
 * A ring the couple holds.
 */
data class RingItem(val ring: GiftGoodsInfo) : ListItem()

/**
 * A gift sent to bless the couple.
 */
data class BlessGiftItem(val gift: CpBlessGiftListRes) : ListItem()
