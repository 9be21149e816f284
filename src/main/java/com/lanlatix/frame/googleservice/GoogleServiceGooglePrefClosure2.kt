/*
 * Function object that builds a new GooglePrefs on each call.
 */
package com.lanlatix.frame.googleservice

internal object GoogleServiceGooglePrefClosure2 : () -> GooglePrefs {
    override fun invoke(): GooglePrefs = GooglePrefs()
}
