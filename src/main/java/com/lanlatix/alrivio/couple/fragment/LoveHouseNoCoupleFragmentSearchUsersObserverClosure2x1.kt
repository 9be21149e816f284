/*
 * Connects a search-users result, delivered through the activity result registry, to the fragment:
 * each list of uids it receives is handed unchanged to onSearchUserResult.
 */
package com.lanlatix.alrivio.couple.fragment

import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.alrivio.search.SearchUsersResultLifecycleObserver

class LoveHouseNoCoupleFragmentSearchUsersObserverClosure2x1(
    private val fragment: LoveHouseNoCoupleFragment,
    registry: ActivityResultRegistry
) : SearchUsersResultLifecycleObserver(registry) {

    override fun onUidsResult(uidList: List<Long>) {
        fragment.onSearchUserResult(uidList)
    }
}
