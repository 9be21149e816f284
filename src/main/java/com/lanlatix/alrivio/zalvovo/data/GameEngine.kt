package com.lanlatix.alrivio.zalvovo.data

/**
 * Selects which implementation runs a game.
 */
enum class GameEngine {
    COCOS, // cocos 引擎
    NATIVE // 原生实现
}
