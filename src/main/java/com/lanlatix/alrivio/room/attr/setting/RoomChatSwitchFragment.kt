/*
 * A bottom dialog that lists the room chat modes and marks the current one. loadData asks
 * ChatMessageViewModel for the chat status. The observer rebuilds the rows from each successful
 * result. When the user taps a row that is not selected, the fragment asks the view model to
 * switch to that mode and closes after a successful reply.
 */
package com.lanlatix.alrivio.room.attr.setting

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import binder.ChatOperateItemBinder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.module.room.chat.data.ChatOperate
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import app.settings.Result2 as Resource2
import common.fastLazy as lazyFast
import databinding.FragmentRoomChatSwitchBinding
import listener.RoomChatOpItemListener
import chat.content.RoomChatOpItem as ChatOperateItem
import toast.ToastUtil

class RoomChatSwitchFragment : BottomDialogFragment(R.layout.fragment_room_chat_switch), RoomChatOpItemListener {

    private val binding by viewBinding(FragmentRoomChatSwitchBinding::bind)

    private var opList: List<ChatOperateItem> = emptyList()
    private val listAdapter by lazyFast {
        MultiTypeListAdapter<ChatOperateItem>()
    }

    private val chatMessageViewModel by viewModels<ChatMessageViewModel>(
        factoryProducer = { RoomViewModelFactory() }
    )

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        listAdapter.register(ChatOperateItem::class.java, ChatOperateItemBinder(this))
        binding.rvChatOp.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
    }

    override fun loadData() {
        super.loadData()
        // This only starts the request. The rows appear once observeViewModel's observer receives
        // a result.
        chatMessageViewModel.getRoomChatStatus()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        chatMessageViewModel.getChatStatusLiveData().observe(viewLifecycleOwner) {
            // Loading or failed results are ignored, so the list already on screen stays.
            if (it is Resource2.Success) {
                // A row is selected only when its mode equals current. If the switch value matches
                // no listed mode, every row is unselected.
                val current = ChatOperate.fromOp(it.data.textSwitchValue)
                val list = ArrayList<ChatOperateItem>()
                list.add(ChatOperateItem(ChatOperate.ROOM_OPEN, current == ChatOperate.ROOM_OPEN))
                list.add(ChatOperateItem(ChatOperate.ROOM_CLOSE, current == ChatOperate.ROOM_CLOSE))
                // The third option is offered only when the status enables it, so the list has two
                // or three rows.
                if (it.data.micAdminEnabled) {
                    list.add(ChatOperateItem(ChatOperate.OPEN_FOR_MIC_USER_AND_ADMIN, current == ChatOperate.OPEN_FOR_MIC_USER_AND_ADMIN))
                }
                opList = list
                listAdapter.submitList(opList)
            }
        }
    }

    override fun onRoomChatOpItemClick(item: ChatOperateItem) {
        // Tapping the mode that is already active sends no request.
        if (item.selected) {
            return
        }
        // The item's op code is mapped to the chat.data ChatOperate type. An unmapped code returns
        // without a request. Each tap adds a new observer.
        chatMessageViewModel.roomChatOperate(com.lanlatix.alrivio.room.chat.data.ChatOperate.fromOp(item.op.op) ?: return).observe(viewLifecycleOwner) {
            // A toast is shown for every result, but the dialog closes only on success.
            ToastUtil.handleResult(it)
            if (it is Resource2.Success) {
                dismiss()
            }
        }
    }
}
