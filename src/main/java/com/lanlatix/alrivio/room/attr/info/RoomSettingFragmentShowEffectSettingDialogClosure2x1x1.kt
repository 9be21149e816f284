/*
 * Updates a bottom list dialog after a global config switch request returns. It computes the state
 * the item should show, sets it on every checkable item whose data equals the config type, and
 * refreshes only those positions. A failure also toasts its error message.
 */
package com.lanlatix.alrivio.room.attr.info

import com.lanlatix.frame.commonui.widget.CheckableListItem
import com.lanlatix.frame.commonui.widget.CommonBottomListDialog
import com.lanlatix.alrivio.config.GlobalConfigType
import app.settings.Result2 as Resource2
import toast.ToastUtil

internal class RoomSettingFragmentShowEffectSettingDialogClosure2x1x1(
    private val checked: Boolean?,
    private val listDialog: CommonBottomListDialog?,
    private val configType: GlobalConfigType?
) : (Resource2<*>) -> Unit {
    override fun invoke(r: Resource2<*>) {
        val isChecked = checked == true
        // A null checked counts as false. The equality gives the shown state: requested true with
        // success is true, true with failure is false, and false with failure is true.
        val checkedAndSuccess = isChecked == (r is Resource2.Success)

        listDialog?.adapter?.let { adapter ->
            //查找itemPosition
            val itemPositions = mutableListOf<Int>()
            adapter.items.forEachIndexed { index, data ->
                if (data is CheckableListItem<*> && data.data == this.configType) {
                    data.setChecked(checkedAndSuccess)
                    itemPositions.add(index)
                }
            }
            
            // Only collected positions are redrawn.
            itemPositions.forEach { pos ->
                adapter.notifyItemChanged(pos)
            }
        }

        if (r is Resource2.Failure) {
            ToastUtil.showMessage(r.error.msg)
        }
    }
}
