/*
 * UiBlock monitor holding its config; the secondary constructor applies the lambda to a fresh
 * Builder and builds it.
 */
package com.lanlatix.frame.apm.plugins.uiblock

import monitor.BaseMonitor

class UiBlockMonitor(val mConfig: UiBlockConfig) : BaseMonitor() {

    constructor(config: UiBlockConfig.Builder.() -> Unit): this(UiBlockConfig.Builder().apply(config).build())

    companion object

}
