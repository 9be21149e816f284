/*
 * Hands out coroutine dispatchers, executors and handlers from one object, under many names for
 * each. Every main or ui accessor gives Dispatchers.Main, the io accessors Dispatchers.IO, and the
 * CPU accessors Dispatchers.Default. ioPool and networkPool are separate cached pools that are
 * handed out only as executors, never as the IO dispatcher. The serial group is built lazily as a
 * chain: the first use of any work dispatcher, handler or post creates workHandler, which in turn
 * creates and starts workThread. SINGLE is the only pool built when the object first loads; the
 * other pools wait for their first use.
 */
package com.lanlatix.frame.coroutine.dispatcher

import android.os.Handler
import android.os.HandlerThread
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * 线程调度: the coroutine dispatchers and executors of the app. Main/UI runs on the main thread;
 * IO on the coroutine IO pool; background work on a cached thread pool; the work dispatcher and
 * post() share one serial "dispatcher" thread, so work posted there runs in order.
 */
object Dispatcher {

    /**
     * The thread is started as it is created, so its looper exists by the time workHandler reads
     * it. Nothing here quits it, so it lives as long as the process.
     */
    private val workThread: HandlerThread by lazy {
        HandlerThread("dispatcher").apply { start() }
    }

    /**
     * post(), postDelayed() and removeCallback() all go through this one handler. removeCallback
     * therefore removes only runnables posted here, not runnables posted through a handler from
     * createHandler().
     */
    private val workHandler: Handler by lazy { Handler(workThread.looper) }

    /**
     * Coroutines dispatched here run on workThread one at a time, in queue order with the plain
     * runnables posted through post().
     */
    private val workCoroutineDispatcher: CoroutineDispatcher by lazy {
        workHandler.asCoroutineDispatcher("dispatcher")
    }

    /**
     * A cached pool reuses idle threads and makes a new one when none is free, so it has no fixed
     * cap on threads.
     */
    private val backgroundPool: ExecutorService by lazy {
        Executors.newCachedThreadPool(namedThreads("background"))
    }

    private val backgroundCoroutineDispatcher: CoroutineDispatcher by lazy {
        backgroundPool.asCoroutineDispatcher()
    }

    /**
     * Reached only through getIoExecutor() and ioExecutor(); coroutines on the io dispatchers do
     * not run on these threads.
     */
    private val ioPool: ExecutorService by lazy {
        Executors.newCachedThreadPool(namedThreads("io"))
    }

    /**
     * Reached only through getNetworkExecutor(); it is a pool of its own, apart from the io and
     * background threads.
     */
    private val networkPool: ExecutorService by lazy {
        Executors.newCachedThreadPool(namedThreads("network"))
    }

    /**
     * Lets Java callers write Dispatcher.getInstance() and get this same object.
     */
    @JvmStatic
    val instance: Dispatcher
        get() = this

    /**
     * One thread; tasks run in the order they were queued.
     */
    @JvmField
    val SINGLE: ExecutorService = Executors.newSingleThreadExecutor(namedThreads("single"))

    // ---- main thread ----

    @JvmField
    val MAIN: CoroutineDispatcher = Dispatchers.Main

    /**
     * MAIN, Main, main, ui and every main-thread function below return the same Dispatchers.Main,
     * so any of them can be used in place of another.
     */
    @JvmField
    val Main: CoroutineDispatcher = Dispatchers.Main

    val main: CoroutineDispatcher
        get() = Dispatchers.Main

    val ui: CoroutineDispatcher
        get() = Dispatchers.Main

    @JvmStatic
    fun main(): CoroutineDispatcher = Dispatchers.Main

    @JvmStatic
    fun ui(): CoroutineDispatcher = Dispatchers.Main

    @JvmStatic
    fun mainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @JvmStatic
    fun uiDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @JvmStatic
    fun getUIDispatcher(): CoroutineDispatcher = Dispatchers.Main

    /**
     * Listener callbacks run on the main thread.
     */
    @JvmStatic
    fun callbackDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @JvmStatic
    fun notifyDispatcher(): CoroutineDispatcher = Dispatchers.Main

    // ---- IO ----

    @JvmField
    val IO: CoroutineDispatcher = Dispatchers.IO

    /**
     * VIO, io, ioDispatcher, effect, SPACIAL and Disk.io() are all Dispatchers.IO.
     */
    @JvmField
    val VIO: CoroutineDispatcher = Dispatchers.IO

    val io: CoroutineDispatcher
        get() = Dispatchers.IO

    val ioDispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    val effect: CoroutineDispatcher
        get() = Dispatchers.IO

