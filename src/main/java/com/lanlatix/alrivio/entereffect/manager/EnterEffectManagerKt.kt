/*
 * Holds one process-wide enter-effect manager, created on first access.
 */
@file:JvmName("EnterEffectManagerKt")

package com.lanlatix.alrivio.entereffect.manager

val enterEffectManager: IEnterEffectManager by lazy { EnterEffectManager() }
