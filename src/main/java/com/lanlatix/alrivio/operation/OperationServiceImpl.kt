/*
 * Implements the operation service: suspend methods fetch room configuration and banners through a
 * lazily created HTTP service and turn its results into Success or Failure, getter methods return
 * ViewModels scoped to the caller's ViewModelStoreOwner, and two dialog methods parse an anchor
 * message's JSON content and show a routed dialog fragment on the top activity. Every network call
 * goes through getOperationHttpService, so the HTTP service is built on first use. Failures from
 * the HTTP layer are passed back unchanged.
 */
package com.lanlatix.alrivio.operation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dialogqueue.data.Priority
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.operation.banner.BannerViewModel
import com.lanlatix.alrivio.operation.banner.BannerViewModel2
import com.lanlatix.alrivio.operation.banner.data.BannerType
import com.lanlatix.alrivio.operation.bigrmysterypackage.data.BigRMysteryPackageInfo
import com.lanlatix.alrivio.operation.buynewuserreward.manager.getBuyNewUserRewardManager
import com.lanlatix.alrivio.operation.buynewuserreward.viewmodel.BuyNewUserRewardViewModel
import com.lanlatix.alrivio.operation.buynewuserreward.viewmodel.BuyNewUserRewardViewModel2
import com.lanlatix.alrivio.operation.chatai.viewmodel.ChatAIViewModel
import com.lanlatix.alrivio.operation.chatai.viewmodel.ChatAIViewModelApi
import com.lanlatix.alrivio.operation.brironix.viewmodel.BriroNixViewModel
import com.lanlatix.alrivio.operation.brironix.viewmodel.BriroNixViewModel2
import com.lanlatix.alrivio.operation.rechargepackage.viewmodel.RechargePackageViewModel
import com.lanlatix.alrivio.operation.rechargepackage.viewmodel.RechargePackageViewModel2
import com.lanlatix.alrivio.operation.roomactivity.RoomActivityViewModel
import com.lanlatix.alrivio.operation.signinreward.viewmodel.SignInRewardApi
import com.lanlatix.alrivio.operation.signinreward.viewmodel.SignInViewModel
import com.lanlatix.alrivio.operation.supersupporter.datasource.local.SuperSupporterLocalService
import com.lanlatix.alrivio.profile.ProfileManager
import cpactivity.CpActivityConfig
import bannerinfo.BannerInfo
import activityview.ActivityView
import java.util.EnumMap
import protocol.BannerRequest
import protocol.GlobalRoomConfigRequest
import http.OperationHttpService
import supporter.SuperSupporterRewards
import anchormessage.AnchorMessage
import viewmodelfactory.GiftWishViewModelFactory
import app.settings.Result2 as Resource
import nationalday.NationalDayViewModel
import nationalday.NationalDayViewModelImpl

class OperationServiceImpl : OperationService {
    /**
     * Built on first access from App.instance.httpManager and then reused by every request in this
     * class.
     */
    private val operationHttpService by lazy {
        App.instance.httpManager.createService(OperationHttpService::class.java)
    }

    /**
     * Returns this same instance.
     */
    override val operationService: OperationService
        get() = this

    /**
     * Only calls getBuyNewUserRewardManager and discards its result; nothing else is set up here.
     */
    override fun init() {
        getBuyNewUserRewardManager()
    }

    /**
     * Returns the config strings grouped by the requested integer keys; a successful response
     * without data or without configs becomes Failure(CommonDataNullError).
     */
    suspend fun getGlobalRoomConfig(
        roomId: Long,
        keys: List<Int>
    ): Resource<Map<Int, List<String>>> {
        val response = getOperationHttpService().fetchGlobalRoomConfig(
            GlobalRoomConfigRequest(
                roomId = roomId,
                keys = keys
            )
        )
        return when (response) {
            is Resource.Success -> {
                // Null data or a null configs map both fall through to the Failure branch below.
                val map = response.response.dataOrNull()?.configs
                map?.let {
                    Resource.Success(it)
                } ?: Resource.Failure(CommonDataNullError())
            }

            is Resource.Failure -> {
                response
            }
        }
    }

    /**
     * The result holds an entry for every BannerType, not only the requested ones, so callers can
     * index it without null checks.
     */
    override suspend fun getBanners(types: List<BannerType>): Resource<EnumMap<BannerType, List<BannerInfo>>> {
        val outMap = EnumMap<BannerType, List<BannerInfo>>(BannerType::class.java).apply {
            // Pre-filled with empty lists; types the server does not return keep an empty list.
            BannerType.values().forEach { put(it, listOf()) }
        }
        val response = getOperationHttpService().fetchBanners(
            BannerRequest(
                types = types.map { it.type }
            )
        )
        return when (response) {
            is Resource.Success -> {
                val resultBannerInfoMap = response.response.dataOrNull()!!.bannersByType
                // Server entries whose type BannerType.fromType cannot map are dropped. For
                // example, a request for one type answered with that type plus an unrecognised one
                // yields only the first type's list, with all other types empty.
                resultBannerInfoMap.forEach { (type, bannerList) ->
                    BannerType.fromType(type)?.let {
                        outMap[it] = bannerList
                    }
                }
                Resource.Success(outMap)
            }

            is Resource.Failure -> {
                response
            }
        }
    }