    @JvmField
    val SPACIAL: CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun io(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    object Disk {
        @JvmStatic
        fun io(): CoroutineDispatcher = Dispatchers.IO
    }

    // ---- CPU ----

    val default: CoroutineDispatcher
        get() = Dispatchers.Default

    @JvmStatic
    fun default(): CoroutineDispatcher = Dispatchers.Default

    @JvmStatic
    fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @JvmStatic
    fun parseDispatcher(): CoroutineDispatcher = Dispatchers.Default

    // ---- background pool ----

    val background: CoroutineDispatcher
        get() = backgroundCoroutineDispatcher

    @JvmStatic
    fun background(): CoroutineDispatcher = backgroundCoroutineDispatcher

    @JvmStatic
    fun backgroundDispatcher(): CoroutineDispatcher = backgroundCoroutineDispatcher

    @JvmStatic
    fun getBackgroundDispatcher(): CoroutineDispatcher = backgroundCoroutineDispatcher

    // ---- the serial dispatcher thread ----

    @get:JvmName("dispatcherValue")
    val dispatcher: CoroutineDispatcher
        get() = workCoroutineDispatcher

    /**
     * Every accessor in this group returns the single workCoroutineDispatcher, whatever its name.
     * Work sent through any of them is serialized together.
     */
    val dataOp: CoroutineDispatcher
        get() = workCoroutineDispatcher

    @JvmStatic
    fun dispatcher(): CoroutineDispatcher = workCoroutineDispatcher

    @JvmStatic
    fun getDispatcher(): CoroutineDispatcher = workCoroutineDispatcher

    @JvmStatic
    fun serial(): CoroutineDispatcher = workCoroutineDispatcher

    @JvmStatic
    fun serialDispatcher(): CoroutineDispatcher = workCoroutineDispatcher

    @JvmStatic
    fun coroutineDispatcher(): CoroutineDispatcher = workCoroutineDispatcher

    @JvmStatic
    fun getCoroutineDispatcher(): CoroutineDispatcher = workCoroutineDispatcher

    @JvmStatic
    fun coroutineContext(): CoroutineDispatcher = workCoroutineDispatcher

    @JvmStatic
    fun scopeDispatcher(): CoroutineDispatcher = workCoroutineDispatcher

    @JvmStatic
    fun getStatDispatcher(): CoroutineDispatcher = workCoroutineDispatcher

    @JvmStatic
    fun getWorkDispatcher(): CoroutineDispatcher = workCoroutineDispatcher

    @JvmStatic
    fun workDispatcher(): CoroutineDispatcher = workCoroutineDispatcher

    @JvmStatic
    fun worker(): CoroutineDispatcher = workCoroutineDispatcher

    @JvmStatic
    fun workerDispatcher(): CoroutineDispatcher = workCoroutineDispatcher

    // ---- executors ----

    @JvmStatic
    fun backgroundExecutor(): ExecutorService = backgroundPool

    /**
     * getExecutor and executor give backgroundPool, the same pool behind the background
     * dispatcher, so tasks sent here share its threads with background coroutines.
     */
    @JvmStatic
    fun getExecutor(): ExecutorService = backgroundPool

    @JvmStatic
    fun executor(): ExecutorService = backgroundPool

    @JvmStatic
    fun getIoExecutor(): ExecutorService = ioPool

    @JvmStatic
    fun ioExecutor(): ExecutorService = ioPool

    @JvmStatic
    fun getNetworkExecutor(): ExecutorService = networkPool

    // ---- handlers on the dispatcher thread ----

    @JvmStatic
    fun getHandler(): Handler = workHandler

    @JvmStatic
    fun workHandler(): Handler = workHandler

    /**
     * A new handler on the dispatcher thread, so its posts run in order with post().
     */
    @JvmStatic
    fun createHandler(): Handler = Handler(workThread.looper)

    @JvmStatic
    fun post(runnable: Runnable) {
        // Queued behind everything already posted to workHandler, including dispatched work
        // coroutines, and run on workThread.
        workHandler.post(runnable)
    }

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        workHandler.postDelayed(runnable, delayMillis)
    }

    /**
     * The token lets a caller remove this post later with removeCallbacksAndMessages(token).
     */
    @JvmStatic
    fun postDelayed(runnable: Runnable, token: Any?, delayMillis: Long) {
        // The Handler overload that takes a token is present only from API level 28.
        workHandler.postDelayed(runnable, token, delayMillis)
    }

    @JvmStatic
    fun removeCallback(runnable: Runnable) {
        // Removes every pending post of this runnable on workHandler, delayed ones included. A run
        // already in progress is not stopped.
        workHandler.removeCallbacks(runnable)
    }

    @JvmStatic
    fun post(handler: Handler, runnable: Runnable) {
        // Runs on the thread that owns the handler's looper, which need not be workThread.
        handler.post(runnable)
    }

    @JvmStatic
    fun postDelayed(handler: Handler, runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    @JvmStatic
    fun postHandler(handler: Handler, runnable: Runnable) = post(handler, runnable)

    @JvmStatic
    fun postDelayedHandler(handler: Handler, runnable: Runnable, delayMillis: Long) =
        postDelayed(handler, runnable, delayMillis)

    private fun namedThreads(name: String): ThreadFactory {
        val count = AtomicInteger()
        // Each pool gets its own counter, so its threads are named in creation order, as in
        // background-1 and background-2. Daemon threads do not keep the JVM alive.
        return ThreadFactory { r -> Thread(r, "$name-${count.incrementAndGet()}").apply { isDaemon = true } }
    }
}
