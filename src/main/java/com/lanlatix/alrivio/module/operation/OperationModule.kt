/*
 * Gives callers one IOperationService object. The banner, recharge package, gift wish and sign-in
 * view models are built from the caller's own ViewModelStoreOwner. loadBannersByType calls
 * OperationHttpService itself, so these work without the feature's implementation. Everything else
 * goes to `service`, and isWorldCupOpen reads only the global config.
 */
package com.lanlatix.alrivio.module.operation

import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.operation.chatai.viewmodel.ChatAIViewModelApi
import activity.ActivitySource
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import banner.BannerSource
import app.banner3.BannerInfo
import app.reward.api.RewardRepository
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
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
import com.lanlatix.alrivio.operation.rechargepackage.viewmodel.RechargePackageViewModel
import app.settings.Result2
import brironix.BriroNixService
import com.lanlatix.alrivio.operation.brironix.viewmodel.BriroNixViewModel
import com.lanlatix.alrivio.operation.brironix.viewmodel.BriroNixViewModel2
import factory.GiftWishViewModelFactory
import cpactivity.CpActivityConfig
import com.lanlatix.alrivio.operation.signinreward.viewmodel.ISignInViewModel
import com.lanlatix.alrivio.operation.signinreward.viewmodel.SignInViewModel
import com.lanlatix.alrivio.operation.banner.BannerViewModel
import com.lanlatix.alrivio.App
import bannerapi.BannerRequest
import operationapi.OperationHttpService

/**
 * Calls are forwarded to `service`, resolved by BaseDynamicModule for the feature named below, but
 * for the view models and banners that the module answers itself. Until the real implementation is
 * present, the forwarded calls may reach the fallback built by createService.
 */
