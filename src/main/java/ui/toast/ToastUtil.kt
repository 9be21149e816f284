/*
 * Toast helpers for Result2 outcomes, AppError values, plain text and string resources. Every
 * public path ends in showToastDuration or showToastResDuration, which post to the UI thread. The
 * posted block shows ToastProvider's custom toast when it is enabled and the system toast
 * otherwise. Error toasts prefer the error's own message and fall back to caller-given text.
 */
package ui.toast

import android.widget.Toast
import android.content.Context
import androidx.annotation.StringRes
import error.AppError
import app.settings.Result2
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.R
import customtoast.ToastProvider

/**
 * A Success or any other non-Failure state shows nothing.
 */
fun showFailure(rlt: Result2<*>) {
    if (rlt is Result2.Failure) {
        showErrorToast(rlt.error, ResourceUtil.getString(R.string.common_failed))
    }
}

/**
 * Shows the error of a Failure; a Success stays silent.
 */
@JvmName("showFailureOf")
fun Result2<*>.showFailure() = showFailure(this)

/**
 * Shows "failed" with the context's strings when the error has no message of its own.
 */
fun showErrorToast(context: Context, rlt: Result2<*>) {
    // Same as showFailure, but the fallback string comes from the given context rather than the
    // app-wide resources.
    if (rlt is Result2.Failure) {
        showErrorToast(rlt.error, context.getString(R.string.common_failed))
    }
}

fun showToastRes(@StringRes resId: Int) {
    showToastResDuration(resId, Toast.LENGTH_SHORT)
}

fun showToastResDuration(@StringRes resId: Int, duration: Int) {
    // Posting to the UI thread lets callers use this from any thread. The resource is resolved
    // only inside the posted block.
    runOnUiThread { showToastResNow(resId, duration) }
}

/**
 * 简单文字提示
 */
fun showToast(text: CharSequence) {
    showToastDuration(text, Toast.LENGTH_SHORT)
}

fun showToast(@StringRes resId: Int) = showToastRes(resId)

/**
 * Shows "success" for a Success and the error for a Failure.
 */
fun Result2<*>.showToast() = showResultToast(this)

fun showToastDuration(text: CharSequence, duration: Int) {
    runOnUiThread { showToastNow(text, duration) }
}

/**
 * The duration passed is toastSecond times 1000; for example, 3 becomes 3000. If msg is empty and
 * the fallback is null or empty, nothing is shown.
 */
fun showErrorToast(error: AppError, sequence: CharSequence? = null) {
    if (error.msg.isNotEmpty()) {
        // A nonzero server code is formatted into commonui_error_msg together with the message. A
        // zero code shows the message alone.
        if (error.serverCode != 0) {
            showToastDuration(
                ResourceUtil.getString(
                    R.string.commonui_error_msg,
                    error.msg,
                    error.serverCode
                ), error.toastSecond * 1000
            )
        } else {
            showToastDuration(error.msg, error.toastSecond * 1000)
        }
    } else if (!sequence.isNullOrEmpty()) {
        showToastDuration(sequence, error.toastSecond * 1000)
    }
}

fun showResultToast(rlt: Result2<*>) {
    when (rlt) {
        is Result2.Success -> {
            showToast(ResourceUtil.getString(R.string.common_success))
        }
        is Result2.Failure -> {
            // The fallback is commonui_error_msg filled with the generic failed text and the
            // server code. It is used only when the error's msg is empty.
            showErrorToast(
                rlt.error,
                ResourceUtil.getString(
                    R.string.commonui_error_msg,
                    ResourceUtil.getString(R.string.common_failed),
                    rlt.error.serverCode
                )
            )
        }
        else -> {
            //do nothing
        }
    }
}

private fun showToastNow(text: CharSequence, duration: Int) {
    // The custom-toast switch is read inside the posted block, when the toast is actually shown,
    // not when it was requested.
    if (ToastProvider.isCustomToastEnabled()) {
        ToastProvider.makeCustomToast(AppUtil.context, text, duration).show()
    } else {
        ToastProvider.showSystemToast(text, duration)
    }
}

private fun showToastResNow(@StringRes resId: Int, duration: Int) {
    if (ToastProvider.isCustomToastEnabled()) {
        ToastProvider.makeCustomToastRes(AppUtil.context, resId, duration).show()
    } else {
        ToastProvider.showSystemToast(ResourceUtil.getString(resId), duration)
    }
}
