package com.lanlatix.frame.googleservice

/**
 * Callback told once the Google service is ready; GoogleServiceFactory hands it to the service it
 * creates.
 */
interface GoogleServiceListener {
    fun onReady()
}
