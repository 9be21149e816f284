/*
 * Handles the user lookup made for an anchor's apply-exit-agency message. A failed lookup passes
 * the message to AnchorModule.handleSalaryAckMessage. A successful lookup builds a dialog with a
 * user card as its custom view, a tip that depends on the compensation amount, and two buttons
 * that each end in a read reply to the message. The dialog is shown first, and then the card is
 * filled in and made to open the user's profile when tapped.
 */
package com.lanlatix.alrivio.ui.home

import android.view.LayoutInflater
import anchormessage.AnchorMessage
import anchor.dto.AnchorRemovedMessage
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.module.profile.data.UserInfo
import app.ui.binding.UserInfoDialogBinding
import app.settings.Result2

internal class HomeFragmentHandleAnchorApplyExitAgencyMessageClosure(
  private val message: AnchorMessage,
  private val messageBody: AnchorRemovedMessage,
  private val fragment: HomeFragment
) : (Result2<UserInfo>) -> Unit {
  override fun invoke(result: Result2<UserInfo>) {
    if (result is Result2.Failure) {
      AnchorModule.handleSalaryAckMessage(message)
    } else if (result is Result2.Success) {
      val userInfo = result.data
      // Only a compensation above zero picks the paid tip with the amount filled in; for example 0
      // or a negative value gives the free-exit tip.
      val hasCompensate = messageBody.anchorCompensate > 0
      val tips = if (hasCompensate) {
        ResourceUtil.getString(R.string.anchor_cost_exit_agence_tip, messageBody.anchorCompensate)
      } else {
        ResourceUtil.getString(R.string.anchor_free_exit_agence_tip)
      }
      val binding = UserInfoDialogBinding.inflate(LayoutInflater.from(fragment.context))
      val root = binding.root
      // The default cancel, outside taps and cancel are all turned off, leaving the contact and ok
      // buttons as the offered ways out.
      val dialog = CommonDialog.Builder()
        .setCustomMessageView(root)
        .setMessage(tips)
        .setPositiveText(ResourceUtil.getString(R.string.common_contact))
        .setNegativeText(ResourceUtil.getString(R.string.common_ok))
        .setOnPositive(
          ExitAgencyPositiveAction(
            fragment,
            message,
            userInfo
          )
        )
        .setOnNegative(ExitAgencyNegativeAction(fragment, message))
        .setShowDefaultCancel(false)
        .setCanceledOnTouchOutside(false)
        .setCancelable(false).build()
      dialog.show(fragment.childFragmentManager)
      // The listener captures the uid of this lookup's user, so a tap on the card opens that
      // user's profile.
      root.setOnClickListener {
        fragment.activity?.let {
          RouterManager.createRequest(it, "/userProfile")
            .extra("extra_uid", userInfo.uid)
            .start()
        }
      }
      val avatarImg = binding.avatarIv
      avatarImg.setImageUrl(userInfo.url)
      binding.nameTv.setText(userInfo.name)
      binding.idTv.setText(
        ResourceUtil.getString(
          R.string.common_short_id,
          userInfo.getGoodIdOrSid()
        )
      )
    }
  }
}
