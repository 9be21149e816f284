/*
 * Each call builds a new Handler on the main looper, for main-thread work.
 */
package com.lanlatix.alrivio.youtube.view

import android.os.Handler
import android.os.Looper

internal object YoutubePlayControlsViewUiHandlerClosure2 : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
