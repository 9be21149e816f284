/*
 * Exposes room events as LiveData, typed only to a nullable wedding red packet upgrade
 * notification.
 */
package app.room.provider

import androidx.lifecycle.LiveData
import app.notify.WeddingRedPacketUpgradeNotify

interface RoomEventProvider {
    fun observeRoomEvents(): LiveData<WeddingRedPacketUpgradeNotify?>
}
