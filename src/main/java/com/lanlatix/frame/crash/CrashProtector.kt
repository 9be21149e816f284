/*
 * Groups three installers and runs them in list order on install: the uncaught-exception handler
 * first, then the hook modules, then the Finalizer priority change.
 */
package com.lanlatix.frame.crash

import com.lanlatix.frame.crash.install.FinalizerPriorityInstaller
import com.lanlatix.frame.crash.install.HookInstaller
import com.lanlatix.frame.crash.install.Installer
import com.lanlatix.frame.crash.install.UncaughtHandlerInstaller

class CrashProtector(val config: AppLifecycleListener) : Installer {

    /**
     * Because this is lazy, the installers are built on the first install call rather than at
     * construction.
     */
    private val installers: List<Installer> by lazy {
        listOf(
            UncaughtHandlerInstaller(),
            HookInstaller(config),
            FinalizerPriorityInstaller()
        )
    }


    override fun install() = installers.forEach {
        it.install()
    }
}
