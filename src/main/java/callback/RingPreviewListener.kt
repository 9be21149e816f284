package callback

import com.lanlatix.alrivio.store.data.GiftGoodsInfo

/**
 * Hears a tap on a ring of the love house.
 */
interface RingPreviewListener {
    fun onClickRingPreview(ringInfo: GiftGoodsInfo)
}
