/*
 * Shows the followed rooms as a two-column grid with pull-to-refresh and load-more paging, and
 * reports analytics for page display and room entry. onViewCreated starts the first refresh,
 * initViews wires the adapter, grid and refresh listeners, and observeViewModel handles list
 * results and room-state changes. The isRefresh flag is shared between the request methods and the
 * list observer: it picks which refresh indicator to stop and whether new rooms replace or extend
 * the list. A card click stores the room and its position, then opens the room route. The
 * room-state observer reports success or failure for that room once and then clears the stored
 * click.
 */
package com.lanlatix.alrivio.room.roomlist.follow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import com.lanlatix.alrivio.room.databinding.FragmentFollowRoomListBinding
import com.lanlatix.alrivio.room.roomlist.EmptyStateBinder
import com.lanlatix.alrivio.room.roomlist.EmptyStateItem
import com.lanlatix.alrivio.room.roomlist.RoomCardBinder
import com.lanlatix.alrivio.room.roomlist.RoomListDiffCallback
import com.lanlatix.alrivio.room.roomlist.RoomListErrorEmptyType
import com.lanlatix.alrivio.room.roomlist.stat.RoomTabStatEvent
import com.lanlatix.alrivio.room.roomlist.viewmodel.FollowRoomListViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomFlowViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import app.settings.Result2 as LoadResult
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import room.model.RoomInfo
import roomdata.RoomCardItem
import roomdata.RoomListItem
import toast.ToastUtil

