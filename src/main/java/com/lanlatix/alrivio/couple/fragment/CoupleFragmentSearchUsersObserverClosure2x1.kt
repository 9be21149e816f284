/*
 * Forwards each uid list delivered to the SearchUsersResultLifecycleObserver base straight to the
 * fragment's onSearchUserResult.
 */
package com.lanlatix.alrivio.couple.fragment

import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.alrivio.search.SearchUsersResultLifecycleObserver

class CoupleFragmentSearchUsersObserverClosure2x1(
    private val fragment: CoupleFragment,
    registry: ActivityResultRegistry
) : SearchUsersResultLifecycleObserver(registry) {
    override fun onUidsResult(uidList: List<Long>) {
        // The list is passed unchanged, whether it is empty or holds many uids.
        fragment.onSearchUserResult(uidList)
    }
}
