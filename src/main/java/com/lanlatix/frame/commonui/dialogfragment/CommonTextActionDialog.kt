/*
 * Bottom dialog that shows one text row per TextAction, in list order, plus a cancel button.
 * Builder collects the actions and a listener and hands both to a new dialog. initViews later
 * inflates the rows from that list. Enabled rows report their id once and then close the dialog,
 * while disabled rows are greyed out and cannot be clicked.
 */
package com.lanlatix.frame.commonui.dialogfragment

import android.util.TypedValue
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.databinding.DialogCommonActionBinding
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import app.ui.binding.TextActionItemBinding
import model.TextAction

class CommonTextActionDialog : BottomDialogFragment(R.layout.dialog_common_action) {
    /**
     * Cleared after the first row click, so the listener hears about at most one action.
     */
    private var actionListener: ActionListener? = null
    private val binding by viewBinding(DialogCommonActionBinding::bind)
    private var textActionList: List<TextAction> = ArrayList()

    /**
     * Running row position, stored as each row's tag; with three actions the tags are 0, 1, 2 and
     * only row 0 gets the top background.
     */
    private var itemIndex = 0

    private fun addItem(id: Int, text: CharSequence, normal: Boolean) {
        val item = TextActionItemBinding.inflate(layoutInflater, binding.root, false)
        // The action id doubles as the row view's id and is what the listener receives.
        item.root.id = id
        item.root.text = text
        if (itemIndex == 0) {
            item.root.background = ResourceUtils.getDrawable(R.drawable.commonui_text_action_top)
        } else {
            item.root.background = ResourceUtils.getDrawable(R.drawable.commonui_text_action_normal)
        }
        item.root.tag = itemIndex++
        if (normal) {
            item.root.isEnabled = true
            item.root.setOnClickListener {
                actionListener?.onItemClick(id)
                // Nulling the listener before dismiss stops a second click during dismissal from
                // reporting again.
                actionListener = null
                dismiss()
            }
            item.root.setTextColor(ResourceUtils.getColor(R.color.black))
            item.root.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        } else {
            item.root.isEnabled = false
            item.root.setTextColor(ResourceUtils.getColor(R.color.color_AAAAAA))
            item.root.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
        binding.llContent.addView(item.root)
    }

    override fun initViews() {
        super.initViews()
        binding.tvCancel.setOnClickListener { dismiss() }
        // Reset so that views rebuilt later number their rows from 0 again.
        itemIndex = 0
        textActionList.forEach {
            addItem(it.id, ResourceUtils.getString(it.textRes), it.enabled)
        }
    }

    fun setListener(listener: ActionListener?): CommonTextActionDialog {
        actionListener = listener
        return this
    }

    fun setActionList(list: List<TextAction>) {
        // The list is kept as given, not copied, and is read when initViews runs.
        textActionList = list
    }

    interface ActionListener {
        fun onItemClick(id: Int)
    }

    class Builder {
        private val items: MutableList<TextAction> = ArrayList()
        private var listener: ActionListener? = null

        /**
         * Actions are enabled unless told otherwise; disabled ones still show but ignore taps.
         */
        fun addItem(id: Int, textRes: Int, enable: Boolean = true) = apply {
            items.add(TextAction(id, textRes, enable))
        }

        fun setListener(listener: ActionListener?) = apply {
            this.listener = listener
        }

        fun build(): CommonTextActionDialog {
            val dialog = CommonTextActionDialog()
            dialog.setListener(listener)
            dialog.setActionList(items)
            return dialog
        }
    }
}
