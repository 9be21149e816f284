/*
 * Hides the audition activity's loading indicator, then shows the failure message as a toast, or
 * on success tells its view model to advance.
 */
package com.lanlatix.alrivio.eldevia.activity

import app.settings.Result2 as Resource
import toast.ToastUtil

internal class AuditionActivityInitListenerClosure7x1(
    private val activity: AuditionActivity
) : (Resource<Any>) -> Unit {
    override fun invoke(result: Resource<Any>) {
        activity.hideLoading()
        when (result) {
            is Resource.Failure -> ToastUtil.show(result.error.msg)
            is Resource.Success -> activity.viewModel.advance()
        }
    }
}
