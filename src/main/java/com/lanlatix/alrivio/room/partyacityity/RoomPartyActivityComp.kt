/*
 * Shows a once-per-day, per-room level speed-up dialog and posts party activity status into the
 * room chat. On creation the component restores a room-id-to-timestamp map from preferences. It
 * then subscribes to the party activity status and the decorate config streams, and requests
 * activity info for the current room. Each successful status becomes one chat message. Each
 * decorate config goes through the daily and level checks, and showing the dialog records the time
 * and writes the whole map back to preferences.
 */
package com.lanlatix.alrivio.room.partyacityity

import android.text.format.DateUtils
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.DecorateConfig
import com.lanlatix.alrivio.room.R as RoomR
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import com.google.gson.reflect.TypeToken
import message.ChatMessage
import message.PartyActivityMessage
import partymodule.PartyManager
import common.createLazy
import app.settings.Result2 as Resource2
import java.util.HashMap
import effectmodule.EnterEffectManager

class RoomPartyActivityComp(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {

    /**
     * Nullable: every use goes through a safe call, so a missing view model quietly skips loading
     * and observing.
     */
    private val partyActivityViewModel by createLazy {
        PartyManager.obtainPartyActivityViewModel(hostActivity)
    }
    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { RoomViewModelFactory() }

    // room id -> time the speed-up dialog was last shown in that room
    private var speedUpShowTimeMap = hashMapOf<Long, Long>()

    private val userDecorViewModel by createLazy {
        ProfileManager.obtainUserDecorViewModel(hostActivity)
    }

    private val enterEffectViewModel by createLazy {
        EnterEffectManager.obtainEnterEffectViewModel(hostActivity)
    }

    /**
     * The checks run in this order: the daily check, then a non-null speed-up config, then an
     * inclusive level range where both bounds must be positive, then a positive minute count. For
     * example, bounds 5 and 10 show the dialog for levels 5 through 10 but not for 11, and a bound
     * of 0 turns it off.
     */
    internal fun showSpeedUpDialog(config: DecorateConfig) {
        // 每日一次
        if (isShownToday()) {
            return
        }

        val gift = config.speedUpConfig() ?: return
        if (gift.startLevel() > 0 && gift.endLevel() > 0
            && config.level() >= gift.startLevel() && config.level() <= gift.endLevel()
        ) {
            val speedUpMinutes = gift.speedUpMinutes()
            if (speedUpMinutes <= 0) return
            // The time is recorded only after every check passes, so a config that does not
            // qualify leaves today's slot unused.
            recordShowTime()
            CommonDialog.CommonDialogBuilder()
                .setHeaderIconUrl(HEADER_ICON_URL)
                .setTitle(ResourceUtils.getString(RoomR.string.room_level_acceleration))
                .setTitleColor(com.lanlatix.alrivio.R.color.color_FFFF8811)
                .setMessage(
                    ResourceUtils.getString(
                        RoomR.string.room_level_acceleration_desc,
                        speedUpMinutes
                    )
                )
                .setShowDefaultCancel(false)
                .build()
                .show(fragmentManager)
        }

    }

    private fun loadPartyActivityInfo() {
        // Without a current room nothing is requested.
        val roomId = getRoomService().roomState().currentRoom()?.id() ?: return
        partyActivityViewModel?.loadActivityInfo(roomId)
    }

    private fun observeViewModels() {
        partyActivityViewModel?.statusLiveData()?.observe(lifecycleOwner) {
            // Non-success results are ignored, and each success adds exactly one chat message that
            // wraps its value.
            if (it is Resource2.Success) {
                chatMessageViewModel.addMessages(listOf(
                    ChatMessage.create(
                        MessageType.MY_ACTIVITY,
                        PartyActivityMessage(it.value)
                    )
                ))
            }
        }
        enterEffectViewModel?.decorateConfigLiveData()?.observe(lifecycleOwner) { config ->
            showSpeedUpDialog(config)
        }
    }

    /**
     * A null room id counts as not shown. DateUtils.isToday compares against the local calendar
     * day, so a dialog shown at 23:50 can show again at 00:10.
     */
    private fun isShownToday(): Boolean {
        val roomId = RoomManager.getRoomId()
        if (roomId != null) {
            val showTime = speedUpShowTimeMap[roomId]
            if (showTime != null && DateUtils.isToday(showTime)) {
                return true
            }
        }
        return false
    }

    private fun recordShowTime() {
        val roomId = RoomManager.getRoomId()
        if (roomId != null) {
            speedUpShowTimeMap[roomId] = System.currentTimeMillis()
            // The whole map is serialized again on each call, and a null result is stored as an
            // empty string.
            val jsonStr = speedUpShowTimeMap.toJson()
            RoomPartyActivityLocalService.showRoomLevelUpSpeedUpTimeMap = jsonStr ?: ""
        }
    }

    /**
     * Keeps the generic key and value types for Gson, which a plain class token would lose.
     */
    class TimeMapTypeToken : TypeToken<HashMap<Long, Long>>()

    override fun onCreate() {
        super.onCreate()
        val json = RoomPartyActivityLocalService.showRoomLevelUpSpeedUpTimeMap
        /**
         * If parsing throws or yields null, the map starts out empty instead.
         */
        speedUpShowTimeMap = try {
            getGson().fromJson<HashMap<Long, Long>>(json, TimeMapTypeToken().type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: hashMapOf()
        /**
         * The map is restored before observing, so the dialog check sees the persisted times.
         */
        observeViewModels()
        loadPartyActivityInfo()
    }

    companion object {
        /**
         * Resolved once, when the companion object is first initialized.
         */
        private val HEADER_ICON_URL = App.instance.appComponent().resourceProvider().getResourceUrl("/big_img/party_activity/room_upgrade_speed_header_ic.png")
    }
}
