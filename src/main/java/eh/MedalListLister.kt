package eh

import medal.view.MedalItem

/**
 * Loads the medals a user shows beside their name, for the given scene (or VIP level) and medal
 * ids; the callback gets null when the host can no longer load them.
 */
interface MedalListLister {
    fun getMedalList(scene: Int, medalIds: List<Long>, callback: (List<MedalItem>?) -> Unit)
}
