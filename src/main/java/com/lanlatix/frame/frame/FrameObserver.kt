package com.lanlatix.frame.frame

/**
 * {FrameObserver}
 *
 * 基类Frame订阅接口
 *
 */
interface FrameObserver<L : FrameListener> {

    /**
     * 订阅基类Frame事件
     * @param listener
     */
    fun addListener(listener: L)

    /**
     * Implementations may leave this empty, as BaseFrame does.
     */
    fun clear()

    /**
     * 取消订阅基类Frame事件
     * @param listener
     */
    fun removeListener(listener: L)
}
