// Stand-in for the Cocos Creator service SDK wrapper, which forwards the host's lifecycle to the game's SDK
// plugins: there are none on the JVM.
package com.cocos.service

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

class SDKWrapper private constructor() {
    fun init(activity: Activity) {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}
    fun onLowMemory() {}
    fun onBackPressed() {}
    fun onNewIntent(intent: Intent?) {}
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    fun onConfigurationChanged(newConfig: Configuration) {}
    fun onSaveInstanceState(outState: Bundle) {}

    companion object {
        private val instance = SDKWrapper()

        @JvmStatic
        fun shared() = instance
    }
}
