package com.lanlatix.alrivio.commonui

import android.app.Application
import com.lanlatix.frame.aab.util.ResourceUtils

/**
 * Entry of the common UI library, set up once from Application.onCreate: its widgets read
 * strings, colours and drawables through ResourceUtils, which starts from the application.
 */
object CommonUi {

    fun init(application: Application) {
        ResourceUtils.init(application)
    }
}
