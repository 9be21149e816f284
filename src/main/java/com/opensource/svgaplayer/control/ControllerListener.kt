/*
 * Callbacks from SvgaDataController, all defaulting to no-ops so implementers override only what
 * they need; onImageSet fires before the drawable reaches the container and onFinalImageSet right
 * after.
 */
package com.opensource.svgaplayer.control

import entity.SvgaEntityInfo

interface ControllerListener {
    /**
     * 抓取的**数据源**被提交时调用
     */
    fun onSubmit(id: String?) {}

    /**
     * 抓取的**最终结果**被设置时调用
     */
    fun onFinalImageSet(
        id: String?,
        imageInfo: SvgaEntityInfo?
    ) {
    }

    /**
     * 抓取的**最终结果**被设置前调用
     */
    fun onImageSet(id: String?, imageInfo: SvgaEntityInfo?) {}

    /**
     * 抓取的**数据源抓取失败**时调用
     */
    fun onFailure(id: String?, throwable: Throwable?) {}

    /**
     * 图像被释放时调用
     */
    fun onRelease(id: String?) {}
}
