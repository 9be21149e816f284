package com.lanlatix.frame.frame

/**
 * {FrameListener}
 *
 * 基类Frame监听
 *
 */
interface FrameListener
