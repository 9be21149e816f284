/*
 * Immutable UiBlock settings copied from a mutable Builder at build time; the defaults are a 3000
 * ms threshold with monitoring off.
 */
package com.lanlatix.frame.apm.plugins.uiblock

class UiBlockConfig(builder: Builder) {

    //UiBlock 阈值
    val timeoutMs = builder.timeoutMs

    //UiBlock 是否打开
    val enabled = builder.enabled

    companion object {}

    class Builder {

        //UiBlock 阈值
        var timeoutMs: Int = 3000

        //UiBlock 是否打开
        var enabled: Boolean = false

        fun build(): UiBlockConfig {
            return UiBlockConfig(this)
        }
    }
}
