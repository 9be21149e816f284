/*
 * Runs a phone-and-password login as a suspend block that takes a coroutine scope but never uses
 * it. The outcome is posted to the view model's login result live data. A server-login stat event
 * is then reported with phone type, login reason and login source. Success and failure both post
 * and report; any other result kind does neither.
 */
package com.lanlatix.alrivio.account.login.viewmodel

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import app.settings.Result2 as Resource
import kotlinx.coroutines.CoroutineScope
import app.log2.Logger2 as Logger
import loginstat.statValue
import error.AppError

internal class LoginViewModelPhonePasswordLoginClosure(
    private val phone: String,
    private val password: String,
    private val countryCode: String,
    private val viewModel: LoginViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the login manager answers; the debug line below logs the phone, the
        // country code and the result, but not the password.
        val res = loginManager().phonePasswordLogin(phone, password, countryCode)
        Logger.d("tag_account_login_phone", "phonePasswordLogin, phone:$phone, countryCode:$countryCode", res)
        // Only Success and Failure are handled; other Resource variants fall to the empty branch,
        // leaving the live data and stats untouched.
        when(res) {
            is Resource.Success -> {
                // As in authLogin, a success with no payload is posted as a failure with an empty
                // AppError; the success stat event is still reported.
                val result = res.data.data
                with(viewModel) {
                    postLiveValue(loginResultLiveData, if (result == null) Resource.Failure(AppError()) else Resource.Success(result))
                }
                AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                    typeParam.withValue(ThirdType.PHONE.statValue)
                    resultParam.withValue(CommonEventValue.Result.SUCCESS)
                    reasonParam.withValue(AccountLoginStatEvent.Reason.LOGIN)
                    sourceParam.withValue(AccountLoginStatEvent.Source.LOGIN)
                }.report()
            }
            is Resource.Failure -> {
                with(viewModel) {
                    // The failure is forwarded unchanged, so the observer receives its error as
                    // is.
                    postLiveValue(loginResultLiveData, res)
                }
                AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                    typeParam.withValue(ThirdType.PHONE.statValue)
                    resultParam.withValue(CommonEventValue.Result.FAILED)
                    reasonParam.withValue(AccountLoginStatEvent.Reason.LOGIN)
                    // Only the failure event carries the error's stat value and server code.
                    errorParam.withValue(res.error.statError)
                    codeParam.withValue(res.error.serverCode)
                    sourceParam.withValue(AccountLoginStatEvent.Source.LOGIN)
                }.report()
            }
            else -> {}
        }
    }
}
