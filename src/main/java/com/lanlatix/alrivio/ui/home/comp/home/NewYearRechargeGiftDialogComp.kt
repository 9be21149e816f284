/*
 * Shows a new-year recharge gift dialog at most once per calendar day, and only after the observed
 * room state reports that the user left a room. On leave, it stamps the day in HomeLocalService
 * and reads the first global config string. From that it picks the block for the user's region and
 * a shared "style" block, then fetches reward packages for the configured activity id. Only a
 * successful fetch opens the routed dialog fragment, which receives the configs and rewards
 * through its arguments Bundle.
 */
package com.lanlatix.alrivio.ui.home.comp.home

import android.os.Bundle
import android.text.format.DateUtils
import androidx.lifecycle.LifecycleOwner
import app.settings.Result2
import app.settings.lazyUnsafe as lazyFactory
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJsonString
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.newyearrechargegift.data.NewYearRechargeGiftDialogConfigs
import com.lanlatix.alrivio.module.operation.newyearrechargegift.data.NewYearRechargeGiftDialogStyleGlobalConfig
import com.lanlatix.alrivio.module.operation.newyearrechargegift.data.RewardPackage
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.ui.home.datasource.local.HomeLocalService
import com.google.gson.reflect.TypeToken
import locale.getDefaultCountry
import newyear.reward.NewYearRewardRepository as NewYearRechargeRepository
import app.room.provider.RoomStateProvider

class NewYearRechargeGiftDialogComp(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {


    /**
     * Lazily resolved and nullable; when it is null, loadRewardsAndShow returns without fetching
     * anything.
     */
    private val newYearRechargeGiftViewModel: NewYearRechargeRepository? by lazyFactory {
        OperationModule.getEventViewModel(viewModelStoreOwner)
    }
    /**
     * Source of room-state updates; when it is null, no observer is registered and the dialog is
     * never triggered.
     */
    private val roomFlowViewModel : RoomStateProvider? by lazyFactory {
        RoomModule.getRoomChatViewModel(viewModelStoreOwner)
    }


    override fun onCreate() {
        super.onCreate()
        observeRoomState()
    }

    private fun observeRoomState(){
        // Each emitted value is a pair whose second element is the room state; only ROOM_LEAVE
        // leads anywhere.
        roomFlowViewModel?.observeRoomState()?.observe(lifecycleOwner){
            when(it.second){
                RoomState.ROOM_LEAVE->{
                    showIfNotShownToday()
                }
                else->{return@observe}
            }
        }
    }

    private fun showIfNotShownToday() {
        if (DateUtils.isToday(HomeLocalService.lastRoomLeaveTime)) return  // 当天已弹过，不再弹
        // The day is stamped before any config is parsed, so a missing or unparsable config still
        // uses up that day's only attempt.
        HomeLocalService.lastRoomLeaveTime = System.currentTimeMillis()
        // Only the first string is read; it is expected to be a JSON object keyed by region plus a
        // "style" key, e.g. {"regionCode": {...}, "style": {...}}.
        val res = getGlobalConfigManager().getConfigStrings(GlobalConfigType.GLOBAL_NEW_YEAR_RECHARGE_GIFT_DIALOG)?.firstOrNull()
        var configs : NewYearRechargeGiftDialogConfigs? = null
        var styleConfig : NewYearRechargeGiftDialogStyleGlobalConfig? = null
        res?.let {
            val map = getGson().froJsonErrorNull<Map<String, Any>>(it,
                object : TypeToken<Map<String, Any>>() {}.type
            )
            map?.let {
                // With no user info or no entry for the region, configs stays null and the dialog
                // is skipped.
                val regionConfig = map[ProfileModule.getCurrentUserInfo()?.region]
                regionConfig?.let {
                    // The region value was decoded as a generic map, so it is serialised back to
                    // JSON and decoded again into the typed config.
                    val regionJson = it.toJsonString()
                    configs = getGson().froJsonErrorNull<NewYearRechargeGiftDialogConfigs>(regionJson,
                        object : TypeToken<NewYearRechargeGiftDialogConfigs>() {}.type
                    )
                }
                val styleRes = map["style"]
                styleRes?.let {
                    val styleJson = it.toJsonString()
                    styleConfig = getGson().froJsonErrorNull<NewYearRechargeGiftDialogStyleGlobalConfig>(styleJson,
                        object : TypeToken<NewYearRechargeGiftDialogStyleGlobalConfig>() {}.type
                    )
                }
                // Both blocks must parse; configs needs !! because a captured var cannot be
                // smart-cast.
                if (configs != null && styleConfig != null) {
                    loadRewardsAndShow(configs!!, styleConfig)
                }
            }
        }
    }



    private fun loadRewardsAndShow(configs: NewYearRechargeGiftDialogConfigs,styleConfig: NewYearRechargeGiftDialogStyleGlobalConfig?){
        val configId = configs.adminActivityConfigId
        // A missing or non-positive activity id leaves nothing to fetch.
        if (configId == null || configId <= 0L) return
        val vm = newYearRechargeGiftViewModel ?: return
        // Falls back to the default country when the profile has none.
        val country = ProfileModule.getCurrentUserInfo()?.country ?: getDefaultCountry()
        vm.getRewardPackages(country, configId)?.observe(lifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    val list = result.data
                    // A null or empty reward list still shows the dialog, only without rewards; a
                    // Failure shows nothing.
                    if (list.isNullOrEmpty()) {
                        showDialog(configs, null, styleConfig)
                    } else {
                        // Copied into an ArrayList because putParcelableArrayList takes that type.
                        showDialog(configs, ArrayList(list),styleConfig)
                    }
                }
                is Result2.Failure -> {}
            }
        }
    }

    private fun showDialog(configs: NewYearRechargeGiftDialogConfigs, list: java.util.ArrayList<RewardPackage>?, styleConfig: NewYearRechargeGiftDialogStyleGlobalConfig?){
        // A null route instance means nothing is shown.
        val dialog = RouterManager.createRouteInstance("/operation/new_year_recharge_gift_dialog") as BaseDialogFragment?
        dialog?.arguments = Bundle().apply {
            putParcelableArrayList("key_reward_list", list)
            putParcelable("key_style_config_list", styleConfig)
            putParcelable("key_dialog_config", configs)
        }
        dialog?.show(fragmentManager, "NewYearRechargeGiftDialog")
    }
}
