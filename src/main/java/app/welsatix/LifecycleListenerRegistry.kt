/*
 * Keeps page lifecycle listeners in one shared mutable list; duplicates are allowed and removal
 * drops the first equal entry.
 */
package app.welsatix

object LifecycleListenerRegistry {
    var listeners = mutableListOf<PageLifecycleListener>()

    fun addListener(listener: PageLifecycleListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: PageLifecycleListener) {
        listeners.remove(listener)
    }
}
