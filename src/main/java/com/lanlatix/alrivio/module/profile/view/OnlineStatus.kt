/*
 * Lists two presence states: online and offline.
 */
package com.lanlatix.alrivio.module.profile.view

enum class OnlineStatus {
    ONLINE,
    OFFLINE,
}
