package com.lanlatix.frame.ext

import android.content.ContentResolver
import androidx.annotation.RawRes
import com.lanlatix.frame.util.AppUtil

/**
 * The android.resource URI of a raw resource of this app, as a string.
 */
fun rawResUri(@RawRes resId: Int): String =
    "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${AppUtil.appContext().packageName}/$resId"
