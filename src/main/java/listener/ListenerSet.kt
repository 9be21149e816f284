package listener

import java.util.concurrent.CopyOnWriteArraySet

/**
 * A thread-safe set of listeners; [dispatch] runs the block for each on the calling thread.
 */
class ListenerSet<L> {
    private val listeners = CopyOnWriteArraySet<L>()

    fun add(listener: L) {
        listeners.add(listener)
    }

    fun remove(listener: L) {
        listeners.remove(listener)
    }

    fun isEmpty(): Boolean = listeners.isEmpty()

    fun dispatch(block: (L) -> Unit) {
        listeners.forEach(block)
    }
}
