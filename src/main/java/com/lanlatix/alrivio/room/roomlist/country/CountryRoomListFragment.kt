/*
 * Shows a two-column, paged grid of rooms for one country code, where an empty code marks the all
 * tab, along with a chat match entry, header, banners and empty or error states. Pull-to-refresh
 * and load-more both call getRoomList on this fragment's own view model, with isRefresh recording
 * which kind of request it was. The result observer drops results for other codes, then either
 * replaces roomListData or appends to it, and submits a copy to the adapter. The RoomListViewModel
 * and NestedScrollViewModel belong to the parent fragment: a successful result feeds that
 * RoomListViewModel its country list, and its countryCodeLiveData starts a refresh when it names
 * this tab's code. On the all tab, remaining match times update the ChatMatchItem in place.
 */
package com.lanlatix.alrivio.room.roomlist.country

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.frame.oss.getIOssService
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.message.MessageModule
import com.lanlatix.alrivio.message.match.viewmodel.ChatMatchViewModel2
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import com.lanlatix.alrivio.room.databinding.FragmentCountryRoomListBinding
import com.lanlatix.alrivio.room.roomlist.ChatMatchBinder
import com.lanlatix.alrivio.room.roomlist.ChatMatchItem
import com.lanlatix.alrivio.room.roomlist.EmptyStateBinder
import com.lanlatix.alrivio.room.roomlist.EmptyStateItem
import com.lanlatix.alrivio.room.roomlist.RoomCardBinder
import com.lanlatix.alrivio.room.roomlist.RoomListActions
import com.lanlatix.alrivio.room.roomlist.RoomListDiffCallback
import com.lanlatix.alrivio.room.roomlist.RoomListErrorEmptyType
import com.lanlatix.alrivio.room.roomlist.RoomListHeaderBinder
import com.lanlatix.alrivio.room.roomlist.RoomListHeaderItem
import com.lanlatix.alrivio.room.roomlist.RoomListUserBannersItem
import com.lanlatix.alrivio.room.roomlist.RoomListUserBannersViewBinder
import com.lanlatix.alrivio.room.roomlist.viewmodel.CountryRoomListViewModel
import com.lanlatix.alrivio.room.roomlist.viewmodel.RoomListViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import app.settings.Result2 as Resource
import common.fastLazy
import nestedscroll.NestedScrollViewModel
import kotlin.math.min
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import room.model.RoomInfo
import roomdata.RoomCardItem
import roomdata.RoomListItem
import toast.ToastUtil
import viewmodelfactory.NestedScrollViewModelFactory

