package com.lanlatix.alrivio.room.attr.info

import app.settings.Result2 as Resource
import toast.ToastUtil

// Shows a toast for any result that is not a success.
internal object RoomSettingFragmentUpdateSingleSwitchClosure2 : Function1<Resource<out Any>, Unit> {
  override fun invoke(it: Resource<out Any>) {
    // Only results other than success produce a toast; success needs no feedback.
    if (it !is Resource.Success) ToastUtil.showResult(it)
  }
}
