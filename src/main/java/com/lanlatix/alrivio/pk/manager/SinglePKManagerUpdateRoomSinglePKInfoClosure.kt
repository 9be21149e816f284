/*
 * Decides which room PK info the manager stores in galdeToInfo and reports to listeners. A forced
 * update, null input or a different pkId replaces the stored info outright. With the same pkId,
 * the stored info is replaced only when pkStatus changed. When the status is unchanged, nothing is
 * stored and no listener is called.
 */
package com.lanlatix.alrivio.pk.manager

import com.lanlatix.alrivio.pk.data.SinglePKInfo
import com.lanlatix.alrivio.pk.data.SinglePKStatus
import kotlinx.coroutines.CoroutineScope

internal class SinglePKManagerUpdateRoomSinglePKInfoClosure(
    private val forceUpdate: Boolean,
    private val manager: SinglePKManager,
    private val singlePKInfo: SinglePKInfo?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A forced update skips every comparison, so listeners are notified even when the info is
        // identical.
        if (forceUpdate) {
            manager.galdeToInfo = singlePKInfo
            manager.notifyRoomSinglePKInfo(manager.galdeToInfo)
            return
        }

        // Null input clears the stored info and reports null, whether or not anything was stored.
        if (singlePKInfo == null) {
            manager.galdeToInfo = null
            manager.notifyRoomSinglePKInfo(null)
            return
        }

        val currentPKInfo = manager.galdeToInfo
        // A null stored info compares as a null pkId, so any non-null incoming pkId counts as a
        // new PK here.
        if (currentPKInfo?.pkId != singlePKInfo.pkId) {
            manager.galdeToInfo = singlePKInfo
            manager.notifyRoomSinglePKInfo(manager.galdeToInfo)
            return
        }

        // Example: stored pkId A, incoming pkId A now PKOver with isPKing false, so galdeToInfo
        // becomes A's nextGaldeToInfo; with isPKing true it becomes the incoming info.
        if (currentPKInfo?.pkStatus != singlePKInfo.pkStatus) {
            manager.galdeToInfo = if (singlePKInfo.pkStatus == SinglePKStatus.PKOver.status && !manager.isPKing) {
                // PK结束且当前不在PK中，改用下一场房间PK的信息
                singlePKInfo.nextGaldeToInfo
            } else {
                // 其余情况直接替换信息
                singlePKInfo
            }
            // Listeners get the stored value, which may be nextGaldeToInfo and may be null.
            manager.notifyRoomSinglePKInfo(manager.galdeToInfo)
        }
    }
}
