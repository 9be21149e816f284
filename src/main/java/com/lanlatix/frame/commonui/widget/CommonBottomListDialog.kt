/*
 * Shows a dialog with a title and a vertical list of checkable items, and reports each toggle
 * through a callback. Builder collects the title, the list and a typed listener, wraps the
 * listener into an untyped one and passes all three to the private factory. The factory stores
 * them in plain fields, and initViews reads those fields once the view exists: it fills the title,
 * attaches the adapter, registers the item binder and submits the list. updateList replaces the
 * rows afterwards through the same adapter.
 */
package com.lanlatix.frame.commonui.widget

import androidx.recyclerview.widget.LinearLayoutManager
import binder.CheckableItemDataBinder
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.databinding.DialogCommonBottomListBinding
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.mvvm.view.viewBinding

class CommonBottomListDialog : BottomDialogFragment(R.layout.dialog_common_bottom_list) {
    private var title: CharSequence? = null
    private var list: List<CheckableListItem<*>>? = null
    private var binderList: List<BaseItemBinder<CheckableListItem<*>, *>>? = null
    private var onSwitchListener: ((isChecked: Boolean, item: CheckableListItem<*>) -> Unit)? = null

    private val binding by viewBinding(DialogCommonBottomListBinding::bind)

    /**
     * Created lazily so the public adapter getter and initViews share one instance, whichever
     * touches it first.
     */
    private val listAdapter by lazy { MultiTypeListAdapter<CheckableListItem<*>>() }

    val adapter: MultiTypeListAdapter<CheckableListItem<*>>
        get() = listAdapter


    /**
     * Builder 类，用于创建 CommonBottomListDialog 的实例
     * 实例化时需要指定泛型参数
     */
    class Builder<T> {
        private var title: CharSequence? = null
        private var list: List<CheckableListItem<T>>? = null
        /**
         * Besides the toggle state and item, the listener receives the dialog itself, so the
         * caller can act on the dialog that raised the event.
         */
        private var listener: ((Boolean, CheckableListItem<T>, CommonBottomListDialog?) -> Unit)? = null
        /**
         * Kept so the wrapped listener can hand back the instance that build created; it is null
         * until build has run.
         */
        private var dialog :CommonBottomListDialog? = null

        fun setTitle(title: CharSequence?): Builder<T> {
            this.title = title
            return this
        }

        fun setList(list: List<CheckableListItem<T>>): Builder<T> {
            this.list = list
            return this
        }

        fun setListener(listener: ((isChecked: Boolean, item: CheckableListItem<T>, CommonBottomListDialog?) -> Unit)?): Builder<T> {
            this.listener = listener
            return this
        }

        fun build(): CommonBottomListDialog {
            // 内部将通用类型 T 转换为 (Boolean, CheckableListItem<*>) -> Unit
            val realBuilder: (Boolean, CheckableListItem<*>) -> Unit = { b, data -> listener?.invoke(b, data as CheckableListItem<T>, dialog) }
            // The wrapping lambda reads dialog when a toggle fires, not when it is created, so it
            // sees the instance assigned here. The cast back to CheckableListItem<T> is unchecked
            // because T is erased. A missing list becomes an empty one.
            dialog = newInstance(
                title,
                list ?: emptyList(),
                realBuilder
            )
            return dialog!!;
        }
    }

    companion object {
        // 使用 Builder.build() 调用该方法
        @JvmStatic
        private fun newInstance(
            title: CharSequence?,
            list: List<CheckableListItem<*>>,
            listener: ((isChecked: Boolean, item: CheckableListItem<*>) -> Unit)?
        ): CommonBottomListDialog {
            // The fields are set directly on the new instance and stay unread until initViews
            // runs.
            val dialog = CommonBottomListDialog()
            dialog.title = title
            dialog.list = list
            dialog.onSwitchListener = listener
            return dialog
        }
    }

    override fun initViews() {
        super.initViews()
        binding.tvTitle.text = title
        binding.rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvList.adapter = listAdapter
        // The wrapped listener reaches each row through this binder, which is how a toggle in the
        // list gets back to the Builder's listener.
        listAdapter.register(CheckableListItem::class.java, CheckableItemDataBinder(onSwitchListener))
        binderList?.forEach {
            listAdapter.register(CheckableListItem::class.java, it)
        }
        // The list is submitted only after the layout manager, adapter and binder are in place, so
        // rows bind with the registered binder; a null list submits nothing.
        list?.let { listAdapter.submitList(it) }
    }

    /**
     * Replaces the shown items in the same adapter, so new rows use the binders registered in
     * initViews.
     */
    fun updateList(list: List<CheckableListItem<*>>) {
        listAdapter.submitList(list)
    }
}
