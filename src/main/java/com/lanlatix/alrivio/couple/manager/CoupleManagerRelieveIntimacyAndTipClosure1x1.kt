/*
 * Handles the result of dissolving an intimacy relationship. On success it shows a red dialog with
 * only a confirm button, naming the released relationship type. On failure it shows a failure
 * toast. Any other result state does nothing.
 */
package com.lanlatix.alrivio.couple.manager

import androidx.fragment.app.FragmentActivity
import app.socket.Response as ApiResponse
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.data.CoupleType
import coupleutil.CoupleTypeText
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource
import toast.ToastUtil

internal class CoupleManagerRelieveIntimacyAndTipClosure1x1(
    private val dissolveIntimacyRlt: Resource<ApiResponse<Any>>,
    private val type: CoupleType
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (dissolveIntimacyRlt is Resource.Success) {
            // The dialog is shown through a FragmentActivity's fragment manager, so if there is no
            // current activity or it is another kind, the success tip is skipped without notice.
            val activity = AppUtil.currentActivity() as? FragmentActivity
            activity ?: return
            CommonDialog.CommonDialogBuilder()
                .setThemeColor(CommonThemeColor.RED.value)
                .setMessage(ResourceUtils.getString(R.string.couple_release_tip, CoupleTypeText.getText(type)))
                .setShowDefaultCancel(false)
                .build()
                .show(activity.supportFragmentManager)
        } else if (dissolveIntimacyRlt is Resource.Failure) {
            ToastUtil.showFailure(dissolveIntimacyRlt)
        }
    }
}
