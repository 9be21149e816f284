/*
 * Handles a send result: every result is shown as a toast, and only a success reloads the
 * backpack, if the fragment has a backpack view model.
 */
package com.lanlatix.alrivio.gift

import app.settings.Result2 as Resource
import toast.ToastUtil

internal class SendGiftPanelFragmentShowHostCpPartyDialogClosure1x1x1(
    private val fragment: SendGiftPanelFragment
) : Function1<Resource<*>, Unit> {
    override fun invoke(it: Resource<*>) {
        ToastUtil.showResult(it)
        if (it is Resource.Success<*>) {
            fragment.backpackViewModel?.refreshBackpack()
        }
    }
}
