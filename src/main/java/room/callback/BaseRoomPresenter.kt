/*
 * Base for room presenters that turn room and channel state changes into enter/exit and join/leave
 * hooks for subclasses to override. Posted Runnables and launched coroutines share one serial
 * Handler, so both run in the order that Handler delivers them. Listeners are kept in a
 * thread-safe list.
 */
package room.callback

import android.os.Handler
import androidx.annotation.CallSuper
import app.util.ThreadSafeList
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import room.model.FlowStateInfo
import roomstate.RoomEvent
import app.roomcontext.RoomContext

public abstract class BaseRoomPresenter<L : RoomEvent>(
    public val ctx: RoomContext,
    public val serialHandler: Handler
) : RoomStateListener<L>, CoroutineScope {

    /**
     * SupervisorJob lets one child coroutine fail without cancelling its siblings. The Handler
     * dispatcher runs coroutines on the serial handler's thread.
     */
    private val scopeContext: CoroutineContext =
        SupervisorJob() + serialHandler.asCoroutineDispatcher()

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    private var started: AtomicBoolean = AtomicBoolean(false)

    /**
     * Goes through Dispatcher with the serial handler, so the runnable shares the thread and queue
     * of this scope's coroutines.
     */
    public fun postTask(runnable: Runnable) {
        Dispatcher.postHandler(serialHandler, runnable)
    }

    public fun postDelayedTask(runnable: Runnable, delayMillis: Long) {
        Dispatcher.postDelayedHandler(serialHandler, runnable, delayMillis)
    }

    public val listeners: ThreadSafeList<L> = ThreadSafeList()

    @CallSuper
    public open fun onPrepare() {

    }

    /**
     * An override that skips super also loses the dispatch to onRoomEnter and onRoomExit.
     */
    @CallSuper
    public override fun onRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo
    ) {
        // Only the target state matters; fromState is ignored. For example, any state moving to
        // ROOM_IN calls onRoomEnter, and any target other than ROOM_IN or ROOM_LEAVE calls
        // nothing.
        when (toState) {
            RoomState.ROOM_IN -> onRoomEnter(flowStateInfo)
            RoomState.ROOM_LEAVE -> onRoomExit(flowStateInfo)
            else -> {

            }
        }
    }

    public open fun onRoomEnter(flowStateInfo: FlowStateInfo) {

    }

    public open fun onRoomExit(flowStateInfo: FlowStateInfo) {

    }

    public open fun onChannelJoin(flowStateInfo: FlowStateInfo) {

    }

    public open fun onChannelLeave(flowStateInfo: FlowStateInfo) {

    }

    public override fun onChannelStateChanged(
        fromState: ChannelState,
        toState: ChannelState,
        flowStateInfo: FlowStateInfo
    ) {
        // A move to CHANNEL_IN calls onChannelJoin and a move to CHANNEL_LEAVE calls
        // onChannelLeave. Other target states are ignored.
        when (toState) {
            ChannelState.CHANNEL_IN -> onChannelJoin(flowStateInfo)
            ChannelState.CHANNEL_LEAVE -> onChannelLeave(flowStateInfo)
            else -> {

            }
        }
    }

    public override fun unregisterListener(listener: L) {
        listeners.add(listener)
    }

    public override fun removeListener(listener: L) {
        listeners.remove(listener)
    }

    @CallSuper
    public open fun onRelease() {

    }

}
