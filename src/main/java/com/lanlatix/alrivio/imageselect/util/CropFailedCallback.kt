/*
 * Reports a failed crop by showing an error toast and then delivering an empty selection to the
 * picker.
 */
package com.lanlatix.alrivio.imageselect.util

import com.lanlatix.alrivio.R
import toast.ToastUtil

class CropFailedCallback(private val util: PickVisualMediaUtil) : () -> Unit {
    override fun invoke() {
        ToastUtil.showToastRes(R.string.image_select_error)
        util.onMediaPicked(emptyList())
    }
}
