/*
 * Exposes one MusicManager, created lazily on first getMusicManager call, then reused.
 */
@file:JvmName("MusicManagerKt")

package com.lanlatix.wepary.music.manager

private val musicManagerLazy = lazy {
    MusicManager()
}

fun getMusicManager(): IMusicManager = musicManagerLazy.value
