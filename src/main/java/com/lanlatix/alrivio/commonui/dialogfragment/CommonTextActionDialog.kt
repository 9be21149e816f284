/*
 * A bottom-sheet dialog that shows a vertical list of text actions and a cancel button, and
 * reports the id of the tapped action to a listener before closing. The Builder collects actions
 * and an optional listener and passes them to a new dialog. When its views are set up, the dialog
 * adds one row per action in list order, styling each row by position and enabled state. The
 * action list must be set before initViews runs, or no rows appear.
 */
package com.lanlatix.alrivio.commonui.dialogfragment

import action.TextAction
import android.util.TypedValue
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import databinding.DialogCommonActionBinding
import app.ui.binding.TextActionItemBinding

/**
 * description:底部弹窗样式的文字操作列表对话框
 */
class CommonTextActionDialog : BottomDialogFragment(R.layout.dialog_common_action) {
    interface ActionListener {
        fun onItemClick(@IdRes id: Int)
    }

    /**
     * Position of the next row to add. It is reset in initViews so that a rebuilt view gives the
     * top background only to its first row again.
     */
    private var itemIndex = 0
    private var actionListener: ActionListener? = null
    private val binding by viewBinding(DialogCommonActionBinding::bind)

    private fun addItem(@IdRes id: Int, text: CharSequence, enabled: Boolean) {
        val itemView = TextActionItemBinding.inflate(layoutInflater, binding.root, false)
        itemView.root.id = id
        itemView.root.text = text
        itemView.root.background = if (itemIndex == 0) {
            ResourceUtil.getDrawable(R.drawable.commonui_text_action_top)
        } else {
            ResourceUtil.getDrawable(R.drawable.commonui_text_action_normal)
        }
        // The tag stores the row's position, then the counter advances; three actions get tags 0,
        // 1 and 2.
        itemView.root.tag = itemIndex++
        if (enabled) {
            itemView.root.isEnabled = true
            itemView.root.setOnClickListener { v ->
                actionListener?.onItemClick(id)
                // The listener is cleared after the first tap, so a second tap before the dismiss
                // completes fires no further callback.
                actionListener = null
                dismiss()
            }
            itemView.root.setTextColor(ResourceUtil.getColor(R.color.black))
            itemView.root.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        } else {
            // Disabled rows get no click listener and are drawn with smaller grey text.
            itemView.root.isEnabled = false
            itemView.root.setTextColor(ResourceUtil.getColor(R.color.color_AAAAAA))
            itemView.root.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        }
        binding.llItem.addView(itemView.root)
    }

    override fun initViews() {
        super.initViews()
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        itemIndex = 0
        textActionList.forEach {
            addItem(it.id, ResourceUtil.getString(it.textRes), it.enabled)
        }
    }

    /**
     * Defaults to empty, which leaves only the cancel button.
     */
    private var textActionList: List<TextAction> = mutableListOf()
    fun setActionList(list: List<TextAction>) {
        textActionList = list
    }

    fun setListener(actionListener: ActionListener?): CommonTextActionDialog {
        this.actionListener = actionListener
        return this
    }

    class Builder {
        private var listener: ActionListener? = null
        private var textActionList = mutableListOf<TextAction>()

        fun setListener2(listener: ActionListener?): Builder {
            this.listener = listener
            return this
        }

        /**
         * Actions are kept in the order added, and that order becomes the row order.
         */
        fun addItem2(@IdRes id: Int, @StringRes textRes: Int, enabled: Boolean = true): Builder {
            textActionList.add(TextAction(id, textRes, enabled))
            return this
        }

        fun build(): CommonTextActionDialog {
            val dialog = CommonTextActionDialog()
            dialog.setListener(listener)
            dialog.setActionList(textActionList)
            return dialog
        }
    }
}
