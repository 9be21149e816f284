package com.lanlatix.alrivio

import com.lanlatix.alrivio.commonui.widget.floatview.ModeWindowManagerProxy
import com.lanlatix.alrivio.commonui.widget.floatview.WindowManagerProxy
import start.TestServer
import java.io.File

/**
 * The app as the tests run it (Robolectric picks this class for the manifest's App): before it
 * starts, a new server replacement with an empty state is started and the app is pointed at it.
 */
open class TestApp : App() {

    /** Where the server keeps its state; null keeps it in memory. */
    protected open val serverState: File? = null

    override fun onCreate() {
        // Robolectric keeps the process's singletons between tests: the window proxy gets the new
        // float-view managers that a new process has, without the views of the last test's screens.
        val proxies = ModeWindowManagerProxy::class.java.getDeclaredField("modeProxies").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (proxies.get(WindowManagerProxy.requireModeWindowManager) as MutableMap<Int, Any>).putAll(proxies.get(ModeWindowManagerProxy()) as Map<Int, Any>)
        TestServer.join(this, serverState)
        super.onCreate()
    }
}
