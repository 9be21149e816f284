package com.lanlatix.alrivio.game

import com.lanlatix.frame.util.unzipFile
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.ui.home.util.getGameDirectory
import com.lanlatix.alrivio.ui.home.util.getResourceZipPath
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Replaces the game directory with the unzipped resources; returns whether the copy succeeded.
 */
class WeldaDexManagerNotifyTaskDownloadFinishUnzipSuccessClosure1x1(private val game: Game) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // 解压后删除原有文件夹
        FileUtils.deleteByPath(getGameDirectory(game))
        // 复制到游戏目录
        val result = unzipFile(File(getResourceZipPath(game)), File(getGameDirectory(game)))
        // 删除复制源
        FileUtils.deleteByPath(getResourceZipPath(game))
        // The source is deleted even when the copy failed, so a retry needs a new download.
        return result
    }
}
