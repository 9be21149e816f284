/*
 * Builds and shows the more-actions sheet for a user's profile. It holds a report item plus one
 * blacklist item, add or remove, chosen by isBlocked. Clicks are routed by item ID. Report opens a
 * routed dialog picked by reportType, add asks for confirmation first, and remove calls its
 * callback at once. Each of these actions also sends a button-click stat event. The caller does
 * the blacklist work through the two callbacks.
 */
package com.lanlatix.alrivio.profile.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.export.R
import com.lanlatix.alrivio.profile.stat.ProfileMenuStatEvent

/**
 * fragmentManager hosts the sheet and every dialog opened from it. uid is handed to the report
 * dialogs.
 */
fun showReportUserActionDialog(
    fragmentManager: FragmentManager,
    uid: Long,
    isBlocked: Boolean,
    addToBlackList: () -> Unit,
    deleteBlackList: () -> Unit,
    reportType: ReportType,
    reportFrom: ReportFrom
) {
    CommonTextActionDialog.Builder()
        .addItem(R.id.key_profile_report, R.string.profile_report)
        .also {
            // Only one blacklist item is added, so a click can carry at most one of the two
            // blacklist IDs.
            if (isBlocked) it.addItem(R.id.key_profile_remove_blacklist, R.string.profile_remove_black_list)
            else it.addItem(R.id.key_profile_add_blacklist, R.string.profile_add_to_black_list)
        }
        .setListener(object : CommonTextActionDialog.ActionListener {
            override fun onItemClick(resId: Int) {
                if (resId == R.id.key_profile_report) {
                    when (reportType) {
                        // The general report dialog gets the uid and reportFrom's scene. If the
                        // route yields null, nothing is shown, but the stat is still sent.
                        ReportType.OTHER -> {
                            (Router.getFragment("/common_report") as BaseDialogFragment?)?.let {
                                val bundle = Bundle()
                                bundle.putLong("extra_uid", uid)
                                bundle.putInt("extra_report_from", reportFrom.scene)
                                it.arguments = bundle
                                it.show(fragmentManager)
                            }
                        }
                        // The chat report dialog gets only the uid, with no scene.
                        ReportType.IM_CHAT -> {
                            (Router.getFragment("/im_report") as BaseDialogFragment?)?.let {
                                val bundle = Bundle()
                                bundle.putLong("extra_uid", uid)
                                it.arguments = bundle
                                it.show(fragmentManager)
                            }
                        }
                        else -> {}
                    }
                    // This is sent on every report click, including for report types that open no
                    // dialog.
                    ProfileMenuStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        btn.setValue(ProfileMenuStatEvent.Btn.REPORT)
                    }.report()
                } else if (resId == R.id.key_profile_add_blacklist) {
                    ProfileMenuStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        btn.setValue(ProfileMenuStatEvent.Btn.ADD_BLOCKED_LIST)
                    }.report()
                    // The stat above is sent before confirmation, so it counts even if the user
                    // cancels. addToBlackList runs only on the positive button.
                    CommonDialog.CommonDialogBuilder().setTitle(ResourceUtils.getString(R.string.profile_add_black_confirm_title))
                        .setMessage(ResourceUtils.getString(R.string.profile_add_black_confirm))
                        .setOnPositive {
                            addToBlackList.invoke()
                        }.setOnNegative { }.setShowDefaultCancel(true).build().show(fragmentManager, "AddBlackListConfirm")
                } else if (resId == R.id.key_profile_remove_blacklist) {
                    // No confirmation here: the callback runs first and the stat follows.
                    deleteBlackList.invoke()
                    ProfileMenuStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        btn.setValue(ProfileMenuStatEvent.Btn.REMOVE_BLOCKED_LIST)
                    }.report()
                }
            }
        })
        .build()
        .show(fragmentManager, "ProfileMoreActionDialog")
}
