/*
 * Unpacks a game's downloaded resource zip into a sibling staging folder and then swaps that
 * folder in as the game directory. The zip is deleted only after both the unpack and the swap
 * succeed.
 */
package com.lanlatix.alrivio.game

import com.lanlatix.frame.util.unzipFile
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.ui.home.util.getGameDirectory
import com.lanlatix.alrivio.ui.home.util.getResourceZipPath
import java.io.File
import kotlinx.coroutines.CoroutineScope

class WeldaDexManagerNotifyTaskDownloadFinishUnzipSuccessClosure1x1(private val game: Game) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val gameDir = File(getGameDirectory(game))
        // The staging path is the game directory plus ".unzip", so games/abc becomes
        // games/abc.unzip. It is cleared first so leftovers from an earlier run cannot mix in.
        val unzipDir = File(gameDir.path + ".unzip")
        FileUtils.deleteByPath(unzipDir.path)
        var result = unzipFile(File(getResourceZipPath(game)), unzipDir)
        // 解压后删除原有文件夹
        if (result) {
            FileUtils.deleteByPath(gameDir.path)
            // 复制到游戏目录
            result = unzipDir.renameTo(gameDir)
        }
        // 删除复制源
        if (result) {
            FileUtils.deleteByPath(getResourceZipPath(game))
        }
        // The source is kept when the copy failed, so a retry can reuse it.
        return result
    }
}
