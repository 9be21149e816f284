/*
 * Sets the AppPref flag showBuyNewUserRewardDialogToday to true each time it is called.
 */
package com.lanlatix.alrivio.ui.home

import com.lanlatix.alrivio.storage.AppPref

internal object HomeFragmentHandleBuyNewUserRewardClosure : () -> Unit {
  override fun invoke() {
    AppPref.showBuyNewUserRewardDialogToday = true
  }
}
