package com.lanlatix.frame.game

/**
 * Combines the engine lifecycle with registration of game listeners.
 */
interface GameEngineObserver : GameEngineLifecycle{
    /**
     * 添加监听器。
     *
     * @param listener 监听
     */
    fun addListener(listener: GameListener)
}
