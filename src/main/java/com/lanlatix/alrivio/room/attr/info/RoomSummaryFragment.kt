/*
 * Shows the room's online member list with a search box, and acts as the controller each member
 * row calls back into for follow state, roles, kicking, reporting, medals and the anchor check.
 * loadData asks memberViewModel for the members, and observeViewModel copies each successful
 * result into members and redisplays it. search filters a detailed copy of that list by short id
 * or good id, and finishSearch puts the full list back. followedMap caches follow status filled
 * lazily by isFollowed, and onFollowClick acts only on uids already cached.
 */
package com.lanlatix.alrivio.room.attr.info

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.alrivio.module.anchor.AnchorModule
import anchorinfo.AnchorInfoListener
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.alrivio.module.medal.MedalModule
import medal.view.MedalItem
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.manager.profileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.data.SearchEmptyItem
import com.lanlatix.alrivio.room.attr.info.adapter.MemberDetailInfoViewBinder
import com.lanlatix.alrivio.room.attr.info.stat.RoomInfoStatEvent
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.constant.RoomCantKickAntiKickError
import com.lanlatix.alrivio.room.data.RoomMember
import com.lanlatix.alrivio.room.member.RoomMemberInfoFragment
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import app.settings.Result2 as Resource
import common.fastLazy
import inject.InputMethodUtils
import com.lanlatix.alrivio.module.room.data.DiffableItem as PlayCenterItem
import eh.MedalListLister
import member.RoomMemberController
import emptyview.SearchEmptyItemBinder
import toast.ToastUtil

