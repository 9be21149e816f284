/*
 * Reads version.txt under the given directory path and parses it as JSON into a GameVersion, or
 * returns null.
 */
package com.lanlatix.alrivio.config

import com.lanlatix.frame.data.json.gson
import game.hub.GameVersion
import kotlinx.coroutines.CoroutineScope
import app.log2.Logger2 as Logger
import java.io.File
import java.io.FileReader

/**
 * 读取游戏目录下 version.txt 中的版本信息
 */
internal class GlobalConfigManagerGetGameInfoGameVersionClosure(
    private val path: String
) : suspend (CoroutineScope) -> GameVersion? {
    override suspend fun invoke(scope: CoroutineScope): GameVersion? {
        val file = File(path + File.separator + "version.txt")
        var version: GameVersion? = null
        // A missing file, or a directory with that name, returns null without reading anything.
        val exist = file.exists() && file.isFile
        if (exist) {
            try {
                // use closes the reader even when parsing throws; read or parse errors are only
                // logged and the result stays null.
                version = FileReader(file).use { gson.fromJson(it, GameVersion::class.java) }
            } catch (e: Exception) {
                Logger.d("tag_game", "getLocalGameInfo version fail, for ${e.message}")
            }
        }
        return version
    }
}
