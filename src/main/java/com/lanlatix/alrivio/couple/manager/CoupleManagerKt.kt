/*
 * Lazily creates one CoupleManager on first access and exposes it as the shared coupleManager API.
 */
@file:JvmName("CoupleManagerKt")

package com.lanlatix.alrivio.couple.manager

val coupleManager: CoupleManagerApi by lazy { CoupleManager() }
