package statistics

/**
 * Sends one analytics event given as its parameters.
 */
interface Statistics {
    fun reportEvents(events: Map<String, String>)
}
