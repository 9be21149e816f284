package com.lanlatix.alrivio.zalvovo.data

/**
 * 玩家的游戏状态
 * <p>
 * GAME_IN - 已经进入了游戏
 * <p>
 * GAME_EXIT - 还没进入游戏（或退出游戏）
 */
enum class PlayerStatus(val status: Int) {
    /**
     * 已经进入了游戏
     */
    GAME_IN(1),
    /**
     * 还没进入游戏（或退出游戏）
     */
    GAME_EXIT(0);

    /**
     * Empty companion, left as an anchor for extension functions on PlayerStatus.
     */
    companion object
}
