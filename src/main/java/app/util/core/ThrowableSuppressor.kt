/*
 * Adds suppressed exceptions through Throwable methods found by reflection and creates a Random,
 * both open for subclasses to override.
 */
package app.util.core

import java.lang.reflect.Method
import kotlin.random.FallbackThreadLocalRandom
import kotlin.random.Random

open class ThrowableSuppressor {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When no matching public method was found, the safe call skips the invoke and nothing is
        // recorded.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createRandom(): Random = FallbackThreadLocalRandom()

    class ThrowableMethods {
        companion object {
            @JvmField
            val instance = ThrowableMethods()

            /**
             * Looked up once, when the companion loads; null if no public method matches.
             */
            @JvmField
            val addSuppressedMethod: Method? =
                Throwable::class.java.methods.find {
                    it.name == "addSuppressed" && it.parameterTypes.F() == Throwable::class.java
                }

            @JvmField
            val getSuppressedMethod: Method? = Throwable::class.java.methods.find {
                it.name == "getSuppressed"
            }
        }
    }
}
