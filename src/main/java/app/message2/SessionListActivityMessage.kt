/*
 * Session list entry wrapping unread activity reward info, with diff checks against other list
 * items.
 */
package app.message2

data class SessionListActivityMessage(
    var rewardInfo: UnreadActivityRewardInfo
) : ItemDiffer() {

    override fun areItemsTheSame(newItem: ItemDiffer): Boolean {
        val data = newItem as? SessionListActivityMessage
        return data?.let {
            rewardInfo.isSameRewardInfo(it.rewardInfo)
        } ?: false
    }

    /**
     * Any SessionListActivityMessage passes, because reward fields are compared only in
     * areItemsTheSame.
     */
    override fun areContentsTheSame(newItem: ItemDiffer): Boolean {
        return newItem as? SessionListActivityMessage != null
    }
}
