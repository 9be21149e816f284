package com.lanlatix.alrivio.level.manager

/**
 * One shared instance, created on first access; it starts listening to the level pushes then.
 */
private val sharedLevelManager: LevelInfoSource by lazy {
    LevelManager()
}

fun getLevelManager(): LevelInfoSource {
    return sharedLevelManager
}
