/*
 * Switches the app between two backend environments from a two-entry debug list. A click rewrites
 * all three endpoint URLs in DebugPrefs and then dismisses the dialog. It also clears the app's
 * network service, logs out the account and shows a toast asking for the app to be killed and
 * restarted. The list uses the same layout and adapter as the other debug dialogs but has no
 * result listener.
 */
package com.lanlatix.alrivio.debug

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.network.NetworkHosts
import toast.ToastUtil
import app.ui.binding.EnvironmentListBinding as SwitchEnvironmentBinding

class SwitchEnvironmentDialog : BaseDialogFragment(R.layout.switch_environment) {

    private val binding by viewBinding(SwitchEnvironmentBinding::bind)

    private lateinit var elist: ArrayList<String>

    override fun initViews() {
        super.initViews()
        initData()
        initView()
    }

    private fun initData() {
        elist = ArrayList()
        elist.apply {
            add("生产")
            add("测试")
        }
    }

    private fun initView() {
        binding.run {
            val tContext = context ?: return
            environmentList.layoutManager = LinearLayoutManager(tContext)
            environmentList.addItemDecoration(DividerItemDecoration(tContext, DividerItemDecoration.VERTICAL))
            environmentList.itemAnimator = DefaultItemAnimator()
            val adapter = DebugTextAdapter(tContext, elist)
            environmentList.adapter = adapter
            adapter.setOnItemClickListener(object : DebugTextAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // Position 0 uses the first host in NetworkHosts.apiHosts over the secure
                    // https and wss schemes. Indexing at 0 throws if apiHosts is empty.
                    if (position == 0) {
                        val host = NetworkHosts.apiHosts[0]
                        DebugPrefs.httpUrl = "https://${host}/api/"
                        DebugPrefs.socketUrl = "wss://${host}/api/websocket"
                        DebugPrefs.gameSocketUrl = "wss://${host}/api/gamewebsocket"
                    }
                    if (position == 1) {
                        // Position 1 points all three URLs at one fixed literal host over plain
                        // http and ws. It keeps the same paths as the first branch.
                        DebugPrefs.httpUrl = "http://" + "203.0.113.10" + "/api/"
                        DebugPrefs.socketUrl = "ws://" + "203.0.113.10" + "/api/websocket"
                        DebugPrefs.gameSocketUrl = "ws://" + "203.0.113.10" + "/api/gamewebsocket"
                    }
                    // The steps from here run after every click, whichever branch ran. This clears
                    // network state and logs the user out even when a URL was rewritten to its
                    // current value.
                    dialog?.dismiss()
                    App.instance.networkService.clear()
                    AccountModule.logout(false)
                    ToastUtil.show("请杀死App重启")
                }
            })
        }
    }


}
