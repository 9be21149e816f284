/*
 * Callback for an anchor message reply that shows the result as a toast only when isShowToast is
 * true.
 */
package com.lanlatix.alrivio.ui.home

import app.settings.Result2
import toast.ToastUtil

internal class HomeFragmentReplyAnchorMessageClosure(private val isShowToast: Boolean) : (Result2<*>) -> Unit {
  override fun invoke(result: Result2<*>) {
    if (isShowToast) {
      ToastUtil.showResult(result)
    }
  }
}
