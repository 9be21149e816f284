/*
 * Dialog that lists account numbers 1 to 20 and, when one is tapped, stores it in
 * AccountLocalService.fbAccount and then calls AccountModule.onLogin. initViews fills the data
 * before building the view because the adapter takes the list at construction, and list is
 * lateinit, so reading it first would throw.
 */
package com.lanlatix.alrivio.debug

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.account.AccountLocalService
import com.lanlatix.alrivio.module.account.AccountModule
import app.ui.binding.AccountListBinding as SwitchTestAccountBinding

class SwitchTestDialog : BaseDialogFragment(R.layout.switch_test_account) {

    private val binding: SwitchTestAccountBinding by viewBinding(SwitchTestAccountBinding::bind)
    private lateinit var list: ArrayList<String>

    private fun initData() {
        list = arrayListOf()
        // Twenty entries whose text equals their number, so the shown label matches the account
        // stored on tap.
        for (value in 1..20) {
            list.add(value.toString())
        }
    }

    private fun initView() {
        // Without a context nothing is set up, and the list never appears.
        context?.let { ctx ->
            val rvList = binding.rvList
            rvList.layoutManager = LinearLayoutManager(ctx).apply {
                orientation = RecyclerView.VERTICAL
            }
            rvList.addItemDecoration(
                DividerItemDecoration(
                    ctx,
                    DividerItemDecoration.VERTICAL
                )
            )
            rvList.itemAnimator = DefaultItemAnimator()

            val adapter = DebugTextListAdapter(ctx, list)
            rvList.adapter = adapter

            adapter.setOnItemClickListener(object : DebugTextListAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // The login runs only while the dialog is attached to an activity; taps after
                    // detaching do nothing.
                    activity?.let { _ ->
                        // Items are numbered from 1, positions from 0
                        // Position 0 becomes account "1", position 19 becomes "20".
                        AccountLocalService.fbAccount = (position + 1).toString()
                        AccountModule.onLogin()
                    }
                }
            })
        }
    }

    override fun initViews() {
        super.initViews()
        initData()
        initView()
    }
}
