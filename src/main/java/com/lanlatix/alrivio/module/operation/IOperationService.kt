/*
 * Declares the contract of the operations feature. It has view-model getters, each tied to a
 * ViewModelStoreOwner, a banner dialog, setup and availability checks, suspend loaders that report
 * through Result2, and handlers for anchor messages from a room, general delivery and push.
 * Because it extends ServiceProvider over itself, an implementer also exposes a `service` of the
 * same type, which OperationModule forwards calls to. Every getter and loader result is nullable
 * or wrapped in Result2, so a fallback can answer null or a failure when the feature is absent.
 */
package com.lanlatix.alrivio.module.operation

import com.lanlatix.alrivio.operation.chatai.viewmodel.ChatAIViewModelApi
import activity.ActivitySource
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import banner.BannerSource
import app.banner3.BannerInfo
import app.reward.api.RewardRepository
import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.alrivio.module.operation.banner.data.BannerType
import app.activity.TimedActivity
import dialog.DialogSource
import newyear.reward.NewYearRewardRepository
import app.reward2.RewardDetailProvider
import java.util.EnumMap
import anchormessage.AnchorMessage
import app.chat.state.ChatStateSource
import app.rank.ui.RankListSource
import recharge.RechargePackageEntranceApi
import app.settings.Result2
import brironix.BriroNixService
import com.lanlatix.alrivio.operation.brironix.viewmodel.BriroNixViewModel2
import cpactivity.CpActivityConfig

interface IOperationService : ServiceProvider<IOperationService> {
    /**
     * Each getter takes the owner whose store should hold the view model; a null result means the
     * implementation offers none.
     */
    fun getPopupViewModel(owner: ViewModelStoreOwner): RankListSource?
    fun getNoticeViewModel(owner: ViewModelStoreOwner): ChatStateSource?
    fun getActivityViewModel(owner: ViewModelStoreOwner): ActivitySource?
    fun getCarouselViewModel(owner: ViewModelStoreOwner): RewardRepository?
    fun getBannerViewModel(owner: ViewModelStoreOwner): BannerSource?
    fun getRankViewModel(owner: ViewModelStoreOwner): RechargePackageEntranceApi?
    fun getEventViewModel(owner: ViewModelStoreOwner): NewYearRewardRepository?
    fun getTaskViewModel(owner: ViewModelStoreOwner): BriroNixService?
    fun getGiftViewModel(owner: ViewModelStoreOwner): RewardDetailProvider?
    fun getDialogViewModel(owner: ViewModelStoreOwner): DialogSource?
    fun getBriroNixViewModel(owner: ViewModelStoreOwner): BriroNixViewModel2?
    fun getChatAIViewModel(owner: ViewModelStoreOwner): ChatAIViewModelApi?
    fun showBannerDialog(fragmentManager: FragmentManager, containerId: Int, btnClick: () -> Unit)
    fun init()
    fun isAvailable(): Boolean
    /**
     * On success the map goes from each banner type to its banners; otherwise the result carries
     * the failure.
     */
    suspend fun loadBannersByType(types: List<BannerType>): Result2<EnumMap<BannerType, List<BannerInfo>>?>
    suspend fun fetchDetail(id: Long): Result2<TimedActivity?>

    /**
     * The room's CP activity config, which the room play center's activity tools are built from.
     */
    suspend fun getCpActivityConfig(roomId: Long): Result2<CpActivityConfig>
    // 处理房间的消息
    fun handleRoomMessage(message: AnchorMessage)
    //处理消息
    fun handleMessage(message: AnchorMessage)
    //处理Push
    fun handlePushMessage(message: AnchorMessage)
}
