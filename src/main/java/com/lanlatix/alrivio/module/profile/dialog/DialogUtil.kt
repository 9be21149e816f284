/*
 * Shows the profile more-actions sheet with a report entry and one blacklist entry chosen by
 * inBlackList, then routes each click by item id. Report opens a routed report dialog picked by
 * reportType; adding to the blacklist asks for confirmation first, while removing calls
 * deleteBlackList at once. Each click also sends a ProfileMenuStatEvent button-click stat.
 */
package com.lanlatix.alrivio.module.profile.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.alrivio.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.module.profile.data.ReportType
import com.lanlatix.alrivio.module.profile.stat.ProfileMenuStatEvent

/**
 * 显示个人主页-更多-举报用户弹框
 *
 * @param uid、reportType、reportFrom用于点击举报时的参数
 */
fun showReportUserActionDialog(
    fragmentManager: FragmentManager,
    uid: Long,
    inBlackList: Boolean,
    addToBlackList: () -> Unit,
    deleteBlackList: () -> Unit,
    reportType: ReportType,
    reportFrom: ReportFrom
) {
    // Report is added first, so it always sits above the blacklist entry.
    val builder = CommonTextActionDialog.Builder()
        .addItem2(
            R.id.key_profile_report,
            R.string.profile_report
        )
    // Only one of add or remove is offered, matching the caller's current blacklist state; the
    // item id then decides which branch runs.
    if (inBlackList) {
        builder.addItem2(
            R.id.key_profile_remove_blacklist,
            R.string.profile_remove_black_list
        )
    } else {
        builder.addItem2(
            R.id.key_profile_add_blacklist,
            R.string.profile_add_to_black_list
        )
    }
    builder.setListener2(object : CommonTextActionDialog.ActionListener {
        override fun onItemClick(item: Int) {
            when (item) {
                R.id.key_profile_report -> {
                    // IM_CHAT opens the IM report route and OTHER the common report route; both
                    // pass the uid as extra_uid.
                    when (reportType) {
                        ReportType.IM_CHAT -> {
                            val fragment = RouterManager.instance.createRouteInstance<BaseDialogFragment>("/im_report")
                            // If the router returns no fragment, no dialog appears, yet the report
                            // stat below is still sent.
                            fragment?.let {
                                val bundle = Bundle()
                                bundle.putLong("extra_uid", uid)
                                it.arguments = bundle
                                it.show(fragmentManager)
                            }
                        }

                        ReportType.OTHER -> {
                            val fragment = RouterManager.instance.createRouteInstance<BaseDialogFragment>("/common_report")
                            fragment?.let {
                                val bundle = Bundle()
                                bundle.putLong("extra_uid", uid)
                                // Only this route also gets the scene of reportFrom, so the IM
                                // route does not use reportFrom.
                                bundle.putInt("extra_report_from", reportFrom.scene)
                                it.arguments = bundle
                                it.show(fragmentManager)
                            }
                        }
                    }

                    ProfileMenuStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        btnParam.setValue(ProfileMenuStatEvent.Btn.REPORT)
                    }.reportAsync()
                }

                R.id.key_profile_add_blacklist -> {
                    ProfileMenuStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        btnParam.setValue(ProfileMenuStatEvent.Btn.ADD_BLOCKED_LIST)
                    }.reportAsync()
                    // The stat is sent before the confirmation, so it counts the tap even when the
                    // user cancels.
                    CommonDialog.Builder()
                        .setTitle(ResourceUtil.getString(R.string.profile_add_black_confirm_title))
                        .setMessage(ResourceUtil.getString(R.string.profile_add_black_confirm))
                        .setOnPositive2 {
                            // addToBlackList runs only on the positive button; the negative button
                            // and default cancel do nothing here.
                            addToBlackList.invoke()
                        }
                        .setOnNegative2 { }
                        .setShowDefaultCancel(true)
                        .build()
                        .show(fragmentManager, "AddBlackListConfirm")
                }

                R.id.key_profile_remove_blacklist -> {
                    // Removal has no confirmation step: the callback runs at once, then the stat
                    // is sent.
                    deleteBlackList.invoke()

                    ProfileMenuStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        btnParam.setValue(ProfileMenuStatEvent.Btn.REMOVE_BLOCKED_LIST)
                    }.reportAsync()
                }
            }
        }
    }).build().show(fragmentManager, "ProfileMoreActionDialog")
}
