/*
 * Creates a single shared ProfileManager on first access and exposes it as ProfileApi.
 */
package com.lanlatix.alrivio.profile.manager

val lazyProfileManager = lazy { ProfileManager() }

fun profileManager(): ProfileApi = lazyProfileManager.value
