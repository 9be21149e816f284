/*
 * The level and couple uid are written to every seat whose micUid matches, so one uid on two seats
 * updates both.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import coupledata.IntimacyNotify
import kotlinx.coroutines.CoroutineScope

/** 在麦位副本中更新该用户的等级和情侣 UID，并通知监听者 */
internal class WPSeatControllerOnMicNotifyOnNotifyClosure1x1x1(
    val controller: WPSeatController,
    val data: IntimacyNotify
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // toMutableMap copies only the map; the MicSeatInfo objects are the ones micSeatMap
        // returned, so the writes below change them in place.
        val map = controller.micSeatMap.toMutableMap()
        for (key in map.keys) {
            val info = map[key]
            if (info != null) {
                if (info.micUid == data.uid) {
                    info.level = data.level
                    info.coupleUid = data.coupleUid
                }
                map[key] = info
            }
        }
        // Listeners get every seat, including unmatched ones, even when no seat matched the uid.
        controller.listeners.forEachItem { it.onMicSeatsLevelChanged(map) }
    }
}
