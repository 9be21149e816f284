package com.lanlatix.alrivio.eldevia.data

// 玩家角色
enum class PlayerRole {
    /**
     * NONE stands for no role assigned, apart from the three real roles.
     */
    NONE,
    // 观众
    AUDIENCE,
    // 玩家
    PLAYER,
    // 发起人
    STARTER
}
