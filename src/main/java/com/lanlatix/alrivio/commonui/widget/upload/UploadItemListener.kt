/*
 * Events that upload item views send to the list hosting them.
 */
package com.lanlatix.alrivio.commonui.widget.upload

interface UploadItemListener {

    fun onAddClicked()

    fun onItemClicked(index: Int)

    fun removeItem(item: UploadFileItem)
}
