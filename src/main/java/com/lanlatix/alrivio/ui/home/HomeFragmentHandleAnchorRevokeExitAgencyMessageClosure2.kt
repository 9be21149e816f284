/*
 * Fills a user card once the user lookup succeeds. The avatar, name and short id views show the
 * loaded user, and tapping the card opens that user's profile by uid. Any other result changes
 * nothing.
 */
package com.lanlatix.alrivio.ui.home

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.profile.data.UserInfo
import app.ui.binding.UserInfoDialogBinding
import app.settings.Result2

internal class HomeFragmentHandleAnchorRevokeExitAgencyMessageClosure2(
  private val binding: UserInfoDialogBinding,
  private val fragment: HomeFragment
) : (Result2<UserInfo>) -> Unit {
  override fun invoke(result: Result2<UserInfo>) {
    if (result is Result2.Success) {
      val userInfo = result.data
      // The listener is added only after success and is skipped at tap time if the fragment is
      // detached.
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
