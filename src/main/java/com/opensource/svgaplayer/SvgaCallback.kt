/*
 * Only onFinished must be implemented; the other callbacks default to empty bodies.
 */
package com.opensource.svgaplayer

/**
 * @description SVGA动画播放回调
 */
interface SvgaCallback {
    fun onStart() {}
    fun onFinished()
    fun onPause() {}
    fun onStop() {}
    fun onStep(frame: Int, percentage: Double) {}
}
