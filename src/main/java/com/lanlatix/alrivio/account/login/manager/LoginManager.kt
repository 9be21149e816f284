/*
 * A single shared object, reached through loginManager(), for login, registration and
 * phone-account calls. Most methods build a request body from their arguments and call
 * LoginHttpService on the caller's coroutine. The two login calls and the register call pass their
 * reply through saveOnSuccess, so AccountManager holds the login before the caller sees it.
 * Listeners added here are told of verification codes that the SMS receiver reads from incoming
 * messages.
 */
package com.lanlatix.alrivio.account.login.manager

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.socket.Response
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountEventListener
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.account.data.UserKickReason
import com.lanlatix.alrivio.account.login.data.GetVerifyCodeReason
import com.lanlatix.alrivio.account.login.data.LoginResult
import com.lanlatix.alrivio.account.login.data.ThirdType
import country.Country
import error.AppError
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import toast.ToastUtil
import app.settings.Result2 as Result

/**
 * lazy initializes under synchronization by default, so every thread gets the same instance.
 */
private val loginManagerLazy = lazy { LoginManager() }

fun loginManager(): LoginManager = loginManagerLazy.value

/**
 * Login, registration and phone-account requests. A successful login is stored through
 * [AccountManager] before the result goes back to the caller.
 */
class LoginManager {

    /**
     * A copy-on-write list lets the SMS receiver iterate over the listeners while others are being
     * added or removed.
     */
    private val listeners = CopyOnWriteArrayList<AccountEventListener>()

    private val httpService: LoginHttpService by lazy {
        App.instance.networkService.createService(LoginHttpService::class.java)
    }

    /**
     * Becomes non-null once registerSmsReceiver has run, which keeps later calls from registering
     * a second receiver.
     */
    private var smsReceiver: BroadcastReceiver? = null

    fun addListener(l: AccountEventListener) {
        // Adding the same listener twice leaves a single entry, so it is notified once per code.
        if (!listeners.contains(l)) listeners.add(l)
    }

    fun removeListener(l: AccountEventListener) {
        listeners.remove(l)
    }

    suspend fun authLogin(type: ThirdType, token: String): Result<Response<LoginResult>> {
        return saveOnSuccess(httpService.thirdLogin(ThirdLoginReq(type.value, token)))
    }

    suspend fun phonePasswordLogin(phone: String, password: String, countryCode: String): Result<Response<LoginResult>> {
        return saveOnSuccess(httpService.phonePasswordLogin(PhoneLoginReq(phone, countryCode, password = password)))
    }

    suspend fun phoneVerifyCodeRegister(phone: String, verifyCode: String, countryCode: String): Result<Response<LoginResult>> {
        return saveOnSuccess(httpService.phoneVerifyCodeRegister(PhoneLoginReq(phone, countryCode, verifyCode = verifyCode)))
    }

    suspend fun phoneVerifyCode(phone: String, reason: GetVerifyCodeReason): Result<Response<Any>> {
        return httpService.getVerifyCode(PhoneReq(phone = phone, reason = reason.value))
    }

    suspend fun checkVerifyCode(phone: String, verifyCode: String, reasonCode: Int): Result<Response<Any>> {
        return httpService.checkVerifyCode(PhoneReq(phone = phone, verifyCode = verifyCode, reason = reasonCode))
    }

    suspend fun checkPhonePassword(password: String): Result<Response<Any>> {
        return httpService.checkPassword(PhoneReq(password = password))
    }

    suspend fun checkPhoneRegistered(phone: String): Result<Response<Any>> {
        return httpService.checkPhoneRegistered(PhoneReq(phone = phone))
    }

    suspend fun bindPhone(phone: String, verifyCode: String, oldPassword: String, password: String): Result<Response<Any>> {
        return httpService.bindPhone(
            PhoneReq(phone = phone, verifyCode = verifyCode, password = password, oldPassword = oldPassword)
        )
    }

    suspend fun setPhonePassword(phone: String, password: String): Result<Response<Any>> {
        return httpService.setPassword(PhoneReq(phone = phone, password = password))
    }

    suspend fun updatePhoneLoginPassword(oldPassword: String, password: String, phone: String): Result<Response<Any>> {
        return httpService.updatePassword(PhoneReq(phone = phone, password = password, oldPassword = oldPassword))
    }

