@file:JvmName("CyriVanManagerKt")

package com.lanlatix.alrivio.pk.cyrivan.manager

/**
 * Created on first access and shared afterwards.
 */
val cyriVanManager: CyriVanManager by lazy {
    CyriVanManager()
}
