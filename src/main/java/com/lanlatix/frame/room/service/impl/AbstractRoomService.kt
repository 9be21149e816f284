package com.lanlatix.frame.room.service.impl

import com.lanlatix.frame.media.AudioEngineExtensions
import roomstate.RoomEvent
import app.page.PageContract
import room.callback.BaseRoomPresenter
import presenter.RoomPresenter
import supplier.AppSupplier

abstract class AbstractRoomService(
    private val appSupplier: AppSupplier
) : PageContract {

    private val listeners = mutableListOf<BaseRoomPresenter<out RoomEvent>>()

    /**
     * Starts at DESTROY so that the first call to create registers the listeners.
     */
    private var lifecycleState : LifecycleState = LifecycleState.DESTROY

    override fun getMediaSession(): AudioEngineExtensions = getAppSupplier().getMediaSession()

    override fun getAppSupplier(): AppSupplier = appSupplier

    override fun getCells(): MutableList<BaseRoomPresenter<out RoomEvent>> = listeners
    override fun getSelf(): PageContract = this

    fun addListener(listener: RoomPresenter<out RoomEvent>) {
        // Only BaseRoomPresenter instances are kept; any other RoomPresenter is dropped without
        // notice.
        val i = listener as? BaseRoomPresenter<out RoomEvent>
        i?.let { listeners.add(it) }
    }

    /**
     * 事件分发
     */
    fun dispatchPause() {
        // Locks on the current enum value, so once the state is reassigned, later calls lock on a
        // different object.
        synchronized(lifecycleState){
            getCells().forEach {
                it.onPrepare()
            }
        }
    }

    fun create() {
        synchronized(lifecycleState){
            // Guards against a second registration: a later call does nothing until the state is
            // DESTROY again.
            if (lifecycleState == LifecycleState.DESTROY) {
                lifecycleState = LifecycleState.CREATE
                addListener(getHeader())
                addListener(getPagingSource())
                addListener(getTracker())
                addListener(getLoader())
                addListener(getFilter())
                // Subclass listeners are added after the five fixed ones, so they are notified
                // last.
                createListeners().forEach { addListener(it) }
                getCells().forEach {
                    it.onRelease()
                }
            }
        }
    }

    abstract fun createListeners(): List<RoomPresenter<out RoomEvent>>
}
