/*
 * Decides whether the chat AI entry is on for the current user by combining a level check with the
 * CHAT_AI_ENTRY decor item. checkEnable forces a fresh decor fetch and answers on a new LiveData
 * each call. switchEnable writes the setting and, on success, reports the requested value. Decor
 * updates pushed by the user decor manager land on the shared enableLiveData. The view model
 * registers as a listener at construction and unregisters in onCleared.
 */
package com.lanlatix.alrivio.operation.chatai.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.ext.toValue
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.ChatAiDecor
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.manager.getUserDecorManager
import decor.UserDecorListener
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource

class ChatAIViewModel : BaseViewModel(), ChatAIViewModelApi, UserDecorListener {
    private val enableLiveData = MutableLiveData<Boolean>()
    /**
     * Read once on first access and reused for the view model's lifetime.
     */
    private val myUid by lazy { ProfileManager.getMyUid() }

    init {
        getUserDecorManager().addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the registration in init so updates stop reaching a cleared view model.
        getUserDecorManager().removeListener(this)
    }

    override fun checkEnable(): LiveData<Boolean> {
        val liveData = MutableLiveData2<Boolean>()
        viewModelScope.launch {
            // Below the level threshold, false is posted without any fetch.
            if (isLevelQualified().not()) {
                postResult(liveData, false)
                return@launch
            }
            val result = getUserDecorManager().fetchDecor(myUid, DecorType.CHAT_AI_ENTRY, forceFetch = true)
            val decor = (result as? Resource.Success)?.data as? ChatAiDecor
            postResult(liveData, decor?.enabled == true)
        }
        return liveData
    }

    override fun onDecorUpdated(map: Map<Long, Map<DecorType, DecorItem>>) {
        if (map.containsKey(myUid).not()) return
        if (isLevelQualified().not()) return
        val decorMap = map[myUid]
        // If this uid has entries but none for CHAT_AI_ENTRY, the update is ignored. A null map
        // for the uid still falls through and posts false.
        if (decorMap != null && decorMap.containsKey(DecorType.CHAT_AI_ENTRY).not()) return
        val chatAi = decorMap?.get(DecorType.CHAT_AI_ENTRY) as? ChatAiDecor
        postResult(getEnableLiveData(), chatAi?.enabled == true)
    }

    override fun getEnableLiveData(): LiveData<Boolean> {
        return enableLiveData
    }

    override fun isLevelQualified(): Boolean {
        // No cached user info counts as unqualified; for example, level 9 gives false and level 10
        // gives true.
        val userInfo = ProfileManager.getMyUserInfo() ?: return false
        // 10级 开放
        return userInfo.level >= 10
    }

    override fun switchEnable(enable: Boolean): LiveData<Resource<Boolean>> {
        val liveData = MutableLiveData2<Resource<Boolean>>()
        viewModelScope.launch {
            val data = enable.toValue().toString()
            val result = getUserDecorManager().updateDecor(DecorType.CHAT_AI_ENTRY, data)
            // Failures pass through unchanged so callers see the original error.
            val temp = when (result) {
                is Resource.Success -> Resource.Success(enable)
                else -> result
            }
            postResult(liveData, temp)
        }
        return liveData
    }
}
