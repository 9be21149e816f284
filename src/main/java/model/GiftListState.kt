package model

import com.lanlatix.alrivio.couple.data.CpBlessGiftListRes
import com.lanlatix.alrivio.store.data.GiftGoodsInfo

/**
 * What the love wall lists: the couple's rings and the gifts recently sent to bless them.
 */
class GiftListState {
    var ringGifts: List<GiftGoodsInfo> = emptyList()
    var blessGifts: List<CpBlessGiftListRes> = emptyList()
}
