package textutil

/**
 * Shortens a user name to a number of characters, ending it with "...".
 */
object NameEllipsizer {

    fun ellipsize(name: String?, max: Int): String {
        val text = name ?: ""
        return if (text.length <= max) text else text.substring(0, max) + "..."
    }
}
