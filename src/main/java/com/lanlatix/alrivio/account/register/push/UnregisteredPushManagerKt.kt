/*
 * Gives callers one shared, lazily created UnregisteredPushManager.
 */
@file:JvmName("UnregisteredPushManagerKt")

package com.lanlatix.alrivio.account.register.push

val unregisteredPushManager by lazy {
    UnregisteredPushManager()
}
