/*
 * Shows a bottom dialog with a title and a vertical RecyclerView of WebViewInterface items, and
 * reports switch toggles to a callback. Callers set up a Builder, and its build method creates the
 * dialog through newInstance, which copies the title, list and listener into fields. initViews
 * later reads those fields to set the title, attach and fill the adapter, and wire the switch
 * delegate. updateList can push a new list to the same adapter afterwards.
 */
package com.lanlatix.alrivio.commonui.widget

import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.databinding.DialogCommonBottomListBinding
import delegate.ListSwitchDelegate
import functional.TriCallback

class CommonBottomListDialog : BottomDialogFragment(R.layout.dialog_common_bottom_list) {

    private val binding by viewBinding { DialogCommonBottomListBinding.bind(it) }

    /**
     * This is lazy, so the instance returned by the adapter property is the same one that
     * initViews attaches to the RecyclerView.
     */
    private val listAdapter by lazy { MultiTypeListAdapter<WebViewInterface<*>>() }

    private var title: CharSequence? = null

    private var list: List<WebViewInterface<*>>? = null

    /**
     * This is handed to ListSwitchDelegate in initViews. It may be null when the Builder had no
     * listener set.
     */
    private var onSwitchListener: ((Boolean, WebViewInterface<*>) -> Unit)? = null

    // Never assigned, so no extra delegates are registered
    private var binderList: List<ItemViewDelegate<WebViewInterface<*>, *>>? = null

    val adapter: MultiTypeListAdapter<WebViewInterface<*>>
        get() = listAdapter

    override fun initViews() {
        super.initViews()
        binding.tvTitle.text = title
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(this@CommonBottomListDialog.context, RecyclerView.VERTICAL, false)
            adapter = listAdapter
        }
        // The switch delegate is registered before any items are submitted, so the items in the
        // first list already have a delegate to bind them.
        listAdapter.register(ListSwitchDelegate(onSwitchListener))

        binderList?.forEach {
            listAdapter.register(it)
        }

        // The Builder always passes a list, using an empty one when none was set, so this submits
        // an empty list rather than skipping. It is null only for a dialog created through the
        // constructor without newInstance.
        list?.let {
            listAdapter.submitItems(it)
        }
    }

    fun updateList(list: List<WebViewInterface<*>>) {
        listAdapter.submitItems(list)
    }

    class Builder<T : Any> {

        private var title: CharSequence? = null

        private var list: List<WebViewInterface<T>>? = null

        private var onSwitchListener: TriCallback<Boolean, WebViewInterface<T>, CommonBottomListDialog?, Unit>? = null

        private var dialog: CommonBottomListDialog? = null

        fun build(): CommonBottomListDialog {
            // The lambda reads dialog when a switch fires, not when build runs, so it sees the
            // instance assigned in also. If build is called again, callbacks from earlier dialogs
            // receive the newest one. The item arrives as WebViewInterface<*> and is cast back to
            // T unchecked, which matches as long as the list came from setList on this Builder.
            return newInstance(title, list ?: emptyList(), { isChecked, item ->
                @Suppress("UNCHECKED_CAST")
                val execute = onSwitchListener?.invoke(isChecked, item as WebViewInterface<T>, dialog)
                execute
            }).also { dialog = it }
        }

        fun setList(list: List<WebViewInterface<T>>): Builder<T> {
            this.list = list
            return this
        }

        fun setOnSwitchListener(onSwitchListener: TriCallback<Boolean, WebViewInterface<T>, CommonBottomListDialog?, Unit>?): Builder<T> {
            this.onSwitchListener = onSwitchListener
            return this
        }

        fun setTitle(title: CharSequence?): Builder<T> {
            this.title = title
            return this
        }

    }

    companion object {

        @JvmStatic
        private fun newInstance(
            title: CharSequence?,
            list: List<WebViewInterface<*>>,
            onSwitchListener: ((Boolean, WebViewInterface<*>) -> Unit)?
        ): CommonBottomListDialog {
            return CommonBottomListDialog().apply {
                this.title = title
                this.list = list
                this.onSwitchListener = onSwitchListener
            }
        }

    }

}
