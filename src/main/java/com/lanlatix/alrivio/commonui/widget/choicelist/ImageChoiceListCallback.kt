/*
 * Callback that receives all checked image items after a change.
 */
package com.lanlatix.alrivio.commonui.widget.choicelist

fun interface ImageChoiceListCallback {
    fun onCheckedChanged(checkedItem: List<ImageChoiceModel>)
}
