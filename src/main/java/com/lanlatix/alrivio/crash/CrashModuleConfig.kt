package com.lanlatix.alrivio.crash

import lifecycle.AppLifecycleListener

/**
 * Registers the crash module for app lifecycle callbacks and overrides nothing.
 */
class CrashModuleConfig : AppLifecycleListener {

}
