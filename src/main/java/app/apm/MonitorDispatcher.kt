/*
 * Collects event handlers for monitor events and keeps a one-thread executor whose threads come
 * from a named factory.
 */
package app.apm

import androidx.annotation.RestrictTo
import app.threading.NamedThreadFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class MonitorDispatcher {
    /**
     * A linked set keeps handlers in the order they were added, and adding the same handler again
     * has no effect.
     */
    private val handlers = linkedSetOf<EventHandler>()
    private val executor: ExecutorService = run {
        val factory = NamedThreadFactory("apm-dispatcher", 5)
        // A single thread means tasks submitted here run one at a time, in submission order.
        Executors.newFixedThreadPool(1, factory)
    }

    fun addEventHandler(eventHandler: EventHandler) {
        handlers.add(eventHandler)
    }
}
