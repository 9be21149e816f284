/*
 * Drives a Google or Facebook sign-in from an Activity and forwards the outcome to the given
 * AuthCallback. startAuth begins the flow for the chosen provider. The Activity must then pass its
 * results to onActivityResult so the provider's SDK can finish the flow and report back.
 */
package com.lanlatix.alrivio.account.login.auth

import android.app.Activity
import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.lanlatix.alrivio.account.login.data.ThirdType
import java.lang.ref.WeakReference

/**
 * Starts Google or Facebook authorization and reports the token through [callback].
 */
class ThirdPartyAuthManager(private val callback: AuthCallback) {

    private var googleAuth: GoogleAuth? = null
    private val fbCallbackManager: CallbackManager = CallbackManager.Factory.create()

    fun startAuth(authType: ThirdType, activity: Activity) {
        when (authType) {
            ThirdType.GOOGLE -> {
                val auth = GoogleAuth(WeakReference(activity), callback)
                googleAuth = auth
                auth.signIn()
            }
            ThirdType.FB -> {
                LoginManager.getInstance().registerCallback(fbCallbackManager, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(result: LoginResult) {
                        callback.onAuthSuccess(ThirdType.FB, result.token)
                    }

                    override fun onCancel() {
                        callback.onAuthCancel(ThirdType.FB)
                    }

                    override fun onError(error: FacebookException) {
                        callback.onAuthFailed(ThirdType.FB, error.message ?: "", null)
                    }
                })
                // Only the public_profile permission is requested. The callback registered above
                // maps success to the access token and cancel to onAuthCancel; an error goes to
                // onAuthFailed with no code, and with an empty message when the exception has
                // none.
                LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile"))
            }
            ThirdType.PHONE -> Unit
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Facebook callback manager sees the result first; only a result it does not claim
        // goes on to the Google flow, if one was started.
        if (!fbCallbackManager.onActivityResult(requestCode, resultCode, data)) {
            googleAuth?.onActivityResult(requestCode, resultCode, data)
        }
    }
}