    /**
     * ViewModelProvider returns the existing BannerViewModel for this owner if there is one, so
     * repeated calls share state; most getters here build through GiftWishViewModelFactory.
     */
    override fun getBannerViewModel(owner: ViewModelStoreOwner): BannerViewModel2 = ViewModelProvider(
        owner, GiftWishViewModelFactory()
    )[BannerViewModel::class.java]

    override fun getBriroNixViewModel(owner: ViewModelStoreOwner): BriroNixViewModel2 = ViewModelProvider(
        owner, GiftWishViewModelFactory()
    )[BriroNixViewModel::class.java]

    /**
     * Uses the provider's default factory instead of GiftWishViewModelFactory.
     */
    override fun getBuyNewUserRewardViewModel(owner: ViewModelStoreOwner): BuyNewUserRewardViewModel2 = ViewModelProvider(
        owner
    )[BuyNewUserRewardViewModel::class.java]

    override fun getSignInViewModel(owner: ViewModelStoreOwner): SignInRewardApi =
        ViewModelProvider(owner, GiftWishViewModelFactory())[SignInViewModel::class.java]

    override fun getRechargePackageViewModel(owner: ViewModelStoreOwner): RechargePackageViewModel2 =
        ViewModelProvider(owner, GiftWishViewModelFactory())[RechargePackageViewModel::class.java]

    override fun getRoomActivityViewModel(owner: ViewModelStoreOwner): ActivityView =
        ViewModelProvider(owner, GiftWishViewModelFactory())[RoomActivityViewModel::class.java]

    /**
     * Uses the same endpoint as getGlobalRoomConfig with the single CP activity key; only the
     * first string stored under that key is read.
     */
    override suspend fun getCpActivityConfig(roomId: Long): Resource<CpActivityConfig> {
        val response = getOperationHttpService().fetchGlobalRoomConfig(
            GlobalRoomConfigRequest(
                roomId = roomId,
                keys = listOf(GlobalConfigType.GLOBAL_ROOM_CP_ACTIVITY.value)
            )
        )
        return when (response) {
            is Resource.Success -> {
                val str = response.response.dataOrNull()?.configs?.get(
                    GlobalConfigType.GLOBAL_ROOM_CP_ACTIVITY.value
                )?.getOrNull(0)

                // A null result here, whether from a missing entry or from the JSON conversion,
                // becomes Failure(CommonDataNullError).
                val data: CpActivityConfig? = str.froJsonErrorNull()

                data?.let {
                    Resource.Success(it)
                } ?: Resource.Failure(CommonDataNullError())
            }

            is Resource.Failure -> {
                response
            }
        }
    }

    /**
     * Like getBuyNewUserRewardViewModel, this uses the default factory.
     */
    override fun getChatAIViewModel(owner: ViewModelStoreOwner): ChatAIViewModelApi =
        ViewModelProvider(owner)[ChatAIViewModel::class.java]

    override fun showBigRMysteryPackageDialog(message: AnchorMessage) {
        // Returns without doing anything if the top activity is not a BaseActivity or if the
        // message content does not convert to BigRMysteryPackageInfo.
        val activity = AppUtil.getTopActivity() as? BaseActivity ?: return
        val packageInfo: BigRMysteryPackageInfo = message.content.froJsonErrorNull() ?: return
        // The dialog goes into the activity's dialog queue under this tag at HIGHER priority
        // rather than being shown at once.
        activity.addDialogToQueue(
            "BigRMysteryPackageDialog",
            Priority.HIGHER,
            activity.supportFragmentManager,
            (Router.injector.getFragment(
                "/operation/big_r_mystery_package"
            ) as BaseDialogFragment?)?.apply {
                // The dialog receives the package info and the message id through these two
                // argument keys.
                arguments = Bundle().apply {
                    putParcelable("extra_package_info", packageInfo)
                    putLong("extra_message_id", message.messageId)
                }
            }
        )
    }

    override fun showSuperSupporterDialog(message: AnchorMessage) {
        // A FragmentActivity is enough here because the dialog is shown directly, not through the
        // BaseActivity queue.
        val activity = AppUtil.getTopActivity() as? FragmentActivity ?: return
        val superSupporterRewards: SuperSupporterRewards = message.content.froJsonErrorNull() ?: return
        // Copied into an ArrayList because putParcelableArrayList takes an ArrayList.
        val rewards = ArrayList(superSupporterRewards.rewards)

        (Router.injector.getFragment("/operation/become_super_supporter_dialog") as BaseDialogFragment?)?.apply {
            arguments = Bundle().apply {
                putParcelableArrayList("extra_reward_info", rewards)
                putLong("extra_message_id", message.messageId)
            }
        }?.show(activity.supportFragmentManager)

        // Runs whenever the content converts, whether or not the route returned a fragment to
        // show.
        SuperSupporterLocalService.setSuperSupporter(true)
    }

    /**
     * Returns the NationalDayViewModelImpl for this owner, exposed through the
     * NationalDayViewModel type.
     */
    override fun getLuckyViewModel(owner: ViewModelStoreOwner): NationalDayViewModel = ViewModelProvider(
        owner, GiftWishViewModelFactory()
    )[NationalDayViewModelImpl::class.java]

    /**
     * True only when the level is strictly above 5, so level 5 gives false; a missing user or
     * level also gives false.
     */
    override fun isHighLevelUser(): Boolean =
        ProfileManager.getMyUserInfo()?.level?.let { it > 5 } ?: false

    /**
     * The first call creates the lazy HTTP service; later calls return the same instance.
     */
    fun getOperationHttpService(): OperationHttpService {
        return operationHttpService
    }
}
