/*
 * Every caller of getSoundManager shares one SoundManager, built on first use.
 */
package com.lanlatix.alrivio.sound.manager

private val soundManagerLazy = lazy<SoundManager2> { SoundManager() }

fun getSoundManager(): SoundManager2 = soundManagerLazy.value
