package com.lanlatix.alrivio.room.attr.info

import app.settings.Result2 as Resource
import toast.ToastUtil

// Shows a toast for any result that is not a success.
internal object RoomSettingFragmentUpdateSingleSwitchClosure : Function1<Resource<out Any>, Unit> {
  override fun invoke(it: Resource<out Any>) {
    // Success is silent; loading or failure results are shown to the user.
    if (it !is Resource.Success) ToastUtil.showResult(it)
  }
}
