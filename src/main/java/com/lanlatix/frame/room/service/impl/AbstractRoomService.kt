/*
 * Base room service that holds the room presenters, the serial handler and the media session.
 * create registers the five controllers from the PageContract getters plus those from
 * createListeners, then calls onRelease on every registered cell; release clears the list. create,
 * release and dispatchPause all lock the listener list, and create acts only when the state is
 * DESTROY, so repeated creates add nothing until release runs.
 */
package com.lanlatix.frame.room.service.impl

import android.os.Handler
import android.os.HandlerThread
import com.lanlatix.frame.media.AudioEngineExtensions
import roomstate.RoomEvent
import app.page.PageContract
import room.callback.BaseRoomPresenter
import room.callback.RoomStateListener as RoomPresenter
import supplier.RoomSupplier

abstract class AbstractRoomService(
    private val appSupplier: RoomSupplier
) : PageContract {

    /**
     * Shared through getCells and guarded by its own monitor.
     */
    private val listeners = mutableListOf<BaseRoomPresenter<out RoomEvent>>()

    private var lifecycleState : LifecycleState = LifecycleState.DESTROY

    /**
     * One thread for all controllers, so their state is only touched in order.
     */
    private val roomHandler: Handler by lazy { Handler(HandlerThread("room-sdk").apply { start() }.looper) }

    override fun getMediaSession(): AudioEngineExtensions = getAppSupplier().mediaService

    override fun getAppSupplier(): RoomSupplier = appSupplier

    override fun getSerialHandler(): Handler = roomHandler

    override fun getCells(): MutableList<BaseRoomPresenter<out RoomEvent>> = listeners
    override fun getSelf(): PageContract = this

    /**
     * Listeners that are not BaseRoomPresenter are dropped silently, since the cast yields null.
     */
    fun addListener(listener: RoomPresenter<out RoomEvent>) {
        val i = listener as? BaseRoomPresenter<out RoomEvent>
        i?.let { listeners.add(it) }
    }

    /**
     * 事件分发
     */
    fun dispatchPause() {
        // Locks on the listener list, the same object that create and release lock on.
        synchronized(listeners){
            getCells().forEach {
                it.onPrepare()
            }
        }
    }

    fun create() {
        synchronized(listeners){
            // Guard example: create then create adds the controllers once; create, release, create
            // adds them twice overall, once per cycle.
            if (lifecycleState == LifecycleState.DESTROY) {
                lifecycleState = LifecycleState.CREATE
                addListener(getJoinController())
                addListener(getSeatController())
                addListener(getAttrController())
                addListener(getMemberController())
                addListener(getDeviceController())
                createListeners().forEach { addListener(it) }
                getCells().forEach {
                    it.onRelease()
                }
            }
        }
    }

    /**
     * Back to DESTROY: the controllers are let go, and a later create registers them again.
     */
    fun release() {
        synchronized(listeners) {
            lifecycleState = LifecycleState.DESTROY
            listeners.clear()
        }
    }

    abstract fun createListeners(): List<RoomPresenter<out RoomEvent>>
}
