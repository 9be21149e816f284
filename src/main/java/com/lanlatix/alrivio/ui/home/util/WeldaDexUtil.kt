/*
 * Derives download task IDs, storage directories and zip paths for downloadable games, and shows a
 * debug popup about a game's download state. A task ID is the game code behind a fixed prefix, and
 * gameFromTaskId reverses it by dropping that prefix. Directories sit under FilePath.weldaDexPath,
 * with LUDO_SURVIVE reusing LUDO's directory, while zip names use each game's own code.
 */
package com.lanlatix.alrivio.ui.home.util

import android.view.LayoutInflater
import android.view.View
import click.clicks
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.module.game.data.Game
import app.ui.binding.WeldaDexDebugBinding
import com.lanlatix.frame.util.dp
import game.hub.WeldaDexItemInfo
import java.io.File
import tip.TipBuilder
import toast.ToastUtil

/**
 * Example: a game whose code is "7" gives "download_game_7", the form gameFromTaskId parses back.
 */
fun getDownloadTaskId(game: Game): String {
    return "download_game_${game.code}"
}

fun gameFromTaskId(taskId: String): Game? {
    try {
        val prefix = "download_game_"
        // Only the prefix length is removed and the prefix text is not compared; an ID shorter
        // than the prefix throws and returns null through the catch, and a remainder matching no
        // code also gives null.
        val gameId = taskId.substring(prefix.length)
        return Game.entries.firstOrNull { it.code == gameId }
    } catch (e: Exception) {
        return null
    }
}

fun getGameDirectory(game: Game): String {
    // LUDO_SURVIVE shares the LUDO resources
    val gameId = when (game) {
        Game.LUDO_SURVIVE -> Game.LUDO.code
        else -> game.code
    }
    return FilePath.weldaDexPath + gameId
}

/**
 * Unlike getGameDirectory there is no LUDO_SURVIVE mapping, so a code "7" gives weldaDexPath +
 * "7_resource.zip".
 */
fun getResourceZipPath(game: Game): String {
    return FilePath.weldaDexPath + "${game.code}_resource.zip"
}

fun getGameDirectoryWithSeparator(game: Game): String {
    return getGameDirectory(game) + File.separator
}

/**
 * Picks the text shown in the debug popup: local games need no download, a null info means not
 * downloaded, isProgressAbove100 selects the local version details, and otherwise the remote
 * version is shown with whether any progress exists.
 */
private fun describe(game: Game, gameInfo: WeldaDexItemInfo?): String {
    return if (!game.needDownloadResource) {
        "本地游戏,不需要下载"
    } else {
        if (gameInfo == null) {
            "游戏信息为空(未下载)"
        } else if (gameInfo.isProgressAbove100()) {
            "游戏已下载\n" + """
                version:${gameInfo.localVersion?.version ?: ""}
                resourceUrl:${gameInfo.localVersion?.resourceUrl ?: ""}
                versionCode:${gameInfo.localVersion?.versionCode ?: ""}
                changeList:${gameInfo.localVersion?.changeList ?: ""}
                --------------------
                path:${gameInfo.path}
                download:${gameInfo.downloadProgress}%
                """.trimIndent()
        } else {
            (if (!gameInfo.hasProgress()) "游戏未开始下载\n" else "游戏下载中...\n") + """
                version:${gameInfo.remoteVersion?.version ?: ""}
                resourceUrl:${gameInfo.remoteVersion?.resourceUrl ?: ""}
                versionCode:${gameInfo.remoteVersion?.versionCode ?: ""}
                minClientVersion:${gameInfo.remoteVersion?.minClientVersion ?: ""}
                --------------------
                path:${gameInfo.path}
                download:${gameInfo.downloadProgress}%
                """.trimIndent()
        }
    }
}


fun View.showDebugInfo(game: Game, gameInfo: WeldaDexItemInfo?) {
    val binding = WeldaDexDebugBinding.inflate(LayoutInflater.from(context), null, false)
    binding.tvContent.text = describe(game, gameInfo)
    binding.btnDelete.clicks {
        // Existence is checked on gameInfo.path, but the deletion targets getGameDirectory(game),
        // which for LUDO_SURVIVE is LUDO's shared directory.
        val file = gameInfo?.path?.let { File(it) }
        if (file == null) {
            ToastUtil.show("File is null")
        } else if (file.exists()) {
            FileUtils.deleteByPath(getGameDirectory(game))
            ToastUtil.show("File deleting.Please restart app")
        } else {
            ToastUtil.show("File is empty")
        }
    }
    // Anchors the popup to this view with screen height, a translucent dark background and no
    // dimming; setCancelable(false) keeps cancel from dismissing it.
    TipBuilder.create(context, DisplayUtils.screenHeight())
        .setMode(1).setCancelable(false).setOffsetX(0)
        .setOffsetY(0).setBackgroundColor(ResourceUtil.getColor(R.color.color_B3000000))
        .setCornerRadius(3f.dp)
        .setContentView(binding.root).setDimAmount(0f).setGravity(3).show(this)
}
