package listener

import app.gift.NewerSendFirstGiftNotify as FirstGiftNotify
import app.gift.SendBackpackItemNotify as GiftExtra
import com.lanlatix.alrivio.gift.data.CustomGiftConfig
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.gift.data.GiftPageType
import com.lanlatix.alrivio.gift.data.LuckyGiftLotteryNotify
import app.gift.SendGiftNotify

/**
 * Receives what the gift manager learns: gift list updates, the custom gift config and the
 * room's gift notifies.
 */
interface GiftListener {
    fun filterGifts(gifts: List<GiftInfo>, pageType: GiftPageType?)
    fun updateCustomGiftConfig(config: CustomGiftConfig)
    fun onSendGiftNotify(giftNotify: SendGiftNotify)
    fun onLuckyGiftRewardNotify(notify: LuckyGiftLotteryNotify)
    fun onNewerSendFirstGiftNotify(notify: FirstGiftNotify)
    fun onSendBackpackItemNotify(notify: GiftExtra)
}
