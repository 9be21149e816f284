package util

/**
 * Holds a list that is replaced as a whole; [get] answers the last one [set], empty before any.
 */
class ListHolder<T> {
    @Volatile
    private var list: List<T> = emptyList()

    fun get(): List<T> = list

    fun set(value: List<T>) {
        list = value
    }
}
