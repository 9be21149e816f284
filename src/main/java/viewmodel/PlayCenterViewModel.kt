package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.alrivio.room.playcenter.manager.playCenterManager
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import entry.PartyEntry
import playcenterlistener.PlayCenterListener
import com.lanlatix.alrivio.module.room.data.DiffableItem as PlayCenterItem

/**
 * The room play center's entries, as the play center manager builds them.
 */
class PlayCenterViewModel : BaseViewModel(), PlayCenterListener {

    private val items = MutableLiveData<List<PlayCenterItem>>()

    init {
        playCenterManager.addListener(this)
    }

    fun playCenterItems(): LiveData<List<PlayCenterItem>> = items

    /**
     * Shows the room's cached entries at once, then asks the manager for a fresh list.
     */
    fun loadPlayCenter(roomId: Long) {
        playCenterManager.getCachedDataList(roomId)?.let { items.value = ArrayList(it) }
        playCenterManager.getPlayCenterData(roomId, false)
    }

    /**
     * Adds the party entrance to the room's play center when [show], else removes it.
     */
    fun updatePartyEntry(entry: PartyEntry, show: Boolean) {
        playCenterManager.updateAdminPlayCenterList(entry, show, null)
    }

    override fun onDataListChanged(dataList: List<PlayCenterItem>) {
        items.postValue(dataList)
    }

    override fun onCleared() {
        playCenterManager.removeListener(this)
        super.onCleared()
    }
}
