package cf

/**
 * The single PK durations offered before the server's own list has loaded.
 */
object TimeOptions {

    /**
     * 5, 10, 15 and 30 minutes, in seconds.
     */
    fun defaultTimes(): ArrayList<Int> = arrayListOf(5 * 60, 10 * 60, 15 * 60, 30 * 60)
}
