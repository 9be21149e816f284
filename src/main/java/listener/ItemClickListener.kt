package listener

/**
 * Told the item tapped and its position in the data.
 */
fun interface ItemClickListener<T> {
    fun onItemClick(item: T, position: Int)
}
