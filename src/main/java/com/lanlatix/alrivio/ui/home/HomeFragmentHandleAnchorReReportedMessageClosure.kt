/*
 * Fills an already inflated user card when a user lookup succeeds, and stores the loaded user in
 * the shared AtomicReference so other code holding it can read the user later. A failed result
 * leaves both the card and the reference unchanged.
 */
package com.lanlatix.alrivio.ui.home

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.profile.data.UserInfo
import app.ui.binding.UserInfoDialogBinding
import java.util.concurrent.atomic.AtomicReference
import app.settings.Result2

internal class HomeFragmentHandleAnchorReReportedMessageClosure(
  private val user: AtomicReference<UserInfo?>,
  private val binding: UserInfoDialogBinding,
  private val fragment: HomeFragment
) : (Result2<UserInfo>) -> Unit {
  override fun invoke(result: Result2<UserInfo>) {
    if (result is Result2.Success) {
      val userInfo = result.data
      // Only a success writes the reference, so readers may still find whatever it held before.
      user.set(userInfo)
      // The listener is set only on success, so until then this class adds no tap action to the
      // card.
      binding.root.setOnClickListener {
        fragment.activity?.let {
          RouterManager.createRequest(it, "/userProfile")
            .extra("extra_uid", userInfo.uid)
            .start()
        }
      }
      binding.avatarIv.setImageUrl(userInfo.url)
      binding.nameTv.setText(userInfo.name)
      binding.idTv.setText(ResourceUtil.getString(R.string.common_short_id, userInfo.getGoodIdOrSid()))
    }
  }
}
