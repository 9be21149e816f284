/*
 * Holds a GAID together with a nullable tracking flag.
 */
package com.lanlatix.frame.googleservice

data class GpsInfo(
    val gaid: String,
    val trackingEnabled: Boolean?
)
