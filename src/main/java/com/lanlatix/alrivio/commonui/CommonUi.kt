package com.lanlatix.alrivio.commonui

import android.app.Application
import customtoast.ToastProvider

/**
 * Entry of the common UI library, set up once from Application.onCreate: from then on toasts use
 * the app's own bubble instead of the system style.
 */
object CommonUi {

    fun init(application: Application) {
        ToastProvider.setCustomToastEnabled(true)
    }
}
