/*
 * Holds the on/off state of three IM message settings and exposes it as a list for the settings
 * screen. getIMSettingItems first shows the values cached in IMSettingLocalService, then fetches
 * them through ProfileManager and, on success, overwrites both switchStates and the local cache
 * before showing the list again. switchStates is the shared state that every publish reads from.
 * switch sends a single change to the server and reports the outcome through its own LiveData,
 * without touching switchStates or the cache.
 */
package com.lanlatix.alrivio.setting.im.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.AcceptFollowingMsgDecor
import com.lanlatix.alrivio.profile.decorate.data.AcceptFriendMsgDecor
import com.lanlatix.alrivio.profile.decorate.data.AcceptGreetingMsgDecor
import com.lanlatix.alrivio.setting.data.IMSettingType
import com.lanlatix.alrivio.setting.datasource.local.IMSettingLocalService
import kotlinx.coroutines.launch
import model.IMSettingItem
import app.settings.Result2 as Resource2

class IMSettingViewModel : BaseViewModel() {
    /**
     * Current value per setting type; written by the local and remote loads, read only by
     * publishItems.
     */
    private val switchStates: MutableMap<IMSettingType, Boolean> = mutableMapOf()

    /**
     * Receives a fresh three-item list after each load step.
     */
    val itemsLiveData: MutableLiveData<List<IMSettingItem>> = MutableLiveData()

    fun getIMSettingItems() {
        scope().launch {
            // 1、本地取出默认的展示
            loadLocalSettings()

            // 2、立刻发布展示控制
            publishItems()

            // 3、开启loading请求
            loadFromRemote()
            // Emits the list again whether or not the fetch worked; on failure this repeats the
            // local values, and on success it follows the emit already made inside loadFromRemote.
            publishItems()
        }
    }

    private suspend fun loadLocalSettings() {
        switchStates[IMSettingType.ACCEPT_GREETING_MSG] =
            IMSettingLocalService.acceptGreetingMsg
        switchStates[IMSettingType.ACCEPT_FRIEND_MSG] =
            IMSettingLocalService.acceptFriendMsg
        switchStates[IMSettingType.ACCEPT_FOLLOWING_USER_MSG] =
            IMSettingLocalService.acceptFollowingUserMsg
    }

    private suspend fun loadFromRemote() {
        val uid = ProfileManager.getMyUid()
        val types = setOf(
            IMSettingType.ACCEPT_GREETING_MSG.type,
            IMSettingType.ACCEPT_FRIEND_MSG.type,
            IMSettingType.ACCEPT_FOLLOWING_USER_MSG.type
        )
        // Requests all three decor types in one call; only a Success result changes any state.
        val result = ProfileManager.fetchDecorData(uid, types, false)
        if (result is Resource2.Success) {
            // A missing entry, or one of an unexpected class, becomes false, and that false is
            // also saved locally.
            switchStates[IMSettingType.ACCEPT_GREETING_MSG] =
                (result.data[IMSettingType.ACCEPT_GREETING_MSG.type] as? AcceptGreetingMsgDecor)?.isEnabled ?: false
            // The !! cannot fail here because the key was assigned just above.
            IMSettingLocalService.acceptGreetingMsg =
                switchStates[IMSettingType.ACCEPT_GREETING_MSG]!!

            switchStates[IMSettingType.ACCEPT_FRIEND_MSG] =
                (result.data[IMSettingType.ACCEPT_FRIEND_MSG.type] as? AcceptFriendMsgDecor)?.isEnabled ?: false
            IMSettingLocalService.acceptFriendMsg =
                switchStates[IMSettingType.ACCEPT_FRIEND_MSG]!!

            switchStates[IMSettingType.ACCEPT_FOLLOWING_USER_MSG] =
                (result.data[IMSettingType.ACCEPT_FOLLOWING_USER_MSG.type] as? AcceptFollowingMsgDecor)?.isEnabled ?: false
            IMSettingLocalService.acceptFollowingUserMsg =
                switchStates[IMSettingType.ACCEPT_FOLLOWING_USER_MSG]!!

            publishItems()
        }
    }

    private fun publishItems() {
        // The fixed order of this list sets the item order; true is used only for a type with no
        // entry in switchStates.
        val items = listOf(
            IMSettingItem(IMSettingType.ACCEPT_GREETING_MSG, switchStates[IMSettingType.ACCEPT_GREETING_MSG] ?: true),
            IMSettingItem(IMSettingType.ACCEPT_FRIEND_MSG, switchStates[IMSettingType.ACCEPT_FRIEND_MSG] ?: true),
            IMSettingItem(IMSettingType.ACCEPT_FOLLOWING_USER_MSG, switchStates[IMSettingType.ACCEPT_FOLLOWING_USER_MSG] ?: true)
        )
        emit(itemsLiveData, items)
    }

    /**
     * @param type im设置类型
     * @param enable true 为开启 反之
     */
    fun switch(type: IMSettingType, enable: Boolean): LiveData<Resource2<Boolean>> {
        val result = MutableLiveData2<Resource2<Boolean>>()
        scope().launch {
            // The server takes the value as the string "1" for on and "0" for off.
            when (val res = ProfileManager.setDecorate(type.type, if (enable) "1" else "0")) {
                is Resource2.Failure -> {
                    emit(result, res)
                }
                is Resource2.Success -> {
                    // The success data is replaced with true rather than passed through.
                    emit(result, Resource2.Success(true))
                }
            }
        }
        // Each call returns its own LiveData, so a caller sees only the result of its own change.
        return result
    }
}
