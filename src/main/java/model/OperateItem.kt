package model

import androidx.annotation.StringRes
import com.lanlatix.alrivio.R

/**
 * One row of the family operation sheet; [label] is the text it shows.
 */
sealed class OperateItem(@StringRes val label: Int) {
    class EditItem : OperateItem(R.string.family_operate_edit)
    class LeaveItem : OperateItem(R.string.family_operate_leave)
    class DeleteItem : OperateItem(R.string.family_operate_delete)
}
