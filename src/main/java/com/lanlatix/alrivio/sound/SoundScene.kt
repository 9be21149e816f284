package com.lanlatix.alrivio.sound

/**
 * The values are fixed codes, so do not renumber or reorder them.
 */
enum class SoundScene(val value: Int) {
    Global(0),             // 全局
    GameTab(1),            // 游戏tab
    RoomGame(2),           // 游戏房间内
    UserProfile(3),        // 资料页
}
