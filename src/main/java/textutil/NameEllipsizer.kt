package textutil

/**
 * Shortens a user name to a number of characters, ending it with "...".
 */
object NameEllipsizer {

    /** The length a name is cut to when the caller names none. */
    private const val DEFAULT_MAX = 12

    fun ellipsize(name: String?, max: Int = DEFAULT_MAX): String {
        val text = name ?: ""
        return if (text.length <= max) text else text.substring(0, max) + "..."
    }
}
