package com.lanlatix.frame.data.json

import com.google.gson.Gson

/**
 * The shared Gson and toJson under the short names some callers use.
 */
object GsonExt {
    fun c(): Gson = gson

    fun f(src: Any?): String? = src.toJson2()
}
