/*
 * Shows a bottom sheet listing room chat modes, marks the one currently active on the server, and
 * applies a tapped mode. The list is set up with two unselected rows and a status query is sent;
 * when the status arrives, the observer rebuilds the rows with the active mode selected. A third
 * row is added for users with admin privilege. Tapping an unselected row sends the operation
 * through the shared view model, shows a toast with the result and closes the sheet on success.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.module.room.chat.data.ChatOperate
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import decoration.SpaceItemDecoration2
import ui.toast.showToast as showResourceToast
import listener.RoomChatOpItemListener
import binder.ChatOperateItemBinder
import chat.content.RoomChatOpItem as ChatOperateItem
import app.settings.Result2 as Resource2
import common.LazyFactory
import ug.FragmentGameRoomChatSwitchBinding
import density.DensityUtils

class GameRoomChatSwitchFragment: BottomDialogFragment(R.layout.fragment_game_room_chat_switch), RoomChatOpItemListener {

    private val binding by ViewBindingDelegates.viewBinding(this, FragmentGameRoomChatSwitchBinding::bind)
    /**
     * Holds the rows last built from the server status; only the status observer writes it.
     */
    private var opList: List<ChatOperateItem> = emptyList()

    private val listAdapter by LazyFactory.create {
        MultiTypeListAdapter<ChatOperateItem>()
    }

    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { RoomViewModelFactory() }

    override fun initViews() {
        super.initViews()

        // The binder must be registered before any list is submitted so the adapter can render
        // ChatOperateItem rows; this fragment is passed in to receive row clicks.
        listAdapter.register(
            ChatOperateItem::class.java,
            ChatOperateItemBinder(this)
        )

        binding.recyclerView.also {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            it.adapter = listAdapter
            it.addItemDecoration(
                SpaceItemDecoration2(
                    space = DensityUtils.dpToPx(12)
                )
            )
        }

        // Placeholder rows, none selected, so the sheet is not empty before the status reply
        // replaces them.
        listAdapter.submitList(listOf(
            ChatOperateItem(ChatOperate.ROOM_OPEN, false),
            ChatOperateItem(ChatOperate.ROOM_CLOSE, false)
        ))
    }

    override fun loadData() {
        super.loadData()
        chatMessageViewModel.getRoomChatStatus()//查询房间聊天状态
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Tied to viewLifecycleOwner so updates stop once the sheet's view is destroyed.
        chatMessageViewModel.getChatStatusLiveData().observe(viewLifecycleOwner) {
            if (it is Resource2.Success) {
                val roomChatStatus = it.data
                val currentItem = ChatOperate.fromOp(roomChatStatus.textSwitchValue)

                opList = mutableListOf<ChatOperateItem>().also { items ->
                    items.addAll(listOf(
                        ChatOperateItem(ChatOperate.ROOM_OPEN, currentItem == ChatOperate.ROOM_OPEN),
                        ChatOperateItem(ChatOperate.ROOM_CLOSE, currentItem == ChatOperate.ROOM_CLOSE)
                    ))

                    // Without admin privilege the list keeps only the open and close rows.
                    if (roomChatStatus.adminPrivilege) {
                        items.add(ChatOperateItem(
                            ChatOperate.OPEN_FOR_MIC_USER_AND_ADMIN,
                            currentItem == ChatOperate.OPEN_FOR_MIC_USER_AND_ADMIN
                        ))
                    }
                }
                listAdapter.submitList(opList)
            } else if (it is Resource2.Failure) {

            }
        }
    }


    override fun onRoomChatOpItemClick(item: ChatOperateItem) {
        // Tapping the mode that is already active sends no request.
        if (item.selected)return//if current is selected

        // The item's op code is converted to the ChatOperate type from the room.chat.data package
        // that roomChatOperate takes; if that conversion yields null, the click does nothing.
        chatMessageViewModel.roomChatOperate(com.lanlatix.alrivio.room.chat.data.ChatOperate.fromOp(item.op.op) ?: return).observe(viewLifecycleOwner) {
            // A toast is shown for every emitted result, but only success closes the sheet.
            it.showResourceToast()
            if (it is Resource2.Success) {
                dismiss()
            } else if (it is Resource2.Failure) {

            }
        }
    }


}
