/*
 * An annotation holding one string, kept at runtime so reflection can read it.
 */
package com.lanlatix.frame.network.socket.annotation

@Retention(AnnotationRetention.RUNTIME)
annotation class Uri(val value: String)
