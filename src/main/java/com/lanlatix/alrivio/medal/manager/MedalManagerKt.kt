/*
 * Lazily creates one shared MedalManager on first getMedalManager call.
 */
@file:JvmName("MedalManagerKt")

package com.lanlatix.alrivio.medal.manager

private val medalManagerLazy = lazy { MedalManager() }

fun getMedalManager(): IMedalManager = medalManagerLazy.value
