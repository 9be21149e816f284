package com.lanlatix.alrivio.room.ludo.setting

import app.settings.Result2 as Resource
import toast.ToastUtil

// Reports any result that is not a success.
internal object GameRoomSettingFragmentUpdateSingleSwitchClosure : (Resource<out Any>) -> Unit {
    override fun invoke(result: Resource<out Any>) {
        // Loading or error results both reach the toast; only success stays silent.
        if (result !is Resource.Success) {
            ToastUtil.showError(result)
        }
    }
}
