/*
 * Entry point that wraps the given listener in a CrashProtector and installs it.
 */
package com.lanlatix.frame.crash


object CrashLauncher {


    @JvmStatic
    fun start(config: AppLifecycleListener) {

        CrashProtector(config).install()
    }
}
