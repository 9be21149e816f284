/*
 * Lists the game states by integer code, with Creating at -1 and the other four at 0 to 3.
 */
package com.lanlatix.alrivio.module.ludo.data

/**
 * Ludo 游戏状态
 */
enum class LudoGameStatus(val status: Int) {
    /**
     * 等待玩家加入
     */
    Matching(0),

    /**
     * 正在游戏中
     */
    Start(1),

    /**
     * 游戏已结束
     */
    End(2),

    /**
     * 游戏异常结束
     */
    AbnormalEnd(3),

    /**
     * 游戏创建中
     */
    Creating(-1);

    companion object {
        /**
         * Searches all five entries, so an unlisted code such as 4 returns null, and callers must
         * handle that case.
         */
        fun fromStatus(status: Int): LudoGameStatus? = values().firstOrNull { it.status == status }
    }
}
