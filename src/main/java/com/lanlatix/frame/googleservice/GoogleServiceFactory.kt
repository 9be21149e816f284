package com.lanlatix.frame.googleservice

object GoogleServiceFactory {
    @Synchronized
    fun create(config: GoogleServiceListener): GoogleServiceApi {
        return GoogleService(config)
    }
}
