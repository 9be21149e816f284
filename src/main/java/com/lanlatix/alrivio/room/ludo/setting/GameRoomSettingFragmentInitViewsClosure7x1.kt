/*
 * Handles a Boolean result for the settings fragment. A Success result dismisses the fragment's
 * dialog view model, and any other result is passed to ToastUtil to be shown.
 */
package com.lanlatix.alrivio.room.ludo.setting

import app.settings.Result2 as Resource
import toast.ToastUtil

internal class GameRoomSettingFragmentInitViewsClosure7x1(
    private val fragment: GameRoomSettingFragment,
) : Function1<Resource<Boolean>, Unit> {
    override fun invoke(result: Resource<Boolean>) {
        when (result) {
            is Resource.Success -> {
                // The safe call skips dismissal when dialogViewModel is null.
                fragment.dialogViewModel?.dismiss()
            }
            else -> {
                ToastUtil.showResult(result)
            }
        }
    }
}
