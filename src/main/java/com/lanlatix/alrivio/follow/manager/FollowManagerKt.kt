/*
 * Provides one shared IFollowManager, created as a FollowManager on first access and reused
 * afterwards.
 */
package com.lanlatix.alrivio.follow.manager

val followManager: IFollowManager by lazy { FollowManager() }