object OperationModule :
    BaseDynamicModule<IOperationService>(IOperationService::class),
    IOperationService {
    override val featureName: String
        get() = "operation"

    /**
     * Every view-model getter here answers null and every action does nothing. isAvailable is
     * false, and each suspend loader returns a Failure holding AABModuleNotInitError, so callers
     * get a failed Result2 rather than an exception.
     */
    override fun createService(): IOperationService = object : IOperationService {
        override fun getPopupViewModel(owner: ViewModelStoreOwner): RankListSource? = null
        override fun getNoticeViewModel(owner: ViewModelStoreOwner): ChatStateSource? = null
        override fun getActivityViewModel(owner: ViewModelStoreOwner): ActivitySource? = null
        override fun getCarouselViewModel(owner: ViewModelStoreOwner): RewardRepository? = null
        override fun getBannerViewModel(owner: ViewModelStoreOwner): BannerSource? = null
        override fun getRankViewModel(owner: ViewModelStoreOwner): RechargePackageEntranceApi? = null
        override fun getEventViewModel(owner: ViewModelStoreOwner): NewYearRewardRepository? = null
        override fun getTaskViewModel(owner: ViewModelStoreOwner): BriroNixService? = null
        override fun getGiftViewModel(owner: ViewModelStoreOwner): RewardDetailProvider? = null
        override fun getDialogViewModel(owner: ViewModelStoreOwner): DialogSource? = null
        override fun getBriroNixViewModel(owner: ViewModelStoreOwner): BriroNixViewModel2? = null
        override fun getChatAIViewModel(owner: ViewModelStoreOwner): ChatAIViewModelApi? = null
        override fun showBannerDialog(fragmentManager: FragmentManager, containerId: Int, btnClick: () -> Unit) {}
        override fun init() {}
        // The fallback has no inner service of its own, so forwarding stops here.
        override val service: IOperationService?
            get() = null
        override fun isAvailable(): Boolean = false
        override suspend fun loadBannersByType(types: List<BannerType>): Result2<EnumMap<BannerType, List<BannerInfo>>?> = Result2.Failure(
            AABModuleNotInitError())
        override suspend fun fetchDetail(id: Long): Result2<TimedActivity?> = Result2.Failure(
            AABModuleNotInitError())
        override suspend fun getCpActivityConfig(roomId: Long): Result2<CpActivityConfig> = Result2.Failure(
            AABModuleNotInitError())
        override fun handleRoomMessage(message: AnchorMessage) {}

        override fun handleMessage(message: AnchorMessage) {
        }

        override fun handlePushMessage(message: AnchorMessage) {

        }
    }

    /**
     * install() is called before reading `service`. Here that happens only in the popup, activity,
     * gift and dialog getters. The other methods forward to whatever `service` currently is, but
     * for the view models and banners that the module answers itself.
     */
    /**
     * Whether the world cup activity is on: the global config lists its teams.
     */
    fun isWorldCupOpen(): Boolean =
        !globalConfigManager.getConfigStrings(GlobalConfigType.GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT).isNullOrEmpty()

    override fun getPopupViewModel(owner: ViewModelStoreOwner): RankListSource? {
        install()
        return service.getPopupViewModel(owner)
    }

    /**
     * This getter has no install() call, so the result depends on whatever `service` resolves to
     * at that moment, and that may be the fallback's null.
     */
    override fun getNoticeViewModel(owner: ViewModelStoreOwner): ChatStateSource? {
        return service.getNoticeViewModel(owner)
    }

    override fun getActivityViewModel(owner: ViewModelStoreOwner): ActivitySource? {
        install()
        return service.getActivityViewModel(owner)
    }

    override fun getCarouselViewModel(owner: ViewModelStoreOwner): RewardRepository? {
        return service.getCarouselViewModel(owner)
    }

    /**
     * The banner view model in [owner]'s store: each banner type's banners.
     */
    override fun getBannerViewModel(owner: ViewModelStoreOwner): BannerSource? =
        ViewModelProvider(owner)[BannerViewModel::class.java]

    /**
     * Built locally like the banner view model, so it does not depend on `service`.
     * ViewModelProvider hands back the same RechargePackageViewModel on repeated calls with one
     * owner.
     */
    override fun getRankViewModel(owner: ViewModelStoreOwner): RechargePackageEntranceApi? =
        ViewModelProvider(owner)[RechargePackageViewModel::class.java]

    override fun getEventViewModel(owner: ViewModelStoreOwner): NewYearRewardRepository? {
        return service.getEventViewModel(owner)
    }

    override fun getTaskViewModel(owner: ViewModelStoreOwner): BriroNixService? {
        return service.getTaskViewModel(owner)
    }

    override fun getGiftViewModel(owner: ViewModelStoreOwner): RewardDetailProvider? {
        install()
        return service.getGiftViewModel(owner)
    }

    override fun getDialogViewModel(owner: ViewModelStoreOwner): DialogSource? {
        install()
        return service.getDialogViewModel(owner)
    }

    /**
     * The gift wish view model in [owner]'s store: users' wishes of today and the seat users' wish
     * states.
     */
    override fun getBriroNixViewModel(owner: ViewModelStoreOwner): BriroNixViewModel2? =
        ViewModelProvider(owner, GiftWishViewModelFactory())[BriroNixViewModel::class.java]

    override fun getChatAIViewModel(owner: ViewModelStoreOwner): ChatAIViewModelApi? {
        return service.getChatAIViewModel(owner)
    }

    /**
     * The daily sign-in view model in [owner]'s store: the reward list, today's state and when the
     * reward dialog last showed.
     */
    fun getSignInRewardViewModel(owner: ViewModelStoreOwner): ISignInViewModel =
        ViewModelProvider(owner)[SignInViewModel::class.java]

    /**
     * With the fallback nothing is shown and btnClick is never called.
     */
    override fun showBannerDialog(fragmentManager: FragmentManager, containerId: Int, btnClick: () -> Unit) {
        service.showBannerDialog(fragmentManager, containerId, btnClick)
    }

    /**
     * Forwarded without install(), so when `service` is the fallback this does nothing.
     */
    override fun init() {
        service.init()
    }

    /**
     * False whenever `service` is the fallback.
     */
    override fun isAvailable(): Boolean {
        return service.isAvailable()
    }

    /**
     * The banners of [types]: each type asked for with its list, empty when the server has none.
     */
    override suspend fun loadBannersByType(types: List<BannerType>): Result2<EnumMap<BannerType, List<BannerInfo>>?> =
        when (val response = App.instance.networkService.createService(OperationHttpService::class.java)
            .requestBanners(BannerRequest(types.map { it.type }))) {
            is Result2.Success -> Result2.Success(EnumMap<BannerType, List<BannerInfo>>(BannerType::class.java).apply {
                // Every requested type is seeded with an empty list first, so each type asked for
                // is present even when the server omits it. For example, requesting types A and B
                // while the server returns only A gives A with its banners and B with an empty
                // list.
                types.forEach { put(it, emptyList()) }
                // Server keys go through BannerType.fromType, and a key it maps to null is
                // dropped. A key that maps to a type not in the request is still added. A null
                // data or bannerMap leaves the seeded empty lists as they are, and a request
                // failure is returned unchanged.
                response.data.data?.bannerMap?.forEach { (type, banners) -> BannerType.fromType(type)?.let { put(it, banners) } }
            })
            is Result2.Failure -> response
        }

    /**
     * Forwarded without install(); with the fallback this returns a Failure holding
     * AABModuleNotInitError.
     */
    override suspend fun fetchDetail(id: Long): Result2<TimedActivity?> {
        return service.fetchDetail(id)
    }

    /**
     * Forwarded as is; with the fallback the room's config comes back as a Failure.
     */
    override suspend fun getCpActivityConfig(roomId: Long): Result2<CpActivityConfig> {
        return service.getCpActivityConfig(roomId)
    }

    /**
     * Each message handler forwards the message unchanged; with the fallback the message is
     * dropped.
     */
    override fun handleRoomMessage(message: AnchorMessage) {
        service.handleRoomMessage(message)
    }

    override fun handleMessage(message: AnchorMessage) {
        service.handleMessage(message)
    }

    override fun handlePushMessage(message: AnchorMessage) {
        service.handlePushMessage(message)
    }
}
