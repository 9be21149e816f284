package statistics

/**
 * Sends one statistics event made of the given key-value pairs.
 */
interface Statistics {
    fun report(events: Map<String, String>)
}
