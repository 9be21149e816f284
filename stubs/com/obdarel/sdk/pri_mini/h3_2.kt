// Stand-in for the Turing anti-fraud SDK (com.obdarel.sdk.pri_mini, obfuscated names kept as the callers use
// them): the init builder, `e(context, enabled)` then level `f(Int)`, key `n`, channel callback `A`, tags `B`,
// three option steps `i`/`j`/`d`, and `f()` starting it. The SDK's native risk engine does not run on the
// JVM: the settings go nowhere and starting only reports success (0) when the channel is enabled.
package com.obdarel.sdk.pri_mini

import android.content.Context

class h3_2 private constructor(private val enabled: () -> Boolean) {

    fun f(level: Int): h3_2 = this

    fun n(key: String): h3_2 = this

    fun A(channel: y0_2): h3_2 = this

    fun B(tags: () -> List<String>): h3_2 = this

    fun i(): h3_2 = this

    fun j(): h3_2 = this

    fun d(): h3_2 = this

    /** 0 when started; [g3_2.ERROR_DISABLED] when the channel is switched off. */
    fun f(): Int = if (enabled()) 0 else g3_2.ERROR_DISABLED

    companion object {
        @JvmStatic
        fun e(context: Context, enabled: () -> Boolean): h3_2 = h3_2(enabled)
    }
}
