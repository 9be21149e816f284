/*
 * Updates the super mic option list after a setting request returns. The tapped item gets its
 * resulting state, and other checkable items are unchecked when the request turned an option on. A
 * deluxe mic tip may then be toasted, and the whole list is redrawn.
 */
package com.lanlatix.alrivio.room.attr.info

import com.lanlatix.frame.commonui.widget.CheckableListItem
import com.lanlatix.frame.commonui.widget.CommonBottomListDialog
import com.lanlatix.alrivio.room.R
import app.settings.Result2 as Resource2
import roomdata.SuperMicConfig
import com.lanlatix.alrivio.module.theme.ThemeModule as ThemeManager
import toast.ToastUtil

internal class RoomSettingFragmentShowSuperMicSettingDialogClosure3x1(
    private val checked: Boolean?,
    private val listDialog: CommonBottomListDialog?,
    private val data: CheckableListItem<Any>?,
    private val config: SuperMicConfig
) : (Resource2<*>) -> Unit {
    override fun invoke(r: Resource2<*>) {
        val isChecked = checked == true
        // Same equality: checked true with success gives true, true with failure gives false, and
        // false with failure gives true.
        val checkedAndSuccess = isChecked == (r is Resource2.Success)

        val items = listDialog?.adapter?.items ?: emptyList()
        // With no dialog or adapter the list is empty, so nothing changes before the tip check.
        for (item in items) {
            // The loop skips items that are not checkable and goes on with later items.
            if (item !is CheckableListItem<*>) continue
            if (item == data) {
                item.setChecked(checkedAndSuccess)
            } else if (r is Resource2.Success && checkedAndSuccess) {
                //如果选中成功，取消之前的选中
                item.setChecked(false)
            }
        }

        // A missing theme counts as non-decoration, so no tip is shown.
        val isDeluxeMicTheme = ThemeManager.getThemeInfo()?.isDecoration() ?: false
        if (checkedAndSuccess && isDeluxeMicTheme && config.needDeluxeMicTip()) {
            ToastUtil.showStringRes(R.string.room_setting_deluxe_mic_tip)
        }

        // Several rows may change, so the whole list is refreshed instead of single positions.
        listDialog?.adapter?.notifyDataSetChanged()
        if (r is Resource2.Failure) {
            ToastUtil.showMessage(r.error.msg)
        }
    }
}
