package callback

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Listeners that may add or remove themselves while being called; each listener is held once.
 */
class CallbackList<T> {

    private val callbacks = CopyOnWriteArrayList<T>()

    fun add(callback: T) {
        callbacks.addIfAbsent(callback)
    }

    fun remove(callback: T) {
        callbacks.remove(callback)
    }

    fun dispatch(block: (T) -> Unit) {
        for (callback in callbacks) {
            block(callback)
        }
    }
}
