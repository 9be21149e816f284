/*
 * Describes the gift panel's state as observable streams plus setters and commands. Some setters
 * pair by type with an observer: setGiftPanelStatus with observeGiftPanelStatus, updateGiftCount
 * with observeGiftCountPair, and setSelectedUids with observeSelectedUids. sendGift takes the
 * request, and a separate result stream and error stream carry its outcome. Plain properties such
 * as isSending, selectedGift and pendingUids give current values without observing.
 */
package gift

import androidx.lifecycle.LiveData
import app.settings.Result2
import app.gift.NewerSendFirstGiftNotify
import app.gift.SendBackpackItemNotify
import app.gift.SendGiftNotify
import app.gift.SendGiftParam
import com.lanlatix.frame.mvvm.livedata.TrackedLiveData
import com.lanlatix.alrivio.effect.EffectSaveResource
import com.lanlatix.alrivio.module.gift.data.CustomGiftConfig
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.module.profile.data.UserInfo
import kotlin.Pair

interface GiftPanelApi {
    val isSending: Boolean

    fun setPanelVisible(visible: Boolean)

    val customGiftConfig: CustomGiftConfig?

    /**
     * 送礼面板的状态观测
     */
    fun observeGiftPanelStatus(): TrackedLiveData<SendGiftParam>
    /**
     * 设置当前的送礼面板的状态
     */
    fun setGiftPanelStatus(status: SendGiftParam)

    /**
     * The pair's first value is the count and its second the gift, the same order as
     * updateGiftCount's arguments.
     */
    fun observeGiftCountPair(): TrackedLiveData<Pair<Int, GiftInfo>>
    /**
     * 能够更新当前的礼物数量
     */
    fun updateGiftCount(count: Int, gift: GiftInfo)
    /**
     * 是否能够发送礼物
     */
    fun observeSendEnabled(): TrackedLiveData<Boolean>

    fun observeGiftInfo(): TrackedLiveData<GiftInfo>

    fun observeBalance(): TrackedLiveData<Long>

    fun observeCustomGiftConfig(): LiveData<CustomGiftConfig>

    fun observeGiftConfigState(): LiveData<SendBackpackItemNotify>

    /**
     * Recipients come as a set, so a uid appears at most once, and gift may be null.
     */
    fun sendGift(toUidSet: Set<Long>, gift: GiftInfo?, count: Int, fromScene: Int)

    fun observeSendResult(): TrackedLiveData<Result2<SendGiftParam>>

    /**
     * Each SendGiftResult carries the same four arguments as sendGift plus the request result, so
     * a failure can be tied to the exact request that produced it.
     */
    fun observeSendError(): TrackedLiveData<SendGiftResult>

    fun observeUserInfo(): TrackedLiveData<UserInfo>

    fun observeUserCoins(): TrackedLiveData<Long>

    fun observeLuckyGiftNotify(): LiveData<LuckyGiftLotteryNotify>

    fun observeLotteryState(): LiveData<SendGiftNotify>

    fun observeRoomId(): LiveData<Long>

    val selectedGift: GiftInfo?

    fun observeSelectedUids(): TrackedLiveData<Set<Long>>
    val pendingUids: Set<Long>

    fun setSelectedUids(uids: Set<Long>)

    fun setLoading(loading: Boolean)

    fun observeGiftUpdate(): LiveData<NewerSendFirstGiftNotify>

    /**
     * Yields a stream for the given gift that carries its EffectSaveResource wrapped in Result2.
     */
    fun observeGiftSendResult(gift: GiftInfo): LiveData<Result2<EffectSaveResource>>


    fun resetPanel()
}
