package playcenterlistener

import com.lanlatix.alrivio.module.room.data.DiffableItem as PlayCenterItem

/**
 * Told each time the room play center's entry list is built or changed.
 */
interface PlayCenterListener {
    fun onDataListChanged(dataList: List<PlayCenterItem>)
}
