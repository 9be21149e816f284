/*
 * Builds and shows the WhatsApp input dialog for a SuperSupporterManager. When invoked, it first
 * dismisses any dialog the manager still holds. It then goes on only if the current activity is a
 * FragmentActivity; otherwise nothing is shown. The new dialog is stored in manager.dialog before
 * show, so onInputWhatsApp can dismiss it after a successful save.
 */
package com.lanlatix.alrivio.operation.supersupporter.manager

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.operation.R
import databinding.UserInfoBinding
import kotlinx.coroutines.CoroutineScope

internal class SuperSupporterManagerShowSuperSupporterInputWhatsAppDialogClosure(
    private val manager: SuperSupporterManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        manager.dialog?.dismiss()
        val activity = AppUtil.getActivity()
        if (activity is FragmentActivity) {
            val userInfoBinding = UserInfoBinding.inflate(LayoutInflater.from(activity))
            val dialog = CommonDialog.Builder().setMessage(ResourceUtils.getString(R.string.operation_input_whatsapp))
                    .setCustomView(userInfoBinding.root)
                    .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
                    .setOnPositiveClick {
                        val whatsApp = userInfoBinding.root.text.toString()
                        // Empty input is ignored. Because dismissAfterClick is false, the dialog
                        // stays open for another try.
                        if (whatsApp.isEmpty()) return@setOnPositiveClick
                        manager.onInputWhatsApp(whatsApp)
                    }
                    .setOnNegativeClick {
                        // Cancel closes the dialog and clears the shared reference, so a save
                        // still in flight finds no dialog to dismiss.
                        manager.dialog?.dismiss()
                        manager.dialog = null
                    }.setShowDefaultCancel(true)
                    .setDismissAfterClick(false)
                    .setCanceledOnTouchOutside(false)
                    .build()
            manager.dialog = dialog
            dialog.show(activity.supportFragmentManager)
        }
    }
}
