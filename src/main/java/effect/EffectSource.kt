package effect

import android.content.Context
import android.util.AttributeSet

/**
 * One effect to queue on an effect host: it names itself by [path] and makes the view of type [T]
 * that plays it.
 */
abstract class EffectSource<T> {

    /**
     * The effect's resource path, or any key when it plays no file.
     */
    abstract val path: String

    open val priority: String
        get() = defaultPriority()

    /**
     * How long the host waits for the view to report the end before it moves on.
     */
    open val timeoutMs: Long
        get() = DEFAULT_TIMEOUT_MS

    abstract fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): T

    companion object {
        const val DEFAULT_TIMEOUT_MS = 15000L
    }
}

/**
 * The priority of an effect that names none.
 */
fun defaultPriority(): String = "normal"
