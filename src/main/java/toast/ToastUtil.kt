package toast

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import app.settings.Result2
import error.AppError
import ui.toast.showErrorToast as showErrorToastOf
import ui.toast.showFailure as showFailureOf
import ui.toast.showResultToast as showResultToastOf
import ui.toast.showToastDuration
import ui.toast.showToastResDuration

/**
 * Toasts for texts, string resources, errors and results. The names below that stand for the same
 * toast are kept for their callers.
 */
object ToastUtil {

    fun show(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) = showToastDuration(text, duration)

    fun show(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) = showToastResDuration(resId, duration)

    fun showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) = show(text, duration)

    fun showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) = show(resId, duration)

    fun showText(text: CharSequence) = show(text)

    fun showTextToast(text: CharSequence) = show(text)

    fun toast(text: CharSequence) = show(text)

    fun showMessage(text: CharSequence) = show(text)

    fun showMessage(@StringRes resId: Int) = show(resId)

    fun showRes(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) = show(resId, duration)

    fun showResToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) = show(resId, duration)

    fun toastNormalText(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) = show(resId, duration)

    fun showResId(@StringRes resId: Int) = show(resId)

    fun showToastRes(@StringRes resId: Int) = show(resId)

    fun showStringRes(@StringRes resId: Int) = show(resId)

    fun showString(@StringRes resId: Int) = show(resId)

    fun showSuccess(@StringRes resId: Int) = show(resId)

    fun showError(@StringRes resId: Int) = show(resId)

    fun showError(text: String) = show(text)

    fun showError(error: AppError) = showErrorToastOf(error)

    fun showError(rlt: Result2<*>) = showFailureOf(rlt)

    fun showErrorToast(error: AppError) = showErrorToastOf(error)

    fun showErrorToast(rlt: Result2<*>) = showFailureOf(rlt)

    fun showErrorToast(context: Context, rlt: Result2<*>) = showErrorToastOf(context, rlt)

    /** Shows the error of a Failure; a Success stays silent. */
    fun showFailure(rlt: Result2<*>) = showFailureOf(rlt)

    fun showFailedToast(rlt: Result2<*>) = showFailureOf(rlt)

    fun showFailToast(rlt: Result2<*>) = showFailureOf(rlt)

    fun showRltFailedToast(rlt: Result2<*>) = showFailureOf(rlt)

    fun showResponseError(rlt: Result2<*>) = showFailureOf(rlt)

    fun handleToastError(rlt: Result2<*>) = showFailureOf(rlt)

    fun toastFailure(rlt: Result2<*>) = showFailureOf(rlt)

    /** Shows "success" for a Success and the error for a Failure. */
    fun showResult(rlt: Result2<*>) = showResultToastOf(rlt)

    fun showResultToast(rlt: Result2<*>) = showResultToastOf(rlt)

    fun showRltToast(rlt: Result2<*>) = showResultToastOf(rlt)

    fun toastResult(rlt: Result2<*>) = showResultToastOf(rlt)

    fun handleResult(rlt: Result2<*>) = showResultToastOf(rlt)

    fun showResource(rlt: Result2<*>) = showResultToastOf(rlt)
}

/**
 * Shows this result's toast: its failure's message, or nothing for a success.
 */
fun Result2<*>.handleResult() = showResultToastOf(this)

/**
 * Shows this result's failure toast; a success shows nothing.
 */
fun Result2<*>.handleFailure() = showFailureOf(this)