class CountryRoomListFragment :
    BaseFragment(com.lanlatix.alrivio.room.R.layout.fragment_country_room_list), RoomCardBinder.RoomClickListener,
    RoomListActions {

    private val binding by viewBinding(FragmentCountryRoomListBinding::bind)


    /**
     * Scoped to the parent fragment, so other children of the same parent that request it this way
     * get the same instance.
     */
    private val roomListViewModel: RoomListViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = CountryRoomListFragmentRoomListViewModelClosure3
    )

    /**
     * Scoped to this fragment, so each tab keeps its own room list state.
     */
    private val countryRoomListViewModel: CountryRoomListViewModel by viewModels { RoomViewModelFactory() }

    /**
     * Can be null, and every use goes through a safe call, so chat match updates and counts are
     * skipped when it is missing.
     */
    private val chatMatchViewModel: ChatMatchViewModel2? by fastLazy {
        MessageModule.getChatMatchViewModel(requireActivity())
    }

    private val nestedScrollViewModel: NestedScrollViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { NestedScrollViewModelFactory() }
    )

    private val listAdapter: MultiTypeListAdapter<RoomListItem> by fastLazy {
        MultiTypeListAdapter<RoomListItem>(RoomListDiffCallback())
    }

    /**
     * This manager is never attached to the RecyclerView; it only carries the span lookup, which
     * initViews copies into the manager actually set on rvRoomList.
     */
    private val gridLayoutManager: GridLayoutManager by fastLazy {
        GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
    }

    /**
     * The fragment's own copy of the loaded items: a refresh replaces it, load-more appends to it,
     * and the empty and error states clear it. The adapter only ever receives copies.
     */
    private var roomListData: MutableList<RoomListItem> = ArrayList()

    /**
     * Holds the kind of the latest request; the observer judges every result by it, both to pick
     * which indicator to finish and to choose between replacing and appending.
     */
    private var isRefresh = false

    /**
     * A null code is sent to the view model as an empty string, but isAllTab compares exactly, so
     * null is not treated as the all tab.
     */
    var countryCode: String? = ""


    // The chat match entry is only looked for among the first 20 items.
    private fun findChatMatch(): Pair<Int, ChatMatchItem>? {
        // With 35 items only indices 0 to 19 are checked, so a match entry at index 25 yields
        // null.
        if (roomListData.isEmpty()) return null
        (0 until min(20, roomListData.size)).forEach { index ->
            val item = roomListData[index]
            // forEach is inline, so this return leaves findChatMatch itself with the index and the
            // item.
            if (item is ChatMatchItem) return index to item
        }
        return null
    }

    private fun isAllTab(): Boolean {
        return countryCode == ""
    }

    private fun loadMoreData() {
        // Must be set before the request so the result is appended rather than replacing the list.
        isRefresh = false
        countryRoomListViewModel.getRoomList(isRefresh, countryCode ?: "")
    }

    private fun refreshData() {
        isRefresh = true
        countryRoomListViewModel.getRoomList(isRefresh, countryCode ?: "")
        // Only the all tab asks for remaining match times, and only its observer uses them.
        if (isAllTab()) chatMatchViewModel?.getRemainMatchTimes()
    }

    private fun showEmpty() {
        val list = ArrayList<RoomListItem>()
        // Clearing roomListData means a later failure shows the error state instead of a toast.
        list.add(EmptyStateItem(RoomListErrorEmptyType.PopularEmpty, ScreenUtil.getScreenHeight() / 2))
        roomListData.clear()
        listAdapter.submitList(list)
    }

    private fun showError() {
        val list = ArrayList<RoomListItem>()
        list.add(EmptyStateItem(RoomListErrorEmptyType.NetError, ScreenUtil.getScreenHeight() / 2))
        roomListData.clear()
        listAdapter.submitList(list)
    }


    fun goTopRefresh() {
        binding.rvRoomList.scrollToPosition(0)
        // autoRefresh triggers onRefresh, so this goes through refreshData.
        binding.refreshLayout.autoRefresh()
    }

    override fun initViews() {
        super.initViews()

        listAdapter.apply {
            register(RoomCardItem::class.java, RoomCardBinder(this@CountryRoomListFragment))


            register(ChatMatchItem::class.java, ChatMatchBinder(this@CountryRoomListFragment))
            register(RoomListHeaderItem::class.java, RoomListHeaderBinder())
            register(
                RoomListUserBannersItem::class.java,
                RoomListUserBannersViewBinder(viewLifecycleOwner)
            )
            register(EmptyStateItem::class.java, EmptyStateBinder())
        }

        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Positions past the end give null and fall through to one span.
                val item = listAdapter.items.getOrNull(position)

                // Empty and banner items fill both columns; every other item, including the header
                // and the chat match entry, takes one. Example: a banner at 0 fills a row, and
                // cards at 1 and 2 share the next row.
                if (item is EmptyStateItem) {
                    return 2

                } else if (item is RoomListUserBannersItem) {
                    return 2
                }

                return 1
            }
        }
        binding.rvRoomList.also {
            it.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false).apply {
                spanSizeLookup = gridLayoutManager.spanSizeLookup
            }
            it.adapter = listAdapter
            // Item animations are turned off, so submitList and notifyItemChanged redraw rows
            // without animating them.
            it.itemAnimator = null
        }

        binding.refreshLayout.apply {
            // With auto load-more off, onLoadMore runs only when the user pulls up at the bottom.
            setEnableAutoLoadMore(false)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadMoreData()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshData()
                }
            })
        }
    }

    override fun loadData() {
        super.loadData()
        // The first load goes through onRefresh and refreshData, so isRefresh is true for it.
        binding.refreshLayout.autoRefresh()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        countryRoomListViewModel.roomItemResultLiveData.observe(viewLifecycleOwner) {
            val (code, resource) = it
            // Results tagged with another country code are ignored before any indicator is
            // finished.
            if (code != countryCode) return@observe

            if (isRefresh) binding.refreshLayout.finishRefresh()
            else binding.refreshLayout.finishLoadMore()

            when (resource) {
                is Resource.Success -> {
                    if (!isAllTab()) {
                        // Only non-all tabs push their country codes to the parent's shared view
                        // model.
                        roomListViewModel.loadCountryList(resource.data.countryCodes)
                    }
                    if (isRefresh) {
                        val list = ArrayList<RoomListItem>()
                        list.addAll(resource.data.items)
                        // A new list is assigned rather than clearing the old one, and the view
                        // scrolls back to the top.
                        roomListData = list
                        binding.rvRoomList.scrollToPosition(0)
                    } else {
                        roomListData.addAll(resource.data.items)
                    }
                    if (roomListData.isEmpty()) {
                        showEmpty()
                    } else {
                        // toList submits a copy, so a later addAll does not change the list the
                        // adapter is holding.
                        listAdapter.submitList(roomListData.toList())
                    }

                }
                is Resource.Failure -> {
                    // If nothing has loaded yet, the error state is shown; otherwise the loaded
                    // rows stay and a toast reports the failure.
                    if (roomListData.isEmpty()) {
                        showError()
                    } else {
                        ToastUtil.show(R.string.common_net_error)
                    }
                }
            }
        }

        roomListViewModel.countryCodeLiveData.observe(viewLifecycleOwner) {
            // The shared view model emits a code, and only the tab with that code refreshes.
            if (it != countryCode) return@observe
            binding.refreshLayout.autoRefresh()
        }
        if (isAllTab()) {
            // This observer uses viewLifecycleOwner as owner, so it is removed when the view is
            // destroyed.
            chatMatchViewModel?.remainTimes?.observe(viewLifecycleOwner) {
                val chatMatchItem = findChatMatch()
                if (chatMatchItem != null) {
                    // The item is changed in place, so the diff would see no new list;
                    // notifyItemChanged rebinds that one row.
                    chatMatchItem.second.matchCount = it
                    listAdapter.notifyItemChanged(chatMatchItem.first)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume points the parent's nested scroll handling at this tab's RecyclerView.
        nestedScrollViewModel.setScrollingView(binding.rvRoomList)
    }

    /************************** RoomListActions *****************************/
    override fun onChatMatchClick(data: ChatMatchItem) {
        // Only a count of exactly zero shows the out-of-matches dialog; any other value, including
        // a negative one, opens match selection.
        if (data.matchCount == 0) {
            CommonDialog.CommonDialogBuilder()
                .setHeaderIconUrl(getIOssService().getObjectUrl("/big_img/match_chat/match_no_time_dialog_head_ic.png"))
                .setTitle(ResourceUtils.getString(R.string.message_come_again_tomorrow))
                .setMessage(ResourceUtils.getString(R.string.message_run_out_match))
                .setOnPositive(CountryRoomListFragmentOnChatMatchClickClosure)
                .build()
                .show(childFragmentManager, "ChatMatchOverDialog")
        } else {
            // If the fragment is detached and activity is null, the click does nothing.
            activity?.let {
                Router.build(it, "/chat_match/intent_select").start()
            }
        }
    }

    /************************** RoomCardBinder.RoomClickListener *****************************/
    override fun onRoomClick(position: Int, roomInfo: RoomInfo) {
        activity?.let {
            // Opens the room with its id and the ROOM_LIST origin, passed under
            // extra_enter_room_info.
            Router.build(it, "/room")
                .withParcelable(
                    "extra_enter_room_info",
                    EnterRoomInfo(roomInfo.roomId, JoinRoomFrom.ROOM_LIST.from)
                )
                .start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }
}
