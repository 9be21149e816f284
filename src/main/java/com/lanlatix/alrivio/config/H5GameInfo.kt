/*
 * Pairs a game's local version with its server version config, and checks for an installed offline
 * H5 bundle by file presence.
 */
package com.lanlatix.alrivio.config

import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import game.hub.GameVersion
import java.io.File

data class H5GameInfo(
    val localVersion: GameVersion?,
    val remoteVersion: GameVersionConfig?
) {
    fun isGameInstalled(gameType: GlobalConfigType): Boolean {
        // Any type other than the four game version entries maps to -1, and the folder game--1 is
        // then checked like any other.
        val gameId = when (gameType) {
            GlobalConfigType.GLOBAL_TEEN_PARTI_VERSION_INFO -> DecorType.TEEN_PATTI.value
            GlobalConfigType.GLOBAL_RUSSION_TURNTABLE_VERSION_INFO -> DecorType.RUSSIAN_ROULETTE.value
            GlobalConfigType.GLOBAL_GREEDY_BOX_VERSION_INFO -> DecorType.GREEDY_BOX.value
            GlobalConfigType.GLOBAL_TEXAS_COWBOY_VERSION_INFO -> DecorType.TEXAS_COWBOY.value
            else -> -1
        }
        val path = FilePath.offlineH5 + "game-$gameId" + File.separator
        // Installed means index.html exists under FilePath.offlineH5/game-<id>/, and neither
        // version field is consulted.
        return File(path + "index.html").exists()
    }
}
