/*
 * Exposes one lazily created ApprovingVersionManager as a ConfigPresenter; the function and the
 * property both return that same instance.
 */
package com.lanlatix.alrivio.config

internal val approvingVersionManagerLazy = lazy {
    ApprovingVersionManager()
}

fun getApprovingVersionManager(): ConfigPresenter {
    return approvingVersionManagerLazy.value
}

val approvingVersionManager: ConfigPresenter
    @JvmName("approvingVersionManagerValue") get() = getApprovingVersionManager()
