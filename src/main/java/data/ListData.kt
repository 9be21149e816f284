package data

/**
 * A list that is replaced as a whole: [setList] keeps a copy, so later changes to the caller's
 * list do not reach it.
 */
class ListData<T> {

    private var list: List<T> = emptyList()

    fun getList(): List<T> = list

    fun setList(list: List<T>) {
        this.list = ArrayList(list)
    }

    fun size(): Int = list.size
}
