package com.lanlatix.alrivio.couple.manager

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.data.CoupleType
import app.couple.CoupleUserInfo as CoupleInfo
import coupleutil.CoupleTypeText

internal class CoupleManagerShowInviteNewCpRemindDialogClosure(
    private val activity: FragmentActivity,
    private val manager: CoupleManager,
    private val originCpUserInfo: CoupleInfo
) : () -> Unit {
    /**
     * Asks for confirmation before dissolving the existing Couple relationship with
     * originCpUserInfo.
     */
    override fun invoke() {
        CommonDialog.CommonDialogBuilder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setMessage(
                ResourceUtils.getString(
                    R.string.couple_release_relationship,
                    CoupleTypeText.getText(CoupleType.Couple)
                )
            )
            .setShowDefaultCancel(true)
            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_cancel))
            .setNegativeText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_relieve))
            .setOnNegative {
                // Dissolves the relationship with the user and intimacy taken from
                // originCpUserInfo.
                manager.relieveIntimacyAndTip(originCpUserInfo.userId, CoupleType.Couple, originCpUserInfo.intimacy)
            }
            .build()
            .show(activity.supportFragmentManager)
    }
}
