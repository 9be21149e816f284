/*
 * A ServiceConnection that hands the bound service's binder from the binding callback to a waiting
 * thread. onServiceConnected puts the binder into a one-slot queue. awaitBinder takes it, waiting
 * at most timeoutMs, and may be called only once per instance.
 */
package com.lanlatix.frame.googleservice

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.log2.Logger2 as Logger
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class GpsServiceConnection(
    var timeoutMs: Long
) : ServiceConnection {

    /**
     * With a capacity of 1, a second binder arriving before the first is taken makes put block.
     */
    val binderQueue = LinkedBlockingQueue<IBinder>(1)
    var used = false

    // Single use: waits up to timeoutMs for the connected service's binder.
    @Throws(InterruptedException::class)
    fun awaitBinder(): IBinder {
        // A second call throws IllegalStateException, even if the first call timed out.
        check(!used)
        used = true
        // On timeout, poll returns null and the cast to IBinder throws instead of returning.
        return binderQueue.poll(timeoutMs, TimeUnit.MILLISECONDS) as IBinder
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        try {
            binderQueue.put(service)
        } catch (e: InterruptedException) {
            // If the thread is interrupted, the binder is not queued and the error is only logged.
            Logger.d("tag_google_service", "GPSConnection, onServiceConnected, e:" + e)
        }
    }

    /**
     * Disconnection is ignored, so a binder already taken can go stale.
     */
    override fun onServiceDisconnected(name: ComponentName) = Unit
}
