/*
 * Loads the current user's six room switch settings from ProfileManager, caches them in
 * switchStates and publishes them as a list of RoomSettingItem through items. getRoomSettingItems
 * launches a coroutine that fetches and then publishes, so a successful fetch emits twice and a
 * failed one emits the cached or default states. switch writes one setting remotely and returns a
 * fresh LiveData with the outcome. It does not touch switchStates or items, so the cached list
 * changes only on the next fetch.
 */
package com.lanlatix.alrivio.setting.roomsetting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.CarEffectDecor
import com.lanlatix.alrivio.profile.decorate.data.ChatAiDecor
import com.lanlatix.alrivio.profile.decorate.data.GiftEffectDecor
import com.lanlatix.alrivio.profile.decorate.data.OneVsOnePkDecor
import com.lanlatix.alrivio.profile.decorate.data.PublicScreenDecor
import com.lanlatix.alrivio.profile.decorate.data.RedPacketDialogDecor
import com.lanlatix.alrivio.setting.data.RoomSettingType
import kotlinx.coroutines.launch
import model.RoomSettingItem
import app.settings.Result2 as Resource2

class RoomSettingViewModel : BaseViewModel() {

    /**
     * Keyed by setting type. A missing key means no state has been loaded yet, and publishItems
     * treats it as enabled.
     */
    private val switchStates: MutableMap<RoomSettingType, Boolean> = linkedMapOf()

    val items = MutableLiveData<List<RoomSettingItem>>()

    fun getRoomSettingItems() {
        // publishItems runs even if the fetch failed, so observers always get a list.
        scope().launch {
            loadFromRemote()
            publishItems()
        }
    }

    private suspend fun loadFromRemote() {
        val manager = ProfileManager.CurrentUserHolder
        val uid = manager.currentUid()
        // The remote keys for the six settings, which are also used to read the response map.
        val decorTypes = setOf(
            RoomSettingType.USER_ENABLE_CHAT_AI.type,
            RoomSettingType.USER_ENABLE_1V1_PK.type,
            RoomSettingType.USER_ENABLE_GIFT_EFFECT.type,
            RoomSettingType.USER_ENABLE_CAR_EFFECT.type,
            RoomSettingType.USER_ENABLE_RED_PACKET_NOTIFY.type,
            RoomSettingType.USER_ENABLE_PUBLIC_SCREEN.type
        )
        when (val resp = ProfileManager.fetchDecorData(uid, decorTypes, false)) {
            is Resource2.Failure -> {
                // Keep the current states on failure.
            }
            is Resource2.Success -> {
                val decorMap = resp.data
                // A missing entry or one of another class gives false rather than no entry, so
                // after any success all six keys are present. For example, with no chat AI entry
                // the switch shows off.
                switchStates[RoomSettingType.USER_ENABLE_CHAT_AI] = (decorMap[RoomSettingType.USER_ENABLE_CHAT_AI.type] as? ChatAiDecor)?.isEnabled() == true
                switchStates[RoomSettingType.USER_ENABLE_1V1_PK] = (decorMap[RoomSettingType.USER_ENABLE_1V1_PK.type] as? OneVsOnePkDecor)?.isEnabled() == true
                switchStates[RoomSettingType.USER_ENABLE_GIFT_EFFECT] = (decorMap[RoomSettingType.USER_ENABLE_GIFT_EFFECT.type] as? GiftEffectDecor)?.isEnabled() == true
                switchStates[RoomSettingType.USER_ENABLE_CAR_EFFECT] = (decorMap[RoomSettingType.USER_ENABLE_CAR_EFFECT.type] as? CarEffectDecor)?.isEnabled() == true
                switchStates[RoomSettingType.USER_ENABLE_RED_PACKET_NOTIFY] = (decorMap[RoomSettingType.USER_ENABLE_RED_PACKET_NOTIFY.type] as? RedPacketDialogDecor)?.isEnabled() == true
                switchStates[RoomSettingType.USER_ENABLE_PUBLIC_SCREEN] = (decorMap[RoomSettingType.USER_ENABLE_PUBLIC_SCREEN.type] as? PublicScreenDecor)?.isEnabled() == true
                publishItems()
            }
        }
    }

    // Settings without a loaded state are shown as enabled.
    private fun publishItems() {
        // The list order is fixed. For example, before any successful fetch the map is empty, each
        // lookup is null, and null != false makes all six items enabled.
        emit(items, listOf(
            RoomSettingItem(RoomSettingType.USER_ENABLE_CHAT_AI, switchStates[RoomSettingType.USER_ENABLE_CHAT_AI] != false),
            RoomSettingItem(RoomSettingType.USER_ENABLE_1V1_PK, switchStates[RoomSettingType.USER_ENABLE_1V1_PK] != false),
            RoomSettingItem(RoomSettingType.USER_ENABLE_GIFT_EFFECT, switchStates[RoomSettingType.USER_ENABLE_GIFT_EFFECT] != false),
            RoomSettingItem(RoomSettingType.USER_ENABLE_CAR_EFFECT, switchStates[RoomSettingType.USER_ENABLE_CAR_EFFECT] != false),
            RoomSettingItem(RoomSettingType.USER_ENABLE_RED_PACKET_NOTIFY, switchStates[RoomSettingType.USER_ENABLE_RED_PACKET_NOTIFY] != false),
            RoomSettingItem(RoomSettingType.USER_ENABLE_PUBLIC_SCREEN, switchStates[RoomSettingType.USER_ENABLE_PUBLIC_SCREEN] != false),
        ))
    }

    /**
     * Each call returns its own LiveData, so the caller observes only this toggle's result.
     */
    fun switch(type: RoomSettingType, enable: Boolean): LiveData<Resource2<Boolean>> {
        val switchResult = MutableLiveData2<Resource2<Boolean>>()
        scope().launch {
            // The setting value is sent as the string "1" for on and "0" for off.
            when (val resp = ProfileManager.setDecorate(type.type, if (enable) "1" else "0")) {
                is Resource2.Failure -> {
                    // A failure is passed through unchanged so the caller can read it.
                    emit(switchResult, resp)
                }
                is Resource2.Success -> {
                    // Any success is reported as Success(true), whatever data the response holds.
                    emit(switchResult, Resource2.Success(true))
                }
            }
        }
        return switchResult
    }
}
