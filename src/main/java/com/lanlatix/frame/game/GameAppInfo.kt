package com.lanlatix.frame.game

/**
 *
 * 游戏 APP 对应的信息
 *
 *
 * @property gameCode 游戏 code
 * @property rootPath 游戏所在目录
 *
 */
data class GameAppInfo(
    val gameCode: String,
    val rootPath: String
)
