/*
 * Starts the login manager's SMS retriever for the given activity inside a coroutine and only logs
 * the result, posting nothing to the view model.
 */
package com.lanlatix.alrivio.account.login.viewmodel

import android.app.Activity
import com.lanlatix.alrivio.account.login.manager.loginManager
import kotlinx.coroutines.CoroutineScope
import app.log2.Logger2 as Logger

internal class LoginViewModelStartSmsRetrieverClosure(
    private val activity: Activity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val res = loginManager().startSmsRetriever(activity)
        Logger.d("tag_account_login_phone", "startSmsRetriever", res)
    }
}
