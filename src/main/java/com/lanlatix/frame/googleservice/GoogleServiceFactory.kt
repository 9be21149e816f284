@file:JvmName("GoogleServiceFactory")

package com.lanlatix.frame.googleservice

/**
 * Not a singleton: each call builds a new GoogleService, locked on the file class.
 */
@Synchronized
fun create(config: GoogleServiceListener): GoogleServiceApi {
    return GoogleService(config)
}
