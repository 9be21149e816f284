package com.lanlatix.alrivio.profile.report

import android.os.Bundle
import android.view.View
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.choicelist.ChatChoiceModel
import com.lanlatix.frame.commonui.widget.choicelist.ChatCheckChangeListener
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.message.ChatMatchRepository
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.databinding.FragmentSelectReportChatBinding
import app.settings.Result2 as Resource2

class SelectReportChatFragment : BottomDialogFragment(R.layout.fragment_select_report_chat) {

    companion object {
        fun createInstance() = SelectReportChatFragment()
    }

    var uid: Long = 0

    private val msgViewModel by lazy {
        ChatMatchRepository.messageViewModel(this)
    }

    private val binding by viewBinding(FragmentSelectReportChatBinding::bind)

    private val chatList = arrayListOf<ChatChoiceModel>()

    /**
     * Replaced with a new list on each check change rather than cleared, so a list already handed
     * to a Bundle is not mutated afterwards.
     */
    private var choiceChatMsgIdList = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.RouterInjector.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.choiceList.setOnCheckChangeListener(object : ChatCheckChangeListener {
            override fun onCheckChange(chosenModelList: List<ChatChoiceModel>) {
                // Next stays disabled until at least one message is chosen.
                binding.nextBtn.isEnabled = chosenModelList.isNotEmpty()
                choiceChatMsgIdList = arrayListOf()
                chosenModelList.forEach {
                    choiceChatMsgIdList.add(it.id.toString())
                }
            }
        })
        // Hidden until the first successful chat load, so Next cannot be used before there is a
        // list to choose from.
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
            // Dismissed after showing the reason dialog; the reason dialog goes through
            // parentFragmentManager, so it does not depend on this fragment staying attached.
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        // Loads the conversation between the current user and the reported uid only.
        msgViewModel?.loadChatMessages(listOf(ProfileManager.getMyUid(), uid))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        msgViewModel?.chatListData()?.observe(viewLifecycleOwner) { result ->
            if (result is Resource2.Success) {
                chatList.clear()
                // Only messages sent by the reported user with non-empty text are offered; index
                // is the position in the full list, so choice indexes may have gaps.
                result.value.items().forEachIndexed { index, send ->
                    if (send.senderUid == uid) {
                        val content = ChatMatchRepository.messageText(send)
                        if (!content.isNullOrEmpty()) {
                            val userInfo = ProfileManager.getUserInfo(uid)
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
