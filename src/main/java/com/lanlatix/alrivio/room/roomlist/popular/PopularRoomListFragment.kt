/*
 * Shows the popular-rooms tab as one recycler list of banner, entrance and country-room rows, all
 * fed by RoomListViewModel. The first load and pull-to-refresh both go through refreshData. Each
 * list emission ends the refresh, submits the rows, re-applies the remembered country tab and
 * scrolls to the top. Entrance emissions set an on/off flag on a page view model shared across the
 * activity. Row clicks either open other screens by route or start a mic-grab match, asking for
 * confirmation first when the user is already in a room.
 */
package com.lanlatix.alrivio.room.roomlist.popular

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.module.eldevia.EldeViaModule as EldeViaManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import com.lanlatix.alrivio.room.roomlist.CountryRoomListItem
import com.lanlatix.alrivio.room.roomlist.RoomListActionListener
import com.lanlatix.alrivio.room.roomlist.RoomListBannerSection
import com.lanlatix.alrivio.room.roomlist.RoomListDiffCallback
import com.lanlatix.alrivio.room.roomlist.RoomListEntrance
import com.lanlatix.alrivio.room.roomlist.RoomListEntranceItem
import com.lanlatix.alrivio.room.roomlist.RoomListEntranceItemViewBinder
import com.lanlatix.alrivio.room.roomlist.RoomListTopBannerItemViewBinder
import com.lanlatix.alrivio.room.roomlist.country.CountryRoomListItemViewBinder
import com.lanlatix.alrivio.room.roomlist.stat.RoomTabStatEvent
import com.lanlatix.alrivio.room.roomlist.viewmodel.RoomListPageViewModel
import com.lanlatix.alrivio.room.roomlist.viewmodel.RoomListViewModel
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import roomdata.RoomListItem
import toast.ToastUtil
import app.settings.Result2 as Resource2
import common.fastLazy
import com.lanlatix.alrivio.room.databinding.FragmentPopularRoomListBinding

// 热门直播Tab
class PopularRoomListFragment : BaseFragment(R.layout.fragment_popular_room_list), RoomListActionListener, CountryRoomListItemViewBinder.OnCountryTabSelectedListener {
    private val binding by fragmentBinding(FragmentPopularRoomListBinding::bind)

    private val listAdapter by fastLazy { MultiTypeListAdapter<RoomListItem>(RoomListDiffCallback()) }
    /**
     * Scoped to this fragment, while roomListPageViewModel below is scoped to the activity and so
     * is shared with the activity's other fragments.
     */
    private val roomListViewModel by viewModels<RoomListViewModel>{ RoomViewModelFactory() }
    /**
     * This can yield null, which is why enterEldeVia checks it before doing anything.
     */
    private val eldeViaViewModel by fastLazy { EldeViaManager.getViewModel(this) }
    private val roomListPageViewModel by activityViewModels<RoomListPageViewModel> { RoomViewModelFactory() }

    // 记录当前选中的 Country Tab
    private var selectedTabCountryCode: String = ""

