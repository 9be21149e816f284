/*
 * Mirrors LoginManager's requests for the screens, which observe LiveData instead of calling
 * suspend functions. Resource2 and ApiResponse are import aliases of Result2 and Response, so the
 * returned LiveData types match LoginManager's return types.
 */
package com.lanlatix.alrivio.account.login.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import app.socket.Response as ApiResponse
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.alrivio.account.login.data.GetVerifyCodeReason
import com.lanlatix.alrivio.account.login.data.LoginResult
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import app.settings.Result2 as Resource2

/**
 * What the login screens ask of their view model: results arrive through the live data, each phone
 * request answers with its own live data.
 */
interface LoginActions {
    /**
     * Each value pairs the provider used with the login outcome and a StatAction.
     */
    val authResultLiveData: LiveData<Triple<ThirdType, Resource2<LoginResult>, StatAction>>

    val verifyCodeLiveData: LiveData<String>

    val loginResultLiveData: LiveData<Resource2<LoginResult>>

    val registerResultLiveData: LiveData<Resource2<LoginResult>>

    fun phonePasswordLogin(phone: String, password: String, countryCode: String)

    fun phoneVerifyCode(phone: String, reason: GetVerifyCodeReason): LiveData<Resource2<ApiResponse<Any>>>

    /**
     * Takes the reason as a raw Int, while phoneVerifyCode takes the GetVerifyCodeReason whose
     * value LoginManager sends.
     */
    fun checkVerifyCode(phone: String, verifyCode: String, reasonCode: Int): LiveData<Resource2<ApiResponse<Any>>>

    fun phoneVerifyCodeRegister(
        phone: String,
        verifyCode: String,
        countryCode: String,
        reason: AccountLoginStatEvent.Reason,
        maxTime: Long,
        minTime: Long
    )

    fun checkPhonePassword(password: String): LiveData<Resource2<ApiResponse<Any>>>

    fun checkPhoneRegistered(phone: String): LiveData<Resource2<ApiResponse<Any>>>

    /**
     * The parameters come as password then oldPassword, the reverse of LoginManager.bindPhone, so
     * arguments must be passed on by name.
     */
    fun bindPhone(phone: String, verifyCode: String, password: String, oldPassword: String): LiveData<Resource2<ApiResponse<Any>>>

    fun setPhonePassword(phone: String, password: String): LiveData<Resource2<ApiResponse<Any>>>

    fun startSmsRetriever(activity: Activity)

    fun updatePhoneLoginPassword(oldPassword: String, password: String, phone: String): LiveData<Resource2<ApiResponse<Any>>>

    /**
     * Resolves to the number itself without a Response wrapper, matching
     * LoginManager.bindPhoneNumber.
     */
    fun getBindPhoneNumber(): LiveData<Resource2<String>>
}
