package com.lanlatix.alrivio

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
        TestServer.join(this, serverState)
        super.onCreate()
    }
}
