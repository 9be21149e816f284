/*
 * Lets a tester turn SVGA compliance checking on or off, stored as DebugPrefs.enableSvgaChecker,
 * through a two-entry list. initData builds the labels and initView binds them to a
 * DebugTextAdapter. A click writes the flag, notifies the listener passed to newInstance with this
 * class's name, and dismisses the dialog.
 */
package com.lanlatix.alrivio.debug

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import app.ui.binding.EnvironmentListBinding as SwitchEnvironmentBinding

class SvgaCheckerTestDialog : BaseDialogFragment(R.layout.switch_environment) {

    private val binding by viewBinding(SwitchEnvironmentBinding::bind)

    /**
     * This lateinit field must be filled by initData before initView reads it. The call order in
     * initViews ensures this.
     */
    private lateinit var elist: ArrayList<String>

    /**
     * This is null when the dialog is built with the plain constructor. The safe call then skips
     * the callback and still dismisses.
     */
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
            titleEnv.text = "SVGA合规检查"
            val tContext = context ?: return
            environmentList.layoutManager = LinearLayoutManager(tContext)
            environmentList.addItemDecoration(DividerItemDecoration(tContext, DividerItemDecoration.VERTICAL))
            environmentList.itemAnimator = DefaultItemAnimator()
            val adapter = DebugTextAdapter(tContext, elist)
            environmentList.adapter = adapter
            adapter.setOnItemClickListener(object : DebugTextAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // Position 0 turns checking on and position 1 turns it off.
                    DebugPrefs.enableSvgaChecker = position == 0
                    onReturnValue?.clickValue(SvgaCheckerTestDialog::class.java.name)
                    dialog?.dismiss()
                }
            })
        }
    }

    companion object {
        fun newInstance(onReturnValue: ValueClickListener): SvgaCheckerTestDialog {
            return SvgaCheckerTestDialog().apply {
                this.onReturnValue = onReturnValue
            }
        }
    }


}
