/*
 * Listener added through GameEngineObserver.addListener for game ready and destroy events.
 */
package com.lanlatix.frame.game

interface GameListener {
    /**
     * 游戏准备就绪回调
     */
    fun onReady()

    /**
     * 游戏销毁
     */
    fun onDestroy()
}
