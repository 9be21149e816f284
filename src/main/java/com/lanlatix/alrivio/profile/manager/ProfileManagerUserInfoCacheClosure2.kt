/*
 * Factory for the user-info cache keyed by uid; each call returns a new TimeoutLruCache rather
 * than a shared instance.
 */
package com.lanlatix.alrivio.profile.manager

import com.lanlatix.frame.storage.cache.TimeoutLruCache
import com.lanlatix.alrivio.profile.data.UserInfo

object ProfileManagerUserInfoCacheClosure2 : () -> TimeoutLruCache<Long, UserInfo> {

    // Up to 1000 entries, each kept for 10 minutes
    override fun invoke(): TimeoutLruCache<Long, UserInfo> {
        return TimeoutLruCache(1000, 600000L)
    }
}
