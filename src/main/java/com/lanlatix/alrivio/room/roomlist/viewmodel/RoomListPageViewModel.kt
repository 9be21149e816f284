package com.lanlatix.alrivio.room.roomlist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State the room list page shares with its tabs: whether the top bar hides its party square
 * entrance, as the popular tab's entrance row already shows one.
 */
class RoomListPageViewModel : ViewModel() {
    private val partySquareHidden = MutableLiveData(false)

    fun partySquareHiddenLiveData(): LiveData<Boolean> = partySquareHidden

    /** Told by the popular tab whether its entrance row shows the party square entrance. */
    fun updateEntranceState(shownInList: Boolean) {
        partySquareHidden.value = shownInList
    }
}
