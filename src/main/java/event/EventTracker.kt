package event

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Passes named app events (e.g. "the combo button shows") to whoever waits for them, such as the
 * first-use guide of that event.
 */
object EventTracker {

    fun interface EventListener {
        fun onEvent(event: String)
    }

    private val listeners = ConcurrentHashMap<String, CopyOnWriteArraySet<EventListener>>()

    fun register(event: String, listener: EventListener) {
        listeners.getOrPut(event) { CopyOnWriteArraySet() }.add(listener)
    }

    fun unregister(event: String, listener: EventListener) {
        listeners[event]?.remove(listener)
    }

    /**
     * Tells the listeners of [event], on the calling thread; an event nobody waits for is dropped.
     */
    @JvmStatic
    fun send(event: String) {
        listeners[event]?.forEach { it.onEvent(event) }
    }

    @JvmStatic
    fun uplText(event: String) = send(event)
}
