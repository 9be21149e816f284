/*
 * Shows a screen's toasts through ToastUtil: either a string resource or the error that a Result2
 * carries.
 */
package notice

import android.app.Activity
import androidx.annotation.StringRes
import app.settings.Result2
import toast.ToastUtil

/**
 * Toasts shown on behalf of a screen.
 */
object ActivityToast {
    fun showText(activity: Activity, @StringRes resId: Int) = ToastUtil.show(resId)

    /**
     * Both the activity and the result go to ToastUtil, which picks the error text.
     */
    fun showError(activity: Activity, result: Result2<*>) = ToastUtil.showErrorToast(activity, result)
}
