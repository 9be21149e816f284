/*
 * On install, calls reset on each hook module whose isEnabled is true; disabled modules are left
 * untouched.
 */
package com.lanlatix.frame.crash.install

import com.lanlatix.frame.crash.AppLifecycleListener
import app.state.Toggleable

class HookInstaller(config: AppLifecycleListener) : Installer {

    private val hookModules: List<Toggleable> by lazy {
        listOf()
    }

    override fun install() {
        hookModules.forEach { module ->
            if (module.isEnabled) {
                module.reset()
            }
        }
    }
}
