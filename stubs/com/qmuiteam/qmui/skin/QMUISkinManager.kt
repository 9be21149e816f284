// Stand-in for QMUI's skin manager (com.qmuiteam:qmui, an AAR this build does not unpack): the app
// only hands its default instance to popups, which draw without skins.
package com.qmuiteam.qmui.skin

import android.content.Context

class QMUISkinManager private constructor() {
    companion object {
        private val default = QMUISkinManager()

        @JvmStatic
        fun defaultInstance(context: Context): QMUISkinManager = default
    }
}
