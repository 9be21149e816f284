/*
 * Reads version.txt in the given directory as JSON into a GameVersion. It returns null when that
 * path is missing, is not a regular file, or cannot be read or parsed.
 */
package com.lanlatix.alrivio.game

import com.lanlatix.frame.data.json.getGson
import game.hub.GameVersion
import java.io.File
import java.io.FileReader
import kotlinx.coroutines.CoroutineScope
import app.log2.Logger2

class WeldaDexManagerGetGameInfoGameVersionClosure(private val path: String) : suspend (CoroutineScope) -> GameVersion? {
    override suspend fun invoke(scope: CoroutineScope): GameVersion? {
        val versionFile = File("$path${File.separator}version.txt")

        return if (versionFile.exists() && versionFile.isFile) {
            try {
                FileReader(versionFile).use { reader ->
                    getGson().fromJson(reader, GameVersion::class.java)
                }
            } catch (e: Exception) {
                Logger2.d("tag_game", "getLocalGameInfo version fail, for ${e.message}")
                null
            }
        } else {
            null
        }
    }
}
