/*
 * Drives the account login and phone-account screens. For third-party login, startAuth records a
 * start time and hands off to a lazily built ThirdPartyAuthManager; activity results are forwarded
 * back to it. Its AuthListener reports an auth stat event, and on success calls authLogin, which
 * asks loginManager to sign in on an IO coroutine and posts the outcome to authResultLiveData. The
 * phone operations each call one loginManager method, log the response with secrets masked, and
 * post it to a LiveData. The view model registers itself as a loginManager listener at creation
 * and unregisters in onCleared; verify codes pushed through that listener reach
 * verifyCodeLiveData.
 */
package com.lanlatix.alrivio.account.login.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.frame.storage.sp.AppPref
import com.lanlatix.alrivio.account.AccountEventListener
import com.lanlatix.alrivio.account.constant.AccountLoginAuthCancelError
import com.lanlatix.alrivio.account.constant.AccountLoginAuthError
import com.lanlatix.alrivio.account.login.auth.AuthCallback
import com.lanlatix.alrivio.account.login.auth.ThirdPartyAuthManager
import com.lanlatix.alrivio.account.login.data.GetVerifyCodeReason
import com.lanlatix.alrivio.account.login.data.LoginResult
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import loginstat.statValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource2
import app.log2.Logger2 as Logger
import app.socket.Response as ApiResponse

/**
 * The four result fields are exposed as read-only LiveData but built as MutableLiveData, so only
 * this class posts to them. It posts through postLiveValue.
 */
class LoginViewModel : BaseViewModel(), LoginActions, AccountEventListener {
    // 第三方登录
    override val authResultLiveData: LiveData<Triple<ThirdType, Resource2<LoginResult>, StatAction>> = MutableLiveData()
    // 手机验证码
    override val verifyCodeLiveData: LiveData<String> = MutableLiveData()
    // 手机号登录结果
    override val loginResultLiveData: LiveData<Resource2<LoginResult>> = MutableLiveData()
    // 手机号注册结果
    override val registerResultLiveData: LiveData<Resource2<LoginResult>> = MutableLiveData()

    /**
     * The listener is created eagerly and handed to the lazily built manager, which is created on
     * the first startAuth or onActivityResult call.
     */
    private val authListener = AuthListener()
    // 三方授权管理器
    private val authManager by lazy { ThirdPartyAuthManager(authListener) }
    /**
     * Holds the elapsedRealtime in milliseconds of the latest startAuth. There is one value for
     * all auth types, so a second startAuth before the first callback resets the base for both.
     */
    private var authStartTime = 0L

    /**
     * Every callback reports an AUTH stat event with type, result, duration and source. Cancel and
     * failure post a Failure straight to authResultLiveData. Success posts nothing here; the
     * result arrives later from authLogin.
     */
    inner class AuthListener : AuthCallback {
        override fun onAuthSuccess(authType: ThirdType, token: String) {
            AccountLoginStatEvent(CommonEventValue.Action.AUTH).apply {
                typeParam.withValue(authType.statValue)
                resultParam.withValue(CommonEventValue.Result.SUCCESS)
                // Elapsed time since startAuth. For example, if startAuth ran at 10_000 and this
                // callback runs at 12_500, the duration is 2_500 ms.
                durationParam.withValue(SystemClock.elapsedRealtime() - authStartTime)
                sourceParam.withValue(loginSource)
            }.report()

            // The provider token is exchanged for an account session on the server. The UI only
            // sees a result once that call finishes.
            authLogin(authType, token)
        }

        override fun onAuthCancel(authType: ThirdType) {
            // A distinct error type, AccountLoginAuthCancelError rather than
            // AccountLoginAuthError, lets observers tell a user cancel apart from a provider
            // failure.
            postLiveValue(authResultLiveData, Triple(authType, Resource2.Failure(AccountLoginAuthCancelError()), loginSource))
            AccountLoginStatEvent(CommonEventValue.Action.AUTH).apply {
                typeParam.withValue(authType.statValue)
                resultParam.withValue(CommonEventValue.Result.CANCEL)
                durationParam.withValue(SystemClock.elapsedRealtime() - authStartTime)
                sourceParam.withValue(loginSource)
            }.report()
        }

        override fun onAuthFailed(authType: ThirdType, errorMsg: String, code: Int?) {
            AccountLoginStatEvent(CommonEventValue.Action.AUTH).apply {
                typeParam.withValue(authType.statValue)
                resultParam.withValue(CommonEventValue.Result.FAILED)
                errorParam.withValue(errorMsg)
                // The provider code is nullable and is passed to the stat event as it is.
                codeParam.withValue(code)
                durationParam.withValue(SystemClock.elapsedRealtime() - authStartTime)
                sourceParam.withValue(loginSource)
            }.report()
            postLiveValue(authResultLiveData, Triple(authType, Resource2.Failure(AccountLoginAuthError()), loginSource))
        }
    }

