/*
 * Advances the manager's level from an upgrade notice and fetches the launch video for the level
 * just finished. It then notifies listeners with both levels, whether the current user's id is in
 * the notice, and the video path. A launch from level four also refills the gift records.
 */
package com.lanlatix.alrivio.game.rocket.manager

import com.lanlatix.frame.download.manager.getDownloadManager
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import com.lanlatix.alrivio.profile.ProfileManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource
import rocketproto.RocketUpgradeNotify as LaunchParams
import rocketmodel.GameGiftConfig
import app.rocket.RocketLevelUpgradeData as RocketStatus

internal class RocketManagerHandleRocketUpgradeNotifyClosure(
    private val notify: LaunchParams,
    private val manager: RocketManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lastLevel = RocketLevel.fromLevel(notify.level)
        val newLevel = notify.level + 1
        // The next level is capped at LEVE4, so a notice level of 4 gives 5, which stays at LEVE4.
        manager.level = if (newLevel > 4) RocketLevel.LEVE4 else RocketLevel.fromLevel(newLevel)

        // without a rocket directory the launch video is not downloaded and the path stays null
        val rocketPath = FilePath.rocketPath
        val path = if (rocketPath == null) {
            null
        } else {
            // This suspends on the download, and any result other than Success leaves the path
            // null.
            getDownloadManager().download(rocketPath, manager.getLaunchVideoPath(lastLevel), TaskPriority.HIGH)
                .let { result ->
                    if (result is Resource.Success) result.data else null
                }
        }
        manager.notifyRocketUpgrade(RocketStatus(lastLevel, manager.level, notify.userIds.contains(ProfileManager.getMyUid()), path))

        // 获取火箭礼物记录
        if (lastLevel.level == RocketLevel.LEVE4.level) {
            // The list is cleared first so records from an earlier launch are not kept, and each
            // added record carries this notice's launchId.
            manager.getRecords().clear()
            notify.records.forEach { item ->
                manager.getRecords().add(GameGiftConfig(item.giftId, item.giftIcon, item.giftName, item.giftCount, item.giftPrice, item.giftType, notify.launchId))
            }
        }
    }
}