    override fun initViews() {
        // Each row model class maps to one binder, and each binder gets this fragment as its click
        // listener. The country binder gets it twice, once as the action listener and once as the
        // tab-selection listener.
        listAdapter.register(RoomListBannerSection::class.java, RoomListTopBannerItemViewBinder(this))
        listAdapter.register(RoomListEntranceItem::class.java, RoomListEntranceItemViewBinder(this))
        listAdapter.register(CountryRoomListItem::class.java, CountryRoomListItemViewBinder(this, this))

        binding.rvRoomList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
            // With no item animator, rows do not animate when each refresh replaces the whole
            // list.
            itemAnimator = null
        }
        binding.refreshLayout.apply {
            setOnRefreshListener { refreshData() }
            // The list only supports pull-to-refresh and has no paging.
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
        }
        binding.floatView.apply {
            setTarget(this@PopularRoomListFragment)
            // The float view is given both scroll containers so it can follow list scrolling and
            // refresh pulls.
            setParentRecyclerView(binding.rvRoomList, binding.refreshLayout)
        }
    }

    override fun loadData() {
        super.loadData()
        refreshData()
    }

    private fun refreshData() {
        // 未选中国家 Tab 时参数为 true
        roomListViewModel.getPopularList(selectedTabCountryCode == "")
    }

    override fun observeViewModel() {
        roomListViewModel.roomListLiveData.observe(viewLifecycleOwner) { data ->
            binding.refreshLayout.finishRefresh()
            listAdapter.submitList(data)

            // Re-applies the remembered tab to the newly submitted data. When no tab has been
            // chosen, the empty code is passed on unchanged.
            roomListViewModel.selectCountry(selectedTabCountryCode)

            // Posting waits until the new rows are laid out before scrolling. The isViewCreated
            // check drops the scroll if the view has been torn down before the runnable runs.
            binding.rvRoomList.post {
                if(!isViewCreated) return@post
                binding.rvRoomList.scrollToPosition(0)
            }
        }
        roomListViewModel.entranceListLiveData.observe(viewLifecycleOwner) { list ->
            val hasEldeVia = list.contains(RoomListEntrance.MIC_GRAB)
            if (list.contains(RoomListEntrance.PARTY_SQUARE)) {
                if (hasEldeVia) {
                    roomListPageViewModel.updateEntranceState(true)
                } else {
                    roomListPageViewModel.updateEntranceState(false)
                }
            } else {
                roomListPageViewModel.updateEntranceState(false)
            }
        }
    }

    override fun onPartySquareClick() {
        activity?.let {
            Router.build(it, "/party/party_square").start()
        }
    }

    override fun onRankClick() {
        activity?.let {
            Router.build(it, "/rank").start()
        }
    }

    override fun onCallMatchClick() {
        activity?.let {
            Router.build(it, "/call/match/intent_select").start()
        }
    }

    /**
     * Triggers no reload by itself. The stored code is read by the next refreshData call and the
     * next list emission.
     */
    override fun onCountryTabSelected(countryCode: String) {
        // Country Tab 切换时，更新状态
        selectedTabCountryCode = countryCode
    }

    override fun onEldeViaClick() {
        val isInRoom = RoomManager.isInRoom()
        // When already in a room, only the positive button starts the match, and the negative
        // handler does nothing.
        if (isInRoom) {
            CommonDialog.CommonDialogBuilder()
                .setMessage("Currently in the room, confirm to exit the room and join the hot song scramble?")
                .setPositiveText("Join")
                .setNegativeText("Cancel")
                .setOnPositive {
                    enterEldeVia()
                }
                .setOnNegative { }
                .setShowDefaultCancel(true)
                .show(childFragmentManager)
        } else {
            enterEldeVia()
        }
    }

    private fun enterEldeVia() {
        // The view model can be null, in which case no match starts and no loading indicator
        // is shown.
        if (eldeViaViewModel == null) return
        // The loading indicator is dismissed on the first result, whether it is a failure or a
        // success.
        showLoading()
        // The observer is tied to the fragment's own lifecycle rather than viewLifecycleOwner.
        eldeViaViewModel?.observeMatchResult()?.observe(this) { res ->
            dismissLoading()
            when(res) {
                is Resource2.Failure -> ToastUtil.showError(res)
                is Resource2.Success -> {
                    val roomId = res.data.data?.roomId
                    // A missing room id or an id of 0 counts as a failed match, so a toast is
                    // shown and there is no navigation.
                    if (roomId == null || roomId == 0L) {
                        ToastUtil.showToast(com.lanlatix.alrivio.R.string.mic_grab_match_fail)
                        return@observe
                    }
                    // If the fragment is no longer attached to an activity, the successful result
                    // is dropped without any message.
                    val ac = activity ?: return@observe
                    Router
                        .build(ac, "/room")
                        .withParcelable("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.ROOM_LIST_MIC_GRAB.from))
                        .start()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports a SHOW event for the popular page on every resume, including returns from the
        // screens opened above.
        val event = RoomTabStatEvent(CommonEventValue.Action.SHOW)
        event.getPageKey().setValue(RoomTabStatEvent.Page.POPULAR)
        event.report()
    }
}
