package dispatch

import app.util.ThreadSafeList

/**
 * Listeners of one kind; [dispatch] hands the event to each of them on the calling thread.
 */
class ListenerDispatcher<T> {

    private val listeners = ThreadSafeList<T>()

    fun add(listener: T) {
        listeners.add(listener)
    }

    fun remove(listener: T) {
        listeners.remove(listener)
    }

    fun dispatch(block: (T) -> Unit) {
        listeners.forEachItem(block)
    }
}
