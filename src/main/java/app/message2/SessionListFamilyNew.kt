/*
 * Session list entry holding a count. Both diff checks match only another SessionListFamilyNew
 * with the same count.
 */
package app.message2

data class SessionListFamilyNew(
    val count : Int
) : ItemDiffer() {

    override fun areItemsTheSame(newItem: ItemDiffer): Boolean {
        val data = newItem as? SessionListFamilyNew
        return data?.let {
            it.count == count
        } ?: false
    }

    override fun areContentsTheSame(newItem: ItemDiffer): Boolean {
        val data = newItem as? SessionListFamilyNew
        return data?.let {
            it.count == count
        } ?: false
    }

}
