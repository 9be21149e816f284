/*
 * Factory for a uid-to-online-flag cache with the same bounds as the user-info cache: 1000
 * entries, 600000 ms each.
 */
package com.lanlatix.alrivio.profile.manager

import com.lanlatix.frame.storage.cache.TimeoutLruCache

object ProfileManagerUserOnlineCacheClosure2 : () -> TimeoutLruCache<Long, Boolean> {

    override fun invoke(): TimeoutLruCache<Long, Boolean> {
        return TimeoutLruCache(
            1000,
            600000L
        )
    }
}
