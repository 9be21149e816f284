package errors

import android.content.Context
import app.settings.Result2
import toast.ToastUtil

/**
 * Shows a failed request's error to the user.
 */
object ErrorHandler {
    fun show(context: Context, result: Result2<*>) = ToastUtil.showErrorToast(context, result)
}
