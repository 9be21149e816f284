package com.lanlatix.frame.game

/**
 * 回调及与其对应的Runnable
 */
data class CallbackInfo(
    val callback: GameCallback<Any>,
    val runnable: Runnable,
)
