// Stand-in for the Turing anti-fraud SDK (com.obdarel.sdk.pri_mini, obfuscated names kept as the callers use
// them): `a(context, forceRefresh)` fetches the device token. Tokens are issued by the anti-fraud service,
// which cannot be reached here, so every fetch answers with [ERROR_UNAVAILABLE] and no token.
package com.obdarel.sdk.pri_mini

import android.content.Context

object g3_2 {
    const val ERROR_DISABLED = -1
    const val ERROR_UNAVAILABLE = -2L

    class Result internal constructor(val errorCode: Long, private val token: String?) {
        fun a(): String? = token
    }

    @JvmStatic
    fun a(context: Context, forceRefresh: Boolean): Result = Result(ERROR_UNAVAILABLE, null)
}
