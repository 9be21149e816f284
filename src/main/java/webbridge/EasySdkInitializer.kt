/*
 * Initializes SPEasySDK with the application and a fixed app id string.
 */
package webbridge

import android.app.Application

import com.talnero.easysdk.entry.SPEasySDK

object EasySdkInitializer {

    fun initSdk(application: Application) {
        SPEasySDK.init(application, "SP_APP_ID_PLACEHOLDER")
    }

}