class RoomSummaryFragment : BaseFragment(R.layout.fragment_room_summary), RoomMemberController,
    AnchorInfoListener, MedalListLister {

    private val binding by viewBinding(RoomSummaryFragmentBindingClosure2)

    private val adapter by fastLazy(RoomSummaryFragmentAdapterClosure2)

    private val memberViewModel: RoomMemberViewModel by viewModels(factoryProducer = RoomSummaryFragmentMemberViewModelClosure2)
    private val attrViewModel: RoomAttrViewModel by viewModels(factoryProducer = RoomSummaryFragmentAttrViewModelClosure2)

    private val followViewModel by fastLazy {
        FollowModule.getViewModel(requireActivity())
    }

    private val anchorViewModel by fastLazy {
        AnchorModule.getAnchorViewModel(this)
    }

    /**
     * Maps uid to follow state and is written only by the observer in isFollowed, so a uid with no
     * answer yet has no entry and its follow click is ignored.
     */
    private val followedMap = HashMap<Long, Boolean>()
    /**
     * The full member list and the source for every redisplay. Search results are submitted as
     * separate lists and never written back here, while a successful kick removes the member from
     * it.
     */
    private var members: MutableList<RoomMember> = ArrayList()
    private val medalViewModel by fastLazy {
        MedalModule.obtainMedalViewModel(requireActivity())
    }

    companion object {
        const val TAG = "RoomSummaryFragment"
    }

    /**
     * Drops whatever filtered or empty-result list is showing and hides the clear button.
     */
    internal fun finishSearch() {
        binding.ivClearSearch.visibility = View.GONE
        adapter.submitList(members)
    }

    private fun followUser(uid: Long) {
        followViewModel?.followUser(uid, FollowOpFrom.ROOM_DETAIL)?.observe(viewLifecycleOwner) {
            RoomSummaryFragmentFollowUserClosure.invoke(it)
        }
    }

    /**
     * The count always comes from the full list, so it ignores any active search, and the filtered
     * view is replaced by the full list.
     */
    private fun notifyMembersChanged() {
        updateMemberCount(members.size)
        adapter.submitList(members)
    }

    /**
     * Blank or whitespace-only input only shows a toast and leaves the current list. Matching is
     * exact string equality, so keyword "1024" finds shortId 1024 but "01024" does not.
     */
    private fun search() {
        val keyword = binding.etSearch.text.toString().trim()
        if (keyword.isEmpty()) {
            ToastUtil.show(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_input_empty))
            return
        }
        binding.ivClearSearch.visibility = View.VISIBLE
        // Match the keyword against either the short id or the good id; a member whose row has not
        // loaded yet is a placeholder without them, so the members' details are asked first.
        memberViewModel.getRoomMembersInfo(members.map { it.uid }.toSet()).observe(viewLifecycleOwner) { result ->
            val infos = (result as? Resource.Success)?.data.orEmpty()
            // A failed or non-success result gives an empty map, so every member is then matched
            // on its own placeholder fields; members with no detail entry are kept as they are.
            val searchedMembers = members.map { infos[it.uid] ?: it }
                .filter { it.shortId.toString() == keyword || it.goodIdInfo?.goodId?.toString() == keyword }
            // No match replaces the list with the single empty-result row rather than an empty
            // list.
            if (searchedMembers.isEmpty()) {
                showSearchEmpty()
                return@observe
            }
            adapter.submitList(searchedMembers)
        }
    }

    /**
     * The single item is drawn by the SearchEmptyItemBinder registered in initViews.
     */
    private fun showSearchEmpty() {
        val items = arrayListOf<PlayCenterItem>()
        items.add(SearchEmptyItem)
        adapter.submitList(items)
    }

    private fun unfollowUser(uid: Long) {
        followViewModel?.unfollowUser(uid, FollowOpFrom.ROOM_DETAIL)?.observe(viewLifecycleOwner) {
            RoomSummaryFragmentUnfollowUserClosure.invoke(it)
        }
    }

    private fun updateMemberCount(count: Int) {
        binding.tvMemberCount.text = ResourceUtils.getString(R.string.room_online_member_count, count)
    }

    override fun checkIsAnchor(callback: (Boolean) -> Unit) {
        // The interface's own implementation runs first, before the anchor result is observed.
        super<AnchorInfoListener>.checkIsAnchor(callback)
        val onResult = RoomSummaryFragmentCheckIsAnchorClosure(callback)
        // The result is observed with the fragment as owner, not the view's lifecycle, because
        // this can be called when no view exists; the observer goes once the result arrives.
        val liveData = anchorViewModel?.observeIsAnchor() ?: return
        liveData.observe(this, object : Observer<Resource<Boolean>> {
            override fun onChanged(value: Resource<Boolean>) {
                liveData.removeObserver(this)
                onResult.invoke(value)
            }
        })
    }

    override fun getMedalList(
        type: Int,
        medalIds: List<Long>,
        callback: (List<MedalItem>?) -> Unit,
    ) {
        // A fragment that is not active answers null at once, since the observation below needs
        // viewLifecycleOwner.
        if (!isFragmentActive()) {
            callback.invoke(null)
            return
        }
        val onResult = RoomSummaryFragmentGetMedalListClosure(callback)
        // Null entries are dropped before the callback sees the medal list.
        medalViewModel?.observeGiftWishes(0, type, medalIds)?.observe(viewLifecycleOwner) { onResult.invoke(it.filterNotNull()) }
    }

    override fun getMemberInfo(uid: Long, callback: (RoomMember?) -> Unit) {
        val onResult = RoomSummaryFragmentGetMemberInfoClosure(callback)
        // Details are requested with the ROOM_ONLINE_LIST scene and delivered through the view's
        // lifecycle.
        memberViewModel.getRoomMemberInfo(uid, GetProfileScene.ROOM_ONLINE_LIST)
            .observe(viewLifecycleOwner) { onResult.invoke(it) }
    }

    override fun initComponents() {
        super.initComponents()
        // The room information block is driven by its own component attached to layoutRoomInfo.
        val infoComp = RoomInfoComp(this, binding.layoutRoomInfo)
        infoComp.attach()
    }

    override fun initViews() {
        super.initViews()
        binding.rvMember.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The fragment is passed three times, filling each listener role the row binder takes.
        adapter.register(RoomMember::class.java, MemberDetailInfoViewBinder(this, this, this))
        adapter.register(SearchEmptyItem::class.java, SearchEmptyItemBinder())
        binding.rvMember.adapter = adapter
        binding.etSearch.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                InputMethodUtils.hideKeyboard(v)
                search()
                true
            } else {
                false
            }
        }
        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))
        binding.ivClearSearch.setOnClickListener {
            // Only empties the text; this listener does not itself restore the list.
            binding.etSearch.setText("")
        }
    }

    override fun isFollowed(uid: Long): Boolean {
        // A cached entry answers at once. A uid not in the map starts a status query, whose answer
        // fills followedMap, and reports not followed for now, so a row can show not-followed until
        // followedMap holds that uid.
        return if (followedMap.containsKey(uid)) {
            followedMap[uid] ?: false
        } else {
            followViewModel?.isFollowed(uid)?.observe(viewLifecycleOwner) { followedMap[uid] = it }
            false
        }
    }

    /**
     * Role answers come straight from memberViewModel's current state, with no request made here.
     */
    override fun isRoomAdmin(uid: Long): Boolean {
        return memberViewModel.isAdmin(uid)
    }

    override fun isRoomOwner(uid: Long): Boolean {
        return memberViewModel.isOwner(uid)
    }

    override fun getMemberRole(uid: Long): MemberRoomRole {
        return memberViewModel.getRoomRole(uid)
    }

    override fun loadData() {
        super.loadData()
        // Nothing is returned here; the members arrive through the LiveData observed in
        // observeViewModel.
        memberViewModel.getRankBoardRoomMembers()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        memberViewModel.getRoomMembersLiveData().observe(viewLifecycleOwner) {
            // Loading and failure states are ignored, so the last good list stays shown.
            if (it is Resource.Success) {
                members.clear()
                members.addAll(it.data)
                notifyMembersChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reported in onCreate, so once per fragment instance rather than each time its view is
        // rebuilt.
        RoomInfoStatEvent.reportShow()
    }

    override fun onFollowClick(uid: Long) {
        super<RoomMemberController>.onFollowClick(uid)
        // Example: with followedMap {5: true}, a click on 5 unfollows and reports UN_FOLLOWING,
        // while a click on a uid with no entry does nothing.
        val isFollowed = followedMap[uid] ?: return
        if (isFollowed) {
            unfollowUser(uid)
            RoomInfoStatEvent.reportBtnClick(RoomInfoStatEvent.Btn.UN_FOLLOWING)
        } else {
            followUser(uid)
            RoomInfoStatEvent.reportBtnClick(RoomInfoStatEvent.Btn.FOLLOWING)
        }
    }

    override fun onKickOutClick(member: RoomMember) {
        // The loading indicator is dismissed on the first result, whether success or failure.
        showLoading()
        memberViewModel.kickOutRoom(member.uid).observe(viewLifecycleOwner) {
            dismissLoading()
            when (it) {
                is Resource.Success -> {
                    // Only the first member with that uid is removed, then the count and list are
                    // refreshed.
                    members.find { it.uid == member.uid }?.let {
                        members.remove(it)
                    }
                    notifyMembersChanged()
                }

                is Resource.Failure -> {
                    // An anti-kick refusal shows its own message in a dialog with no cancel
                    // button; any other failure becomes a toast.
                    if (it.error is RoomCantKickAntiKickError) {
                        CommonDialog.CommonDialogBuilder()
                            .setMessage(it.error.msg)
                            .setShowDefaultCancel(false)
                            .build()
                            .show(childFragmentManager)
                    } else {
                        ToastUtil.showResult(it)
                    }
                }
            }
        }
    }

    override fun onMemberClick(member: RoomMember) {
        // The dialog is built by reflection and receives the member's uid under "extra_uid".
        val dialog = RoomMemberInfoFragment::class.java.newInstance() as BaseDialogFragment
        dialog.arguments = Bundle().apply {
            putLong("extra_uid", member.uid)
        }
        dialog.show(childFragmentManager)
    }

    override fun onReportClick(uid: Long) {
        super<RoomMemberController>.onReportClick(uid)
        // Every report from this list uses the ROOM_DETAIL_MEMBER source and the OTHER type.
        profileManager().reportUser(uid, ReportFrom.ROOM_DETAIL_MEMBER, ReportType.OTHER)
    }
}
