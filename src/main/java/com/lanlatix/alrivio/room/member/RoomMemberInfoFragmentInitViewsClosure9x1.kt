/*
 * Turns a user lookup result into a couple invite dialog. On success it fills a small card with
 * the user's avatar, id and name. That card goes inside a red-themed CommonDialog titled with the
 * user's name, shown on the fragment's child fragment manager. Pressing the invite button runs
 * InvitationObserver, which requests the CP state and reports the outcome. A failed lookup shows
 * an error toast instead.
 */
package com.lanlatix.alrivio.room.member

import android.view.LayoutInflater
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.R
import toast.ToastUtil
import app.settings.Result2 as Resource2
import databinding.SearchUserInfoBinding

internal class RoomMemberInfoFragmentInitViewsClosure9x1(
    private val fragment: RoomMemberInfoFragment
) : (Resource2<UserInfo>) -> Unit {

    override fun invoke(pair: Resource2<UserInfo>) {
        if (pair is Resource2.Success) {
            val userInfo = pair.data
            // The card is inflated with no parent view, and its root is later passed to the dialog
            // through setCustomMessageView2.
            val view = SearchUserInfoBinding.inflate(LayoutInflater.from(fragment.context))

            view.ivAvatar.setImageUrl(userInfo.url)
            // The good id, when the user has one, is shown instead of the short id
            val goodIdInfo = userInfo.goodIdInfo
            // For example, a user with shortId 1234 and no good id gets 1234 in the
            // common_short_id text.
            val shownId = if (goodIdInfo == null) userInfo.shortId.toString() else goodIdInfo.goodId.toString()
            view.tvShortId.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_short_id, shownId)
            view.tvName.text = userInfo.name

            CommonDialog.CommonDialogBuilder()
                .setThemeColor(CommonThemeColor.RED.value)
                .setTopBgRes(com.lanlatix.alrivio.R.drawable.couple_become_dialog_top_ic)
                .setTitle(ResourceUtils.getString(R.string.couple_form, userInfo.name))
                .setTitleColor(com.lanlatix.alrivio.R.color.color_FFEC395A)
                .setMessage(
                    ResourceUtils.getString(
                        R.string.couple_invite_message,
                        ResourceUtils.getString(R.string.couple_cp)
                    )
                )
                .setCustomMessageView2(view.root)
                .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_invite))
                .setOnPositive(InvitationObserver(fragment))
                .setShowDefaultCancel(true)
                .setCanceledOnTouchOutside(true)
                .build()
                .show(fragment.childFragmentManager)
        } else if (pair is Resource2.Failure) {
            // Results that are neither success nor failure show nothing at all.
            ToastUtil.showError(pair)
        }
    }
}
