package reference

import java.io.Closeable

/**
 * A counted handle on a shared value. Every handle must be closed once; when the last handle of a
 * value is closed the value is released. A closed handle can no longer be read or cloned.
 */
class CloseableReference<T : Any> private constructor(
    private val shared: SharedValue<T>,
    val isFromMemory: Boolean
) : Closeable {

    private var closed = false

    @Synchronized
    fun get(): T {
        check(!closed) { "CloseableReference is closed" }
        return shared.value
    }

    @Synchronized
    fun isValid(): Boolean = !closed

    /**
     * A new handle on the same value; the value stays alive until this one is closed too.
     */
    @Synchronized
    fun clone(fromMemory: Boolean = isFromMemory): CloseableReference<T> {
        check(!closed) { "CloseableReference is closed" }
        shared.addReference()
        return CloseableReference(shared, fromMemory)
    }

    override fun close() {
        synchronized(this) {
            if (closed) return
            closed = true
        }
        shared.deleteReference()
    }

    private class SharedValue<T : Any>(val value: T, private val releaser: (T) -> Unit) {
        private var count = 1

        @Synchronized
        fun addReference() {
            count++
        }

        fun deleteReference() {
            val release = synchronized(this) { --count == 0 }
            if (release) releaser(value)
        }
    }

    companion object {
        private val closeReleaser: (Any) -> Unit = { (it as? Closeable)?.close() }

        /**
         * Null in, null out. Without a releaser, a Closeable value is closed on the last release.
         */
        fun <T : Any> of(
            value: T?,
            releaser: ((T) -> Unit)? = null,
            fromMemory: Boolean = false
        ): CloseableReference<T>? {
            if (value == null) return null
            return CloseableReference(SharedValue(value, releaser ?: closeReleaser), fromMemory)
        }

        fun isValid(reference: CloseableReference<*>?): Boolean = reference?.isValid() == true

        fun closeSafely(reference: CloseableReference<*>?) {
            reference?.close()
        }
    }
}
