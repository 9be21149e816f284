/*
 * Fetches the basic profile of an invited user, allowing cached data. On success it shows a red
 * reminder dialog with that user's avatar, short id and name. The dialog's invite button passes
 * the profile to manager.showChooseInviteTypeDialog. The message text is filled only for the
 * SendExclusiveGift block type. If no FragmentActivity is on top, or the profile lookup does not
 * succeed, nothing is shown.
 */
package com.lanlatix.alrivio.couple.manager

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.couple.R as CoupleR
import com.lanlatix.alrivio.couple.data.IntimacyBlockType
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserAttr
import databinding.SearchUserInfoBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.settings.Result2 as Rlt

internal class CoupleManagerShowNoIntimacyRemindDialogClosure(
    private val inviteUid: Long,
    private val blockType: IntimacyBlockType,
    private val manager: CoupleManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Returns before the profile request when there is no FragmentActivity to host the dialog.
        val activity = AppUtil.currentActivity() as? FragmentActivity? ?: return

        // 获取用户信息
        val userInfoRlt = ProfileManager.getUserInfo(inviteUid, isCache = true, attrSet = setOf(UserAttr.Basic))
        var tip = ""
        // Any other block type leaves tip as the empty string, so the dialog shows no message
        // text.
        when (blockType) {
            IntimacyBlockType.SendExclusiveGift -> tip = ResourceUtils.getString(CoupleR.string.couple_no_intimacy_invite_tip)
            else -> {}
        }
        when (userInfoRlt) {
            is Rlt.Success -> {
                var userInfo = userInfoRlt.data
                // Inflating the view and showing the dialog run on the main dispatcher, whatever
                // dispatcher invoked the closure.
                withContext(Dispatcher.main()) {
                    val inflater = LayoutInflater.from(activity)
                    val userInfoBinding = SearchUserInfoBinding.inflate(inflater)
                    userInfoBinding.ivAvatar.setImageUrl(userInfo.url)
                    // The short id is formatted into the common_short_id string resource.
                    userInfoBinding.tvShortId.text = ResourceUtils.getString(R.string.common_short_id, userInfo.shortId)
                    userInfoBinding.tvName.text = userInfo.name

                    CommonDialog.CommonDialogBuilder()
                        .setThemeColor(CommonThemeColor.RED.value)
                        .setTopBgRes(R.drawable.couple_become_dialog_top_ic)
                        .setTitle(ResourceUtils.getString(R.string.common_remind))
                        .setTitleColor(R.color.color_FFEC395A)
                        .setMessage(tip)
                        .setCustomMessageView2(userInfoBinding.root)
                        .setPositiveText(ResourceUtils.getString(R.string.common_invite))
                        .setOnPositive({
                            // The invite button passes the profile fetched above, so the type
                            // chooser works on that same user.
                            manager.showChooseInviteTypeDialog(userInfo)
                        })
                        .setShowDefaultCancel(true)
                        .setCanceledOnTouchOutside(true)
                        .build()
                        .show(activity.supportFragmentManager)
                }
            }
            else -> {}
        }
    }
}
