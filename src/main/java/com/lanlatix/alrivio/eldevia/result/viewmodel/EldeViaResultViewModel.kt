/*
 * Turns result entries into display items, marks the current user's own entry and then fills in
 * follow state for the other players. loadFromResult rebuilds the shared items list, publishes it
 * and starts pullFollowInfo, while notifyFollowChanged patches one item in place. All of them
 * publish that same mutable list through itemsLiveData.
 */
package com.lanlatix.alrivio.eldevia.result.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.follow.FollowModule
import com.lanlatix.alrivio.eldevia.data.EldeViaResultData
import com.lanlatix.alrivio.profile.ProfileManager
import kotlinx.coroutines.launch
import resultitem.MicGrabResultItem
import app.settings.Result2 as Resource

class EldeViaResultViewModel : BaseViewModel() {

    val selfItemLiveData = MutableLiveData<MicGrabResultItem?>()
    private val items = mutableListOf<MicGrabResultItem>()
    val itemsLiveData = MutableLiveData<List<MicGrabResultItem>>()

    fun loadFromResult(list: List<EldeViaResultData>?) {
        viewModelScope.launch {
            // Null or empty input clears both outputs and skips the follow lookup.
            if (list.isNullOrEmpty()) {
                selfItemLiveData.send(null)
                itemsLiveData.send(emptyList())
                return@launch
            }
            var selfItem: MicGrabResultItem? = null
            val newItems = list.map { data ->
                MicGrabResultItem(data, null).apply {
                    // If several entries carry the user's id, the last one becomes selfItem.
                    if (data.playerId == ProfileManager.getMyUid()) {
                        selfItem = this
                    }
                }
            }
            items.clear()
            items.addAll(newItems)
            selfItemLiveData.send(selfItem)
            itemsLiveData.send(items)
            pullFollowInfo()
        }
    }

    fun notifyFollowChanged(uid: Long, isFollowed: Boolean) {
        viewModelScope.launch {
            if (items.isEmpty()) return@launch
            items.find { it.data.playerId == uid }?.setFollowed(isFollowed)
            itemsLiveData.send(items)
        }
    }

    private fun pullFollowInfo() {
        viewModelScope.launch {
            // The user's own id is left out of the query, so their item finds no key in the map
            // below and is also set to null.
            val pullSet = items.map { it.data.playerId }
                .filter { it != ProfileManager.getMyUid() }
                .toSet()

            val newFollowMap = pullSet.associateWith { (FollowModule.isFollowing(it) as? Resource.Success<Boolean>)?.data }
            // A player whose follow state could not be read is reset to null.
            items.forEach { it.setFollowed(newFollowMap[it.data.playerId]) }
            itemsLiveData.send(items)
        }
    }
}
