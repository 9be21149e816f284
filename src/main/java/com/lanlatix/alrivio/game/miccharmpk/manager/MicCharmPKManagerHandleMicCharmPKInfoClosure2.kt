package com.lanlatix.alrivio.game.miccharmpk.manager

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import app.log2.Logger2 as Logger
import pkdata.CharmPKStateEvent

internal class MicCharmPKManagerHandleMicCharmPKInfoClosure2(
    private val info: CharmPKStateEvent,
    private val manager: MicCharmPKManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = info.pkData ?: return
        val pkGameId = info.pkGameId
        val version = data.pushVersion
        // Equal versions still pass, so a repeated push is processed again; only a strictly older
        // push is dropped.
        if (manager.pkRoomId > version) { // The new version of the request is smaller than what is currently in use, ignore
            Logger.log("tag_mic_charm_pk", "handleMicCharmPKInfo, version less, pkGameId:$pkGameId, currentPushVersion:${manager.pkRoomId}, newPushVersion:$version")
            return
        }
        manager.pkRoomId = version
        if (!data.isRunning) {
            // end
            if (manager.pkInfo != null) {
                // reset state first, keeping the ending push's version so an older running push
                // cannot revive the PK
                manager.clearState()
                manager.pkRoomId = version
                // notify finished
                manager.notifyMicCharmPKFinished(data.userDiamonds, data.userInfos)
            }
            return
        }
        // update end time
        manager.pkEndTime = SystemClock.elapsedRealtime() + (info.endTime - data.serverTime)
        // notify start and changed
        if (manager.pkInfo == null) {
            manager.pkInfo = info
            manager.notifyMicCharmPKStart(info)
        }
        manager.charmScores = data.userDiamonds
        manager.notifyMicCharmPKChanged(data.userDiamonds)
    }
}
