/*
 * Runs Google sign-in for a weakly held activity and reports an ID token, a cancel or a failure to
 * the AuthCallback. signIn checks Play services, then asks one-tap for an account that has signed
 * in before. If that request fails, it tries one-tap sign-up over all device accounts. If the
 * one-tap UI cannot be launched, or sign-up fails, it falls back to the GoogleSignIn intent.
 * Results come back only through onActivityResult, which the host activity must forward, and are
 * routed by RC_ONE_TAP or RC_SIGN_IN; both clients are created on first use and then reused.
 */
package com.lanlatix.alrivio.account.login.auth

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import androidx.core.app.ActivityCompat
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import java.lang.ref.WeakReference
import app.log2.Logger2 as Logger

/**
 *  谷歌登录流程：
 *  1. 优先通过one-tap方式登录（仅显示已授权过的帐号）
 *  2. one-tap登录失败时，通过one-tap方式注册
 *  3. 拉起one-tap界面失败时，使用GoogleSignIn方式的登录界面重新获取ID Token
 */
class GoogleAuth(
    val activityRef: WeakReference<Activity>?,
    val callback: AuthCallback?
) {

    /**
     * Set only by getOneTapClient; onActivityResult reads it directly, so it is null if no one-tap
     * flow was started.
     */
    private var oneTapClient: SignInClient? = null
    private val thirdType: ThirdType = ThirdType.GOOGLE
    private var googleSignInClient: GoogleSignInClient? = null

    fun signIn() {
        // If the activity is already gone, the call returns without invoking any callback.
        val activity = activityRef?.get() ?: return
        val availability = GoogleApiAvailability.getInstance()
        val result = availability.isGooglePlayServicesAvailable(activity.applicationContext)
        // Any result other than SUCCESS, such as missing or outdated services, ends the flow with
        // a failure whose code is null.
        if (result != ConnectionResult.SUCCESS) {
            callback?.onAuthFailed(thirdType, "google service no support", null)
            return
        }
        // The first lambda runs when beginSignIn fails, e.g. when no account has been authorized.
        // The second runs when the one-tap pending intent cannot be sent.
        oneTapSignIn(activity, {
            // yay，没有任何可以登录的帐号，绘制Sign Up按钮
            oneTapSignUp(activity) { startSignInIntent(activity) }
        }) {
            // 拉取失败，使用google服务的登录界面重新获取ID Token
            startSignInIntent(activity)
        }
    }


    /**
     * Builds the client once with an ID-token request for the server client ID plus email, then
     * caches it, so the options are fixed after the first call.
     */
    private fun getGoogleSignInClient2(activity: Activity): GoogleSignInClient {
        val current = googleSignInClient
        if (current != null) return current
        val opts = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getServerClientId())
            .requestEmail()
            .build()
        val client = GoogleSignIn.getClient(activity, opts)
        googleSignInClient = client
        return client
    }

    private fun getOneTapClient(activity: Activity): SignInClient {
        val current = oneTapClient
        if (current != null) return current
        val client = Identity.getSignInClient(activity)
        oneTapClient = client
        return client
    }

    private fun handleSignInResult(task: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when the task failed, which sends control to the catch
            // below.
            val account = task.getResult(ApiException::class.java)

            val idToken = account.idToken
            // An expired account or a missing token is reported to the callback as a failure.
            if (!account.isExpired && !idToken.isNullOrEmpty()) {
                callback?.onAuthSuccess(thirdType, idToken)
            } else {
                Logger.d("tag_google_auth", "signInResult: expired account or no ID token")
                callback?.onAuthFailed(thirdType, "no id token", null)
            }
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            // Google返回系统异常
            Logger.d(
                "tag_google_auth",
                "signInResult:failed code=${e.statusCode}, errorMsg:${e.message}"
            )
            // Only SIGN_IN_CANCELLED becomes onAuthCancel; every other status code is passed
            // through with its message.
            if (GoogleSignInStatusCodes.SIGN_IN_CANCELLED == e.statusCode) {
                callback?.onAuthCancel(thirdType)
            } else {
                callback?.onAuthFailed(thirdType, e.message ?: "", e.statusCode)
            }
        }
    }

    /**
     * Signs out of both clients, creating either one if it has not been built yet. It does nothing
     * when the activity has been collected.
     */
    fun signOut2() {
        val activity = activityRef?.get() ?: return
        getOneTapClient(activity).signOut()
        getGoogleSignInClient2(activity).signOut()
    }

    /**
     * Request codes other than the two constants are ignored, so the host can forward every result
     * here.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            RC_ONE_TAP -> {
                try {
                    // If oneTapClient is null, credential and idToken are null and the result is
                    // reported as a failure with code 10002.
                    val credential = oneTapClient?.getSignInCredentialFromIntent(data)
                    val idToken = credential?.googleIdToken
                    if (idToken != null) {
                        callback?.onAuthSuccess(thirdType, idToken)
                    } else {
                        Logger.d("tag_google_auth", "No ID token")
                        callback?.onAuthFailed(thirdType, "no id token", 10002)
                    }
                } catch (e: ApiException) {
                    Logger.d("tag_google_auth", "Get ID Token Exception, e:${e.localizedMessage}")
                    when (e.statusCode) {
                        CommonStatusCodes.CANCELED -> {
                            // 用户手动取消登录流程
                            // 取消登录
                            callback?.onAuthCancel(thirdType)
                        }
                        // NETWORK_ERROR and the else branch currently report failure in the same
                        // way.
                        CommonStatusCodes.NETWORK_ERROR -> {
                            // 网络问题异常
                            callback?.onAuthFailed(thirdType, e.message ?: "", e.statusCode)

                        }
                        else -> {
                            // 未知异常错误
                            callback?.onAuthFailed(thirdType, e.message ?: "", e.statusCode)
                        }
                    }
                }
            }
            RC_SIGN_IN -> {
                // The Task returned from this call is always completed, no need to attach
                // a listener.
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                // Maps the completed task to success, cancel or failure.
                handleSignInResult(task)
            }
        }
    }

    /**
     * 拉起系统google服务显示可用登录帐号的登录界面
     */
    private fun oneTapSignIn(activity: Activity, signInFailed: () -> Unit, sendIntentFailed: () -> Unit) {
        // Auto-select is enabled here and not in sign-up, so a single authorized account may be
        // returned without a picker.
        val signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    // Your server's client ID, not your Android client ID.
                    .setServerClientId(getServerClientId())
                    // Only show accounts previously used to sign in.
                    .setFilterByAuthorizedAccounts(true)
                    .build()
            )
            .setAutoSelectEnabled(true)
            .build()
        // Both listeners run asynchronously. On success, the UI is started with RC_ONE_TAP, so its
        // result returns through onActivityResult.
        getOneTapClient(activity).beginSignIn(signInRequest).addOnSuccessListener { result ->
            try {
                ActivityCompat.startIntentSenderForResult(
                    activity, result.pendingIntent.intentSender, RC_ONE_TAP, null, 0, 0, 0, null
                )
            } catch (e: IntentSender.SendIntentException) {
                Logger.d("tag_google_auth", "oneTapSignIn, SendIntentException, e:${e.localizedMessage}")
                sendIntentFailed()
            }
        }.addOnFailureListener { e ->
            Logger.d("tag_google_auth", "oneTapSignIn, start one tap ui failed, e:${e.localizedMessage}")
            signInFailed()
        }
    }

    /**
     * 拉起系统google服务显示注册登录界面
     */
    private fun oneTapSignUp(activity: Activity, failed: () -> Unit) {
        // Filtering by authorized accounts is off here, so any Google account on the device can be
        // chosen.
        val signUpRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    // Your server's client ID, not your Android client ID.
                    .setServerClientId(getServerClientId())
                    // Show all accounts on the device.
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .build()
        getOneTapClient(activity).beginSignIn(signUpRequest).addOnSuccessListener { result ->
            try {
                // This uses the same request code as sign-in, so both one-tap flows share the
                // RC_ONE_TAP branch.
                ActivityCompat.startIntentSenderForResult(
                    activity, result.pendingIntent.intentSender, RC_ONE_TAP, null, 0, 0, 0, null
                )
            } catch (e: IntentSender.SendIntentException) {
                Logger.d("tag_google_auth", "oneTapSignUp, SendIntentException, e:${e.localizedMessage}")
                failed()
            }
        }.addOnFailureListener {
            Logger.d("tag_google_auth", "oneTapSignUp, start one tap ui failed, e:${it.localizedMessage}")
            // Both a send failure and a request failure call failed, which signIn maps to
            // startSignInIntent.
            failed()
        }
    }

    private fun startSignInIntent(activity: Activity) {
        val signInIntent = getGoogleSignInClient2(activity).signInIntent
        // The result comes back under RC_SIGN_IN and is decoded by handleSignInResult.
        activity.startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * The same ID is used by the GoogleSignIn options and by both one-tap requests.
     */
    private fun getServerClientId() = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"

    companion object {
        /**
         * onActivityResult dispatches by these values alone, so they must not clash with other
         * request codes used by the host activity.
         */
        private const val RC_ONE_TAP = 1001
        private const val RC_SIGN_IN = 1002
    }

}
