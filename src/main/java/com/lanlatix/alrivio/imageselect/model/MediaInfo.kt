/*
 * Sealed base for media list entries: path, uri and update time, plus mutable check state and
 * selection order.
 */
package com.lanlatix.alrivio.imageselect.model

import android.os.Parcelable

sealed class MediaInfo(open val filePath: String, open val uri: String, open val lastUpdateTime: Long) : Parcelable {

    /**
     * 是否选中
     */
    open var isChecked = false

    /**
     * 当前选中顺序
     */
    open var number = 0
}
