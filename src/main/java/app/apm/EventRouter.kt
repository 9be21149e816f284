/*
 * Static entry point that takes a monitor class and an event; it reads the debug config before
 * anything else.
 */
package app.apm

import app.debug.DebugFlags
import app.monitor.BaseMonitor
import com.lanlatix.frame.apm.core.base.MonitorEvent

class EventRouter {

    companion object {
        @JvmStatic
        fun <T: BaseMonitor> dispatch(clz: Class<T>, event: MonitorEvent) {
            DebugFlags.getConfig()
            // dispatching always fails at this point
            throw NullPointerException()
        }
    }
}
