/*
 * Reacts to the outcome of a single PK request: on success it closes the dialog, and on failure it
 * shows the failure as a toast.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import com.lanlatix.alrivio.pk.data.SinglePKInfo
import app.settings.Result2 as Resource
import ui.toast.showToast as toast

internal class InviteSinglePKDialogInitViewsClosure7x2(private val dialog: InviteSinglePKDialog) : (Resource<SinglePKInfo>) -> Unit {

    override fun invoke(resource: Resource<SinglePKInfo>) {
        if (resource is Resource.Success) {
            dialog.dismiss()
        } else if (resource is Resource.Failure) {
            resource.toast()
        }
    }
}
