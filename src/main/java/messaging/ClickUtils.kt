package messaging

/**
 * Drops a second tap on the same target within half a second.
 */
object ClickUtils {
    private var lastKey: Any? = null
    private var lastTime = 0L

    fun isFastClick(key: Any): Boolean {
        val now = System.currentTimeMillis()
        val fast = key == lastKey && now - lastTime < 500L
        lastKey = key
        lastTime = now
        return fast
    }
}
