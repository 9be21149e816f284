/*
 * Lists a family's rooms in a two-column grid with pull-to-refresh and opens a room when a card is
 * tapped. onCreate injects the arguments that set familyId. loadData and each pull call
 * refreshRooms, which observes the view model's room list for that id. Each emission stops the
 * spinner and submits either the rooms or a single full-width empty-state item. Load more is
 * switched off.
 */
package com.lanlatix.alrivio.room.roomlist.family

import android.os.Bundle
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import com.lanlatix.alrivio.room.roomlist.EmptyStateBinder
import com.lanlatix.alrivio.room.roomlist.RoomCardBinder
import com.lanlatix.alrivio.room.roomlist.RoomListDiffCallback
import com.lanlatix.alrivio.room.roomlist.EmptyStateItem
import com.lanlatix.alrivio.room.roomlist.RoomListErrorEmptyType
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import provider.ViewModelProviders2
import roomdata.RoomCardItem
import room.model.RoomInfo
import roomdata.RoomListItem
import com.lanlatix.alrivio.room.databinding.FamilyRoomListBinding
import common.LazyFactory

class FamilyRoomListFragment: BaseFragment(R.layout.fragment_family_room_list),RoomCardBinder.RoomClickListener{

    /**
     * FamilyRoomListFragment_IBinder sets this from the "family_id" argument. It stays 0 when
     * there are no arguments, and refreshRooms queries with whatever value it holds.
     */
    var familyId: Long = 0L

    private val familyInfoViewModel by LazyFactory.create {
        ViewModelProviders2.instance.getFamilyInfoViewModel(this)
    }

    private val binding by viewBinding(FamilyRoomListBinding::bind)

    /**
     * Holds the data observed by the last refresh so the next refresh can detach from it. Without
     * this, older data would keep submitting lists to the adapter.
     */
    private var familyRoomsData: LiveData<*>? = null

    private val adapter by LazyFactory.create {
        MultiTypeListAdapter<RoomListItem>(RoomListDiffCallback())
    }

    override fun initViews() {
        super.initViews()
        adapter.apply {
            register(RoomCardItem::class.java, RoomCardBinder(this@FamilyRoomListFragment))
            register(EmptyStateItem::class.java, EmptyStateBinder())
        }
        val layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        // The empty state item fills the whole row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // getOrNull keeps a position past the current items from throwing; such a position
                // gets span 1.
                val item = adapter.items.getOrNull(position)
                return if (item is EmptyStateItem) {
                    // This value must equal the grid's span count of 2 set above. If the span
                    // count changes, this must change with it.
                    2
                } else {
                    1
                }
            }
        }
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = this@FamilyRoomListFragment.adapter
            // Without an animator, swapping the empty item for room cards redraws at once.
            itemAnimator = null
        }
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // Left empty because load more is disabled above.
                override fun onLoadMore(refreshLayout: RefreshLayout) {

                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshRooms()
                }
            })
        }
    }

    override fun loadData() {
        super.loadData()
        refreshRooms()
    }

    private fun refreshRooms() {
        // Each refresh replaces the previous observer on the returned data; a null view model makes the
        // refresh a no-op and leaves the spinner running.
        familyRoomsData?.removeObservers(viewLifecycleOwner)
        // The requested data is tied to familyId at call time, so a changed id takes effect only
        // on the next refresh.
        val data = familyInfoViewModel?.getFamilyRooms(familyId)
        familyRoomsData = data
        data?.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            // An empty emission shows the placeholder instead. Zero rooms give one EmptyStateItem,
            // while three rooms give three cards.
            if (it.isEmpty()) {
                showEmptyView()
            } else {
                adapter.submitList(it)
            }
        }
    }

    private fun showEmptyView() {
        val items = buildList {
            // The placeholder is half the screen tall. On a screen 1920 pixels high, it is 960
            // pixels.
            add(EmptyStateItem(RoomListErrorEmptyType.PopularEmpty, ScreenUtil.getScreenHeight() / 2))
        }
        adapter.submitList(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // familyId is read only when refreshRooms runs, so this injection must happen before that.
        Router.injector.inject(this)
    }

    override fun onRoomClick(position: Int, roomInfo: RoomInfo) {
        val activity = activity
        // A tap while the fragment is detached from its activity is ignored.
        if (activity != null) {
            // EnterRoomInfo carries the room id and the ROOM_LIST origin to the room screen.
            Router.injector.build(activity, "/room")
                .withParcelable("extra_enter_room_info", EnterRoomInfo(roomInfo.roomId, JoinRoomFrom.ROOM_LIST.from))
                .start()
        }
    }
}