    /**
     * The phone number bound to the logged-in account; an empty string when none is bound.
     */
    suspend fun bindPhoneNumber(): Result<String> {
        return when (val res = httpService.getBindPhone(PhoneReq())) {
            is Result.Success -> Result.Success(res.data.data ?: "")
            is Result.Failure -> res
        }
    }

    /**
     * Unlike the login calls, the refreshed result is not passed through saveOnSuccess.
     */
    suspend fun refreshToken(refreshToken: String): Result<Response<LoginResult>> {
        return httpService.refreshToken(RefreshTokenReq(refreshToken))
    }

    suspend fun isUserBlocked(uid: Long): Result<Response<Boolean>> {
        return httpService.isUserBlocked(UserBlockedReq(uid))
    }

    /**
     * Deletes the logged-in account on the server; once it is gone the account is logged out to
     * the login screen, a refusal is shown as a toast.
     */
    fun deleteAccount() {
        // A new scope on the IO dispatcher, tied to no screen, runs the request; the logout or the
        // error toast then runs on the main dispatcher.
        CoroutineScope(Dispatcher.io()).launch {
            val res = httpService.deleteAccount()
            withContext(Dispatcher.main()) {
                if (res is Result.Success) AccountManager.logout() else ToastUtil.showError(res)
            }
        }
    }

    /**
     * The key from cacheKey(), for example country_list_en when the device language is en, goes in
     * the body together with the device id.
     */
    suspend fun requestCountries(cacheKey: String, deviceId: String): Result<Response<List<Country>>> {
        return httpService.getCountries(CountryListReq(cacheKey, deviceId))
    }

    /**
     * The country list is the same for every account, so it is keyed by language only.
     */
    fun cacheKey(): String = "country_list_" + java.util.Locale.getDefault().language

    /**
     * Starts the SMS retriever; a code read from the next verification SMS is announced to the
     * listeners through onVerifyCodeChanged.
     */
    suspend fun startSmsRetriever(activity: Activity): Result<Unit> {
        // Bridges the Play services task into the coroutine: success resumes with null and failure
        // resumes with its exception. The isActive checks keep a cancelled or already resumed
        // continuation from being resumed again.
        val error: Exception? = suspendCancellableCoroutine { cont ->
            SmsRetriever.getClient(activity).startSmsRetriever()
                .addOnSuccessListener { if (cont.isActive) cont.resume(null) }
                .addOnFailureListener { if (cont.isActive) cont.resume(it) }
        }
        // A failure returns before any receiver is registered; an exception with no message gives
        // an empty msg.
        if (error != null) return Result.Failure(AppError(msg = error.message ?: "", exception = error))
        // The application context is used so the receiver does not hold on to the activity.
        registerSmsReceiver(activity.applicationContext)
        return Result.Success(Unit)
    }

    private fun registerSmsReceiver(context: Context) {
        if (smsReceiver != null) return
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val message = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
                // The first run of four to six digits is taken as the code. In "Code 123456
                // expires in 10 min" it is 123456, and a seven-digit run such as 1234567 gives
                // 123456. A message with no such run is ignored.
                val code = Regex("\\d{4,6}").find(message)?.value ?: return
                listeners.forEach { it.onVerifyCodeChanged(code) }
            }
        }
        smsReceiver = receiver
        // Only broadcasts from senders holding SmsRetriever.SEND_PERMISSION reach the receiver; it
        // is exported because those broadcasts come from outside this app.
        ContextCompat.registerReceiver(
            context, receiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    /**
     * Logs out a blocked account; the login screen then shows [reason] as the ban notice.
     */
    fun logout(reason: String?) {
        // Passes the local block kick reason along with the message, unlike deleteAccount, which
        // calls logout with no arguments.
        AccountManager.logout(true, UserKickReason.REASON_LOCAL_KICK_BLOCK.value, reason)
    }

    private fun saveOnSuccess(res: Result<Response<LoginResult>>): Result<Response<LoginResult>> {
        // Only a Success whose Response carries a non-null LoginResult is saved; the reply is
        // returned unchanged either way.
        val result = (res as? Result.Success)?.data?.data
        if (result != null) AccountManager.saveLogin(result)
        return res
    }
}
