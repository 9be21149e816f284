/*
 * Saves a WhatsApp number the user typed and closes the input dialog once the save succeeds. The
 * manager is its own coroutine scope, backed by a SupervisorJob on the IO dispatcher, so the
 * ProfileManager call runs off the main thread and one failed child does not cancel the others.
 * The dialog field is shared with the dialog closure, which assigns it before showing.
 */
package com.lanlatix.alrivio.operation.supersupporter.manager

import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.operation.supersupporter.datasource.local.SuperSupporterLocalService
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import app.settings.Result2 as Resource
import toast.ToastUtil
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SuperSupporterManager : CoroutineScope {

    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.IO)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    var dialog: BaseDialogFragment? = null

    internal fun onInputWhatsApp(whatsApp: String) {
        launch {
            val resource = ProfileManager.setDecorate(DecorType.USER_WHATSAPP_NUMBER, whatsApp)
            // The toast and the dismiss touch UI, so they move to the main dispatcher. The result
            // toast shows for failure as well as success.
            withContext(Dispatcher.MAIN) {
                ToastUtil.showResult(resource)
                if (resource is Resource.Success) {
                    SuperSupporterLocalService.hadFilledWhatsApp = true
                    dialog?.dismiss()
                    // Dropping the reference keeps a later save from dismissing a dialog that is
                    // already gone.
                    dialog = null
                }
            }
        }
    }
}
