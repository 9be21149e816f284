/*
 * Extends the search-users result observer built on the given registry. Each uid list it receives
 * goes straight to the activity's handleSearchResult.
 */
package com.lanlatix.alrivio.couple.activity

import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.alrivio.search.SearchUsersResultLifecycleObserver

class LoveHouseActivitySearchUsersObserverClosure2x1(
    private val activity: LoveHouseActivity,
    registry: ActivityResultRegistry
) : SearchUsersResultLifecycleObserver(registry) {
    override fun onUidsResult(uidList: List<Long>) {
        activity.handleSearchResult(uidList)
    }
}
