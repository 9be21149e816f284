/*
 * Contract for objects that run setup once they receive the Application instance.
 */
package com.lanlatix.alrivio.network

import android.app.Application

interface ApplicationInitListener {
    fun onApplicationInit(application: Application)
}
