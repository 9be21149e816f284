/*
 * Sealed base for list entries, with the checked flag and number kept outside the constructor.
 */
package com.lanlatix.frame.imageselect.model

import android.os.Parcelable

/**
 * 数据
 */
sealed class MediaInfo(
    open val filePath: String,
    open val uri: String,
    open val lastUpdateTime: Long
) : Parcelable {
    open var isChecked = false
    open var number = 0
}
