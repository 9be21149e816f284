/*
 * Base class for frames that keep a thread-safe list of listeners and run work on a handler from
 * Dispatcher. The same handler backs the coroutine scope. Subclasses register listeners, send
 * events to them with dispatch, and post runnables to the handler that coroutines launched in this
 * scope also use.
 */
package com.lanlatix.frame.frame

import android.os.Handler
import androidx.annotation.CallSuper
import app.util.ThreadSafeList
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * {BaseFrame}
 *
 * 基础框架类,所有相关的业务框架应直接继承或间接继承于当前类
 *
 */
open class BaseFrame<L : FrameListener> : FrameObserver<L>, CoroutineScope {


    private val listeners: ThreadSafeList<L> = ThreadSafeList()
    protected val handler: Handler = Dispatcher.instance.createHandler()
    /**
     * SupervisorJob stops one failed child coroutine from cancelling its siblings, and every
     * coroutine resumes on the frame's handler.
     */
    private val context: CoroutineContext = SupervisorJob() + handler.asCoroutineDispatcher()

    override val coroutineContext: CoroutineContext
        get() = context

    @CallSuper
    override fun addListener(listener: L) {
        listeners.add(listener)
    }

    override fun clear() {

    }

    fun hasListeners(): Boolean {
        return !listeners.isEmpty()
    }

    /**
     * Calls block once for each registered listener, with that listener as the receiver.
     */
    fun dispatch(block: L.() -> Unit) {
        listeners.forEachItem { block.invoke(it) }
    }

    @CallSuper
    override fun removeListener(listener: L) {
        listeners.remove(listener)
    }

    fun post(runnable: Runnable) {
        Dispatcher.instance.post(handler, runnable)
    }

    fun postDelayed(runnable: Runnable, delay: Long = 0L) {
        Dispatcher.instance.postDelayed(handler, runnable, delay)
    }

    fun removeCallbacks(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }

}
