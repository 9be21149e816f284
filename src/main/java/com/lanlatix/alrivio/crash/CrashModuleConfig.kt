/*
 * Declares an empty AppLifecycleListener implementation that overrides none of its members.
 */
package com.lanlatix.alrivio.crash

import com.lanlatix.frame.crash.AppLifecycleListener

class CrashModuleConfig : AppLifecycleListener {

}
