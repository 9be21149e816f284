package throwablecheck

/**
 * Looks for known method names in a throwable's stack, so a crash handler can tell a known
 * system fault from the app's own.
 */
object ThrowableChecker {

    /**
     * True when any frame of the throwable or of its causes runs a method named in methodNames.
     */
    fun matchesFrames(error: Throwable, methodNames: Array<String>): Boolean {
        var current: Throwable? = error
        while (current != null) {
            if (current.stackTrace.any { it.methodName in methodNames }) {
                return true
            }
            current = current.cause.takeIf { it !== current }
        }
        return false
    }
}
