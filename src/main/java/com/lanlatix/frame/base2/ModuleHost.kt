package com.lanlatix.frame.base2

import android.app.Application
import logging.AabLogger as Settings

/**
 * Gives modules the host's Application and settings.
 */
interface ModuleHost {

    val settings: Settings

    val application: Application

}
