/*
 * Shows a settings screen with one list section holding a delete-account row. Tapping the row
 * opens a confirmation dialog whose positive button calls the account service's deleteAccount,
 * with a default cancel button also shown.
 */
package com.lanlatix.alrivio.setting.other

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.setting.R
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import databinding.ActivitySettingOtherBinding
import kotlin.LazyThreadSafetyMode
import inject.StatusBarHelper

class SettingOtherActivity : BaseActivity() {
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySettingOtherBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        // Both sizes are converted from dp to pixels. height is the row height, and
        // marginHorizontal is passed as the left icon's width and height.
        val height = ScreenUtil.dp2px(48f)
        val marginHorizontal = ScreenUtil.dp2px(24f)

        // With null detail text, the row shows only the icon, the title and a chevron.
        val deleteAccount = binding.groupListView.createItemView(
            ResourceUtils.getDrawable(R.drawable.setting_delete_account),
            ResourceUtils.getString(R.string.setting_delete_account),
            null,
            QMUICommonListItemView.HORIZONTAL,
            QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON,
            height
        )
        QMUIGroupListView.newSection(this)
            .setLeftIconSize(marginHorizontal, marginHorizontal)
            .addItemView(deleteAccount) {
                // A new dialog is built on every tap, and deleteAccount runs only when the user
                // confirms.
                val deleteDialog = CommonDialog.CommonDialogBuilder()
                    .setMessage(ResourceUtils.getString(R.string.setting_delete_account_tip))
                    .setOnPositive {
                        AccountManager.service.deleteAccount()
                    }
                    .setShowDefaultCancel(true)
                    .build()
                deleteDialog.show(supportFragmentManager)
            }
            .addTo(binding.groupListView)
    }
}
