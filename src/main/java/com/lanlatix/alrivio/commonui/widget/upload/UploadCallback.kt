/*
 * Receives add-button taps and preview requests from the upload file list.
 */
package com.lanlatix.alrivio.commonui.widget.upload

interface UploadCallback {
    /**
     * 点击添加按钮
     */
    fun onAddRequested()

    /**
     * 点击图片
     */
    fun onPreviewRequested(uris: ArrayList<String>, paths: ArrayList<String>, index: Int)
}