class FollowRoomListFragment : BaseFragment(com.lanlatix.alrivio.room.R.layout.fragment_follow_room_list),
    RoomCardBinder.RoomClickListener {
    private val binding by viewBinding(FragmentFollowRoomListBinding::bind)

    private val listAdapter by lazy { MultiTypeListAdapter<RoomListItem>(RoomListDiffCallback()) }
    /**
     * Set just before each request and read by the list observer when a result arrives.
     */
    private var isRefresh = false

    private lateinit var gridLayoutManager: GridLayoutManager

    private val roomListViewModel by viewModels<FollowRoomListViewModel> { RoomViewModelFactory() }
    private val flowViewModel by viewModels<RoomFlowViewModel> { RoomViewModelFactory() }

    /**
     * Rooms loaded so far across pages; the adapter is given a copy, so later changes here don't
     * touch the submitted list.
     */
    private var roomListData: MutableList<RoomListItem> = mutableListOf()

    private fun loadMoreData() {
        isRefresh = false
        // false marks a next-page request, so a successful result is appended rather than
        // replacing the list.
        roomListViewModel.getRoomList(isRefresh, "")
    }

    private fun refreshData() {
        isRefresh = true
        roomListViewModel.getRoomList(isRefresh, "")
    }

    /**
     * Replaces whatever is shown with a single full-width empty-state item.
     */
    private fun showEmpty() {
        val dataSource = mutableListOf<RoomListItem>().apply {
            add(EmptyStateItem(RoomListErrorEmptyType.PopularEmpty))
        }
        // The empty-state item is shown but not kept in roomListData, so later pages start
        // from an empty list.
        roomListData = mutableListOf()
        listAdapter.submitList(dataSource.toList())
    }

    private fun showError() {
        // Same reset as showEmpty but with the network-error variant, used only when a failure
        // arrives and no rooms are loaded.
        val dataSource =
            mutableListOf<RoomListItem>().apply { add(EmptyStateItem(RoomListErrorEmptyType.NetError)) }
        roomListData = mutableListOf()
        listAdapter.submitList(dataSource.toList())
    }

    override fun initViews() {
        listAdapter.register(RoomCardItem::class.java, RoomCardBinder(this))
        listAdapter.register(EmptyStateItem::class.java, EmptyStateBinder())

        activity?.apply {
            gridLayoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        }
        // Room cards take one of the two spans, so two fit per row; any other item, such as the
        // empty or error state, takes both spans. getOrNull makes an out-of-range position fall
        // back to full width.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = listAdapter.items.getOrNull(position)
                return when (item) {
                    is RoomCardItem -> 1
                    else -> 2
                }
            }
        }

        with(binding.recyclerView) {
            layoutManager = gridLayoutManager
            adapter = listAdapter
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
            }
        })
    }

    private var curClickRoomInfo: RoomInfo? = null // 房间信息埋点使用
    private var curClickPosition = -1 // 房间位置埋点使用

    override fun observeViewModel() {
        // Both refresh indicators are handled before status is checked, so a failure also stops
        // the spinner.
        roomListViewModel.popularListLiveData.observe(viewLifecycleOwner) { status ->
            if (isRefresh) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            when (status) {
                is LoadResult.Success -> {
                    // Example: with 20 rooms shown, a refresh returning 5 leaves 5 rooms, while a
                    // load-more returning 5 leaves 25.
                    if (isRefresh) {
                        roomListData.clear()
                    }
                    roomListData.addAll(status.data)
                    // The empty-state and error items are never kept in roomListData, so this
                    // check sees only loaded rooms.
                    if (roomListData.isEmpty()) {
                        showEmpty()
                    } else {
                        listAdapter.submitList(roomListData.toList())
                    }
                }
                is LoadResult.Failure -> {
                    // A failure with rooms already shown keeps them and only shows a toast; with
                    // none loaded, the error item fills the list.
                    if (roomListData.isEmpty()) {
                        showError()
                    } else {
                        ToastUtil.show(R.string.common_net_error)
                    }
                }
                else -> {}
            }
        }
        flowViewModel.roomStateLiveData.observe(viewLifecycleOwner) {
            // Only events that arrive while a click is pending, and that match the clicked room's
            // id, are reported; all others are ignored.
            val room = curClickRoomInfo ?: return@observe
            if (it.third.roomId != room.roomId) return@observe

            // Any other state leaves the pending click in place, so a later event for the same
            // room can still be reported.
            val enterRooming = it.second == RoomState.ROOM_IN
            val enterRoomFailed = it.second == RoomState.ROOM_LEAVE

            // 进房成功
            if (enterRooming) {
                // 开播房间点击埋点
                RoomTabStatEvent(CommonEventValue.Action.ROOM_CLICK).apply {
                    getRoomIdKey().withValue(room.roomId)
                    getRoomNameKey().withValue(room.roomName)
                    // Only positions 0 through 9 are reported, shifted by one to 1 through 10; for
                    // example 3 becomes 4, while 10 or the reset value -1 gives null.
                    getRoomPositionKey().withValue(if (curClickPosition in 0..<10) curClickPosition + 1 else null)
                    getResultKey().withValue(CommonEventValue.Result.SUCCESS)
                    getRoomListKey().withValue(RoomTabStatEvent.Type.Follow)
                }.report()
                // Clearing the stored click makes each click report at most one result.
                curClickRoomInfo = null
                curClickPosition = -1
            }

            // 进房失败
            if (enterRoomFailed) {
                // 开播房间点击埋点
                RoomTabStatEvent(CommonEventValue.Action.ROOM_CLICK).apply {
                    getRoomIdKey().withValue(room.roomId)
                    getRoomNameKey().withValue(room.roomName)
                    getRoomPositionKey().withValue(if (curClickPosition in 0..<10) curClickPosition + 1 else null)
                    getResultKey().withValue(CommonEventValue.Result.FAILED)
                    getRoomListKey().withValue(RoomTabStatEvent.Type.Follow)
                }.report()
                curClickRoomInfo = null
                curClickPosition = -1
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 出现事件
        RoomTabStatEvent(CommonEventValue.Action.SHOW).apply {
            getPageKey().withValue(RoomTabStatEvent.Page.FOLLOW)
        }.report()
    }

    // 房间点击（卡片点击）
    override fun onRoomClick(curClickPosition: Int, roomInfo: RoomInfo) {
        // 关注tab按钮点击埋点
        RoomTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            getBtnKey().withValue(RoomTabStatEvent.Btn.FOLLOW)
        }.report()

        // Stored before navigating so the room-state observer can match the later event; the
        // parameter shadows the field, which is why this is needed.
        curClickRoomInfo = roomInfo
        this.curClickPosition = curClickPosition

        activity?.let {
            // Navigation is skipped when the fragment has no activity, but the click is still
            // stored and the button event is still reported.
            Router.build(it, "/room")
                .withParcelable(
                    "extra_enter_room_info",
                    EnterRoomInfo(roomInfo.roomId, JoinRoomFrom.ROOM_LIST.from)
                )
                .start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load runs as a refresh, so its result replaces the list and stops the refresh
        // indicator rather than load-more.
        refreshData()
    }
}
