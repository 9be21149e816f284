/*
 * Shows a bottom sheet listing the reported user's text messages, lets the reporter tick some, and
 * passes their ids on to the reason-selection sheet. Router.inject in onCreate fills uid from the
 * arguments, and loadData later uses uid to fetch messages. The choice-list callback rebuilds the
 * chosen id list on each change. The next button stays hidden until messages load and is enabled
 * only while at least one message is chosen. Pressing it opens SelectReportReasonFragment with the
 * uid, the IM_CHAT type and the ids, then dismisses this sheet.
 */
package com.lanlatix.alrivio.profile.report

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.commonui.widget.choicelist.ChatChoiceListCallback
import com.lanlatix.alrivio.commonui.widget.choicelist.ChatChoiceModel
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.lanlatix.alrivio.message.viewmodel.MessageViewModelFactory
import com.lanlatix.alrivio.profile.manager.profileManager
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.databinding.FragmentSelectReportChatBinding
import app.settings.Result2 as Resource2

class SelectReportChatFragment : BottomDialogFragment(R.layout.fragment_select_report_chat) {

    companion object {
        fun createInstance() = SelectReportChatFragment()
    }

    /**
     * Stays 0 when the fragment has no arguments, since the binder then keeps the current value.
     */
    var uid: Long = 0

    private val msgViewModel by viewModels<SessionDetailViewModel> { MessageViewModelFactory() }

    private val binding by viewBinding(FragmentSelectReportChatBinding::bind)

    private val chatList = arrayListOf<ChatChoiceModel>()

    /**
     * Holds the chosen message ids as strings, in the order the choice list reports them.
     */
    private var choiceChatMsgIdList = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.choiceList.onCheckChangeListener = object : ChatChoiceListCallback {
            override fun onChatChoicesChanged(chosenModelList: List<ChatChoiceModel>) {
                binding.nextBtn.isEnabled = chosenModelList.isNotEmpty()
                // A fresh list on every change, so ids of messages that were unticked do not
                // linger.
                choiceChatMsgIdList = arrayListOf()
                chosenModelList.forEach {
                    choiceChatMsgIdList.add(it.id.toString())
                }
            }
        }
        binding.nextBtn.visibility = View.GONE
        binding.nextBtn.setOnClickListener {
            val args = Bundle().apply {
                putLong("extra_uid", uid)
                putSerializable("extra_report_type", ReportType.IM_CHAT)
                putStringArrayList("extra_report_items", choiceChatMsgIdList)
            }
            SelectReportReasonFragment().apply {
                arguments = args
            }.show(parentFragmentManager)
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        // Either source succeeding triggers a full rebuild from msgViewModel.messages; beyond that
        // check, the pair's values are not read.
        msgViewModel.loadLocalAndNewMessages(uid).observe(viewLifecycleOwner) { (local, history) ->
            // The view model keeps every message it listed, from the phone and from the server.
            if (local is Resource2.Success || history is Resource2.Success) {
                // Each emission rebuilds the list, so clearing first avoids showing the same
                // message twice.
                chatList.clear()
                // index is the position in the whole message list, skipped messages included, so
                // the stored indexes can have gaps, e.g. 0 and 2.
                msgViewModel.messages.forEachIndexed { index, send ->
                    if (send.uid == uid) {
                        val content = send.content?.text
                        if (!content.isNullOrEmpty()) {
                            val userInfo = profileManager().getUserInfoFromCache(uid)
                            // A user missing from the cache gets an empty avatar url instead of
                            // null.
                            chatList.add(ChatChoiceModel(index, userInfo?.url.orEmpty(), content, send.id))
                        }
                    }
                }
                binding.nextBtn.visibility = View.VISIBLE
                binding.choiceList.setChoiceModelList(chatList)
            }
        }
    }
}
