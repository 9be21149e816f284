/*
 * Shows a two-entry list that switches the SVGA check result display on or off in DebugPrefs.
 * initViews fills the entry list before building the RecyclerView, because the adapter is created
 * from that list. A click stores the choice, passes this class's name to the caller's listener and
 * closes the dialog. Create the dialog with newInstance so that the listener is set.
 */
package com.lanlatix.alrivio.debug

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import app.ui.binding.EnvironmentListBinding as SwitchEnvironmentBinding

class ShowSvgaCheckResultTestDialog : BaseDialogFragment(R.layout.switch_environment) {

    private val binding by viewBinding(SwitchEnvironmentBinding::bind)

    private lateinit var elist: ArrayList<String>

    private var onReturnValue: ValueClickListener? = null

    override fun initViews() {
        super.initViews()
        initData()
        initView()
    }

    private fun initData() {
        elist = ArrayList()
        elist.apply {
            add("开启")
            add("关闭")
        }
    }

    private fun initView() {
        binding.run {
            titleEnv.text = "SVGA检查弹窗(会影响点击事件)"
            // If the fragment is not attached, context is null. The list is then left with no
            // layout manager or adapter.
            val tContext = context ?: return
            environmentList.layoutManager = LinearLayoutManager(tContext)
            environmentList.addItemDecoration(DividerItemDecoration(tContext, DividerItemDecoration.VERTICAL))
            environmentList.itemAnimator = DefaultItemAnimator()
            val adapter = DebugTextAdapter(tContext, elist)
            environmentList.adapter = adapter
            adapter.setOnItemClickListener(object : DebugTextAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // Only the first entry, position 0, sets the flag to true. Any other position
                    // sets it to false.
                    DebugPrefs.enableShowSvgaCheckResult = position == 0
                    onReturnValue?.clickValue(ShowSvgaCheckResultTestDialog::class.java.name)
                    dialog?.dismiss()
                }
            })
        }
    }

    companion object {
        fun newInstance(onReturnValue: ValueClickListener): ShowSvgaCheckResultTestDialog {
            return ShowSvgaCheckResultTestDialog().apply {
                // The listener lives only in this field and is not saved in fragment arguments, so
                // a recreated instance has no listener.
                this.onReturnValue = onReturnValue
            }
        }
    }


}
