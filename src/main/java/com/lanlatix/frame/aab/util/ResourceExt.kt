package com.lanlatix.frame.aab.util

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/**
 * The string of this resource id, formatted with [formatArgs] when any are given.
 */
fun @receiver:StringRes Int.string(vararg formatArgs: Any?): String =
    if (formatArgs.isEmpty()) ResourceUtils.getString(this) else ResourceUtils.getString(this, *formatArgs)

/**
 * The colour of this resource id.
 */
fun @receiver:ColorRes Int.color(): Int = ResourceUtils.getColor(this)