    init {
        // Pairs with removeListener in onCleared. Between the two calls, loginManager can deliver
        // events such as onVerifyCodeChanged to this instance.
        loginManager().addListener(this)
    }

    /**
     * Recomputed on every read from the stored deviceLogined flag: true gives LOGIN, and false
     * gives REGISTER.
     */
    val loginSource: AccountLoginStatEvent.Source get() = if (AppPref.instance.deviceLogined) AccountLoginStatEvent.Source.LOGIN else AccountLoginStatEvent.Source.REGISTER

    /**
     * 发起授权登录
     */
    fun startAuth(authType: ThirdType, activity: Activity) {
        // Must run before the manager starts, so that the callback durations measure the whole
        // provider flow.
        authStartTime = SystemClock.elapsedRealtime()
        authManager.startAuth(authType, activity)
    }

    /**
     * 第三方授权结果回调
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The host activity must forward its results here, or auth flows that finish through an
        // activity result never reach AuthListener.
        authManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 第三方登录
     */
    fun authLogin(authType: ThirdType, token: String) {
        // Runs in its own CoroutineScope on the IO dispatcher rather than in scope(), which the
        // query methods use.
        CoroutineScope(Dispatcher.io()).launch {
            // The source is read once before the request, so the posted Triple and both stat
            // events carry the same value even if deviceLogined changes while the request runs.
            val source = loginSource
            val response = loginManager().authLogin(authType, token)
            Logger.info("tag_account_login", "authLogin", response)
            // A response that is neither Success nor Failure posts nothing and reports nothing.
            if (response is Resource2.Success) {
                val loginResult = response.data.data
                // A Success whose payload is null is posted as a Failure with an empty ErrorInfo.
                // The SERVER_LOGIN event still records SUCCESS, because it only reflects the
                // transport result.
                if (loginResult == null) {
                    postLiveValue(authResultLiveData, Triple(authType, Resource2.Failure(ErrorInfo()), source))
                } else {
                    postLiveValue(authResultLiveData, Triple(authType, Resource2.Success(loginResult), source))
                }
                AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                    typeParam.withValue(authType.statValue)
                    resultParam.withValue(CommonEventValue.Result.SUCCESS)
                    sourceParam.withValue(source)
                }.report()
            } else if (response is Resource2.Failure) {
                // The Failure is forwarded unchanged, so its error is both shown to observers and
                // used for the statError and serverCode fields below.
                postLiveValue(authResultLiveData, Triple(authType, response, source))
                AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                    typeParam.withValue(authType.statValue)
                    resultParam.withValue(CommonEventValue.Result.FAILED)
                    errorParam.withValue(response.error.statError)
                    codeParam.withValue(response.error.serverCode)
                    sourceParam.withValue(source)
                }.report()
            }
        }
    }

    /**
     * 手机号+密码登录
     */
    override fun phonePasswordLogin(phone: String, password: String, countryCode: String) {
        // The login body lives in LoginViewModelPhonePasswordLoginClosure, which receives this
        // view model. Like authLogin, it runs in a standalone IO scope.
        CoroutineScope(Dispatcher.io()).launch(block = LoginViewModelPhonePasswordLoginClosure(phone, password, countryCode, this))
    }

    /**
     * 手机注册、登录、绑定手机 获取验证码
     */
    override fun phoneVerifyCode(phone: String, reason: GetVerifyCodeReason): LiveData<Resource2<ApiResponse<Any>>> {
        // Each call returns a new MutableLiveData2, so concurrent requests never share a result.
        // Callers must observe the returned instance, because no field holds it.
        val liveData: MutableLiveData<Resource2<ApiResponse<Any>>> = MutableLiveData2()
        scope().launch {
            val response = loginManager().phoneVerifyCode(phone, reason)
            // The phone number and reason are logged in plain text; only the response is added.
            Logger.info("tag_account_login_phone", "phoneVerifyCode, phone:$phone, reason:$reason", response)
            postLiveValue(liveData, response)
        }
        return liveData
    }

    /**
     * 校验验证码
     */
    override fun checkVerifyCode(
        phone: String,
        verifyCode: String,
        reasonCode: Int
    ): LiveData<Resource2<ApiResponse<Any>>> {
        val liveData: MutableLiveData<Resource2<ApiResponse<Any>>> = MutableLiveData2()
        scope().launch {
            val response = loginManager().checkVerifyCode(phone, verifyCode, reasonCode)
            // The code is logged as *** so the secret never reaches the log, while the phone
            // number and reason stay visible.
            Logger.info(
                "tag_account_login_phone",
                "checkVerifyCode, phone:$phone, verifyCode:***, reasonCode:$reasonCode",
                response
            )
            postLiveValue(liveData, response)
        }
        return liveData
    }

    /**
     * 手机号注册和绑定 - 验证码方式
     *
     * @param phone 手机号
     * @param verifyCode 验证码
     * @param countryCode 国家码
     * @param reason 触发原因，用于统计
     * @param maxTime 最大耗时，用于统计
     * @param minTime 最小耗时，用于统计
     */
    override fun phoneVerifyCodeRegister(
        phone: String,
        verifyCode: String,
        countryCode: String,
        reason: AccountLoginStatEvent.Reason,
        maxTime: Long,
        minTime: Long
    ) {
        // Mirrors authLogin, with three differences: results go to registerResultLiveData, the
        // stat type is fixed to PHONE, and reason, maxTime and minTime are added to the events.
        CoroutineScope(Dispatcher.io()).launch {
            // The source is captured before the request so that the posted result and the stat
            // event agree.
            val source = loginSource
            val response = loginManager().phoneVerifyCodeRegister(phone, verifyCode, countryCode)
            Logger.info(
                "tag_account_login_phone",
                "phoneVerifyCodeRegister, phone:$phone, verifyCode:***, countryCode:$countryCode",
                response
            )
            if (response is Resource2.Success) {
                val loginResult = response.data.data
                // As in authLogin, a success with no payload is posted as a failure with an empty
                // ErrorInfo; the server-login report below still records SUCCESS for this case.
                if (loginResult == null) {
                    postLiveValue(registerResultLiveData, Resource2.Failure(ErrorInfo()))
                } else {
                    postLiveValue(registerResultLiveData, Resource2.Success(loginResult))
                }
                AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                    typeParam.withValue(ThirdType.PHONE.statValue)
                    resultParam.withValue(CommonEventValue.Result.SUCCESS)
                    reasonParam.withValue(reason)
                    // maxTime and minTime are only passed through to the stat event and never
                    // affect the request.
                    maxTimeParam.withValue(maxTime)
                    minTimeParam.withValue(minTime)
                    sourceParam.withValue(source)
                }.report()
            } else if (response is Resource2.Failure) {
                // The server Failure is posted as it is, with no wrapping.
                postLiveValue(registerResultLiveData, response)
                AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                    typeParam.withValue(ThirdType.PHONE.statValue)
                    resultParam.withValue(CommonEventValue.Result.FAILED)
                    reasonParam.withValue(reason)
                    maxTimeParam.withValue(maxTime)
                    minTimeParam.withValue(minTime)
                    errorParam.withValue(response.error.statError)
                    codeParam.withValue(response.error.serverCode)
                    sourceParam.withValue(source)
                }.report()
            }
        }
    }

    /**
     * 校验密码可用性
     */
    override fun checkPhonePassword(password: String): LiveData<Resource2<ApiResponse<Any>>> {
        // The password goes only to loginManager, and the log line masks it.
        val liveData: MutableLiveData<Resource2<ApiResponse<Any>>> = MutableLiveData2()
        scope().launch {
            val response = loginManager().checkPhonePassword(password)
            Logger.info("tag_account_login_phone", "checkPhonePassword, password:***", response)
            postLiveValue(liveData, response)
        }
        return liveData
    }

    /**
     * 校验手机号是否已被注册
     */
    override fun checkPhoneRegistered(phone: String): LiveData<Resource2<ApiResponse<Any>>> {
        // Like the other queries, this returns a fresh LiveData that receives exactly one posted
        // response.
        val liveData: MutableLiveData<Resource2<ApiResponse<Any>>> = MutableLiveData2()
        scope().launch {
            val response = loginManager().checkPhoneRegistered(phone)
            Logger.info("tag_account_login_phone", "checkPhoneRegistered, phone:$phone", response)
            postLiveValue(liveData, response)
        }
        return liveData
    }

    /**
     * 绑定手机号
     */
    override fun bindPhone(
        phone: String,
        verifyCode: String,
        password: String,
        oldPassword: String
    ): LiveData<Resource2<ApiResponse<Any>>> {
        val liveData = MutableLiveData2<Resource2<ApiResponse<Any>>>()
        scope().launch {
            // The order differs from this method's parameters: the manager receives oldPassword
            // third and password fourth. changeBindPhone relies on this, passing an empty password
            // and the user's password as oldPassword.
            val response = loginManager().bindPhone(phone, verifyCode, oldPassword, password)
            Logger.info(
                "tag_account_login_phone",
                "bindPhone, phone:$phone, verifyCode:***, password:***, oldPassword:***",
                response
            )
            postLiveValue(liveData, response)
        }
        return liveData
    }

    /**
     * 换绑手机号：以旧密码确认，[verifyCode] 为空时不带验证码
     */
    fun changeBindPhone(phone: String, verifyCode: String?, password: String): LiveData<Resource2<ApiResponse<Any>>> =
        bindPhone(phone, verifyCode ?: "", password = "", oldPassword = password)

    /**
     * 设置密码
     */
    override fun setPhonePassword(
        phone: String,
        password: String
    ): LiveData<Resource2<ApiResponse<Any>>> {
        val liveData = MutableLiveData2<Resource2<ApiResponse<Any>>>()
        scope().launch {
            val response = loginManager().setPhonePassword(phone, password)
            Logger.info("tag_account_login_phone", "setPhonePassword, phone:$phone, password:***", response)
            postLiveValue(liveData, response)
        }
        return liveData
    }

    override fun startSmsRetriever(activity: Activity) {
        // The body lives in LoginViewModelStartSmsRetrieverClosure, which receives only the
        // activity. It runs in scope(), not in a standalone IO scope.
        scope().launch(block = LoginViewModelStartSmsRetrieverClosure(activity))
    }

    /**
     * 更新手机号登录密码
     */
    override fun updatePhoneLoginPassword(
        oldPassword: String,
        password: String,
        phone: String
    ): LiveData<Resource2<ApiResponse<Any>>> {
        val liveData = MutableLiveData2<Resource2<ApiResponse<Any>>>()
        scope().launch {
            // Arguments pass in the same order this method receives them: old password, new
            // password, phone.
            val response = loginManager().updatePhoneLoginPassword(oldPassword, password, phone)
            Logger.info(
                "tag_account_login_phone",
                "updatePhoneLoginPassword, phone:$phone, oldPassword:***, password:***",
                response
            )
            postLiveValue(liveData, response)
        }
        return liveData
    }

    /**
     * 获取绑定的手机号
     *
     * @return 绑定的手机号
     */
    override fun getBindPhoneNumber(): LiveData<Resource2<String>> {
        // Unlike the other queries, the result carries the phone number string rather than a raw
        // ApiResponse.
        val liveData: MutableLiveData<Resource2<String>> = MutableLiveData2()
        scope().launch {
            val response = loginManager().bindPhoneNumber()
            Logger.info("tag_account_login_phone", "getBindPhoneNumber", response)
            postLiveValue(liveData, response)
        }
        return liveData
    }

    override fun onVerifyCodeChanged(verifyCode: String) {
        // The superclass call runs first, then the code is pushed to verifyCodeLiveData for
        // observers. This only happens while the listener registered in init is active.
        super.onVerifyCodeChanged(verifyCode)
        postLiveValue(verifyCodeLiveData, verifyCode)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters after the superclass cleanup, so loginManager stops delivering events to a
        // cleared view model.
        loginManager().removeListener(this)
    }
}
