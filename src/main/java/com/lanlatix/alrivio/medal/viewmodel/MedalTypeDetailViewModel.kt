/*
 * Holds the state of a medal type detail screen. loadMedal sorts the given medals by level, wraps
 * each in an item state, marks the one matching a medal id, and publishes the list, the selected
 * detail and its index. chooseMedalLevel later moves the selection inside that same list and needs
 * the user that loadMedal stored, so loadMedal must run first. getMedalVapPath is independent:
 * each call returns a new LiveData fed by one download from the medal manager.
 */
package com.lanlatix.alrivio.medal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.medal.data.MedalData
import com.lanlatix.alrivio.medal.manager.getMedalManager
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource
import app.log2.Logger2 as Logger
import state.MedalItemState

class MedalTypeDetailViewModel : BaseViewModel() {

    fun getMedalVapPath(url: String): LiveData<Resource<String>> {
        val data = MutableLiveData2<Resource<String>>()
        viewModelScope.launch {
            // The download result is emitted once into this call's own LiveData, so callers must
            // observe the returned instance.
            emit(data, getMedalManager().downloadMedalVapPath(url))
        }
        return data
    }

    private val selectedMedalLiveData = MutableLiveData<MedalDetailInfo>()
    /**
     * This same list instance is emitted after every in-place edit, so observers keep receiving
     * the identical reference.
     */
    private val medalItems = mutableListOf<MedalItemState>()
    private val medalItemsLiveData = MutableLiveData<List<MedalItemState>>()
    private val selectedPositionLiveData = MutableLiveData<Int>()
    private var userInfo: UserInfo? = null
    /**
     * Index into medalItems of the current selection, and -1 after a load that matched no medal.
     */
    private var selectedPosition: Int = 0

    fun medalPositionLiveData() = selectedPositionLiveData

    fun selectedMedalLiveData(): MutableLiveData<MedalDetailInfo> = selectedMedalLiveData

    fun medalItemsLiveData(): MutableLiveData<List<MedalItemState>> = medalItemsLiveData

    fun chooseMedalLevel(position: Int, item: MedalItemState) {
        viewModelScope.launch {
            // Choosing the already-selected index returns early, so nothing is re-emitted.
            if (position == selectedPosition) {
                return@launch
            }
            // Items are matched by medalId, not by index, so the chosen item becomes selected and
            // enabled while every other item is cleared.
            for (it in medalItems) {
                if (it.medalData.medalId == item.medalData.medalId) {
                    it.selected = true
                    it.enabled = true
                } else {
                    it.selected = false
                    it.enabled = false
                }
            }
            emit(medalItemsLiveData(), medalItems)
            // The detail is emitted only when loadMedal has stored a user.
            userInfo?.let {
                val medal = MedalDetailInfo(item.medalData, it, item.medalData.isObtain)
                emit(selectedMedalLiveData(), medal)
            }
            selectedPosition = position
            emit(medalPositionLiveData(), selectedPosition)
        }
    }

    fun loadMedal(medalType: Long?, medalId: Long?, medalList: ArrayList<MedalData>?, itemUserInfo: UserInfo?) {
        // Type and user are required, while medalId and the list may be null.
        if (medalType == null || itemUserInfo == null) {
            Logger.log("MedalDetailViewModel", "loadMedal return, for medalData is null")
            return
        }
        viewModelScope.launch {
            userInfo = itemUserInfo
            // A null list yields an empty one. For example, levels 3, 1, 2 for ids A, B, C sort to
            // B, C, A, so a medalId of C gives selectedPosition 1.
            val sortList = medalList?.toList()?.sortedWith(LevelComparator<MedalData>()) ?: emptyList()
            medalItems.clear()
            // Reset so that a selection from an earlier load cannot survive when nothing matches.
            selectedPosition = -1
            var selectedMedal: MedalData? = null
            // If several medals match medalId the last one wins. If none match, selectedPosition
            // is -1 and no detail or position is emitted.
            sortList.forEachIndexed { index, medal ->
                val select = medalId != null && medalId == medal.medalId
                if (select) {
                    selectedPosition = index
                    selectedMedal = medal
                }
                val item = MedalItemState(medal).apply {
                    selected = select
                    // Every item starts disabled, including the selected one, and only
                    // chooseMedalLevel enables an item.
                    enabled = false
                }
                medalItems.add(item)
            }
            emit(medalItemsLiveData(), medalItems)
            // The position is emitted only alongside a matched medal, so a failed match leaves
            // both observers untouched.
            selectedMedal?.let {
                val equipState = it.isObtain
                val medal = MedalDetailInfo(it, itemUserInfo, equipState)
                emit(selectedMedalLiveData(), medal)
                emit(medalPositionLiveData(), selectedPosition)
            }
        }
    }

    companion object
}
