/*
 * Shows a room's online members in a RecyclerView, with a search box that matches members by short
 * id or good id. Member results from RoomMemberViewModel are copied into the `members` list and
 * pushed to the adapter along with the count, and a successful kick removes a member from that
 * same list. The fragment also answers the row binder's questions about roles, member info, medals
 * and follow state. Follow state is cached in followedMap, which isFollowed fills, and
 * onFollowClick acts only on what that cache already holds. Most observers are bound to
 * viewLifecycleOwner, so these calls need the fragment's view to exist.
 */
package com.lanlatix.alrivio.room.attr.info

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.alrivio.module.medal.MedalModule
import medal.view.MedalItem
import app.profile.repository.ProfileRepository as IMedalViewModel
import app.anchor.service.AnchorService as IAnchorViewModel
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import app.follow2.FollowService as IFollowViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.manager.profileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.data.SearchEmptyItem
import com.lanlatix.alrivio.room.attr.info.adapter.MemberDetailInfoViewBinder
import com.lanlatix.alrivio.room.attr.info.stat.RoomInfoStatEvent
import com.lanlatix.alrivio.room.constant.RoomCantKickAntiKickError
import com.lanlatix.alrivio.room.data.RoomMember
import com.lanlatix.alrivio.room.databinding.FragmentRoomOnlineUserBinding
import com.lanlatix.alrivio.room.member.RoomMemberInfoFragment
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import eh.MedalListLister
import member.RoomMemberController
import inject.InputMethodUtils
import toast.ToastUtil
import com.lanlatix.alrivio.module.room.data.DiffableItem as PlayCenterItem
import app.settings.Result2 as Resource
import common.fastLazy
import binder.PlayCenterItemBinder
import emptyview.SearchEmptyItemBinder
import anchorinfo.AnchorInfoListener
import com.lanlatix.alrivio.module.anchor.AnchorModule

/**
 * Implements the three listener interfaces so that MemberDetailInfoViewBinder can be given this
 * one fragment in each role.
 */
class RoomOnlineUserFragment : BaseFragment(R.layout.fragment_room_online_user),
    RoomMemberController, AnchorInfoListener, MedalListLister {

    private val binding: FragmentRoomOnlineUserBinding by viewBindings(RoomOnlineUserFragmentBindingClosure2)

    /**
     * One adapter shows the full list, the search results and the empty placeholder, and its item
     * types are registered in initViews before it is attached.
     */
    private val adapter: MultiTypeListAdapter<PlayCenterItem> by fastLazy {
        return@fastLazy MultiTypeListAdapter(PlayCenterItemBinder())
    }

    /**
     * Scoped to this fragment through viewModels, unlike the follow and medal view models, which
     * are obtained from the activity.
     */
    private val memberViewModel: RoomMemberViewModel by viewModels(factoryProducer = RoomOnlineUserFragmentMemberViewModelClosure2)

    /**
     * Nullable: when null, every follow request below is skipped by the safe calls, so followedMap
     * never fills and follow taps do nothing.
     */
    private val followViewModel: IFollowViewModel? by fastLazy { FollowModule.getViewModel(requireActivity()) }

    private val anchorViewModel: IAnchorViewModel? by fastLazy { AnchorModule.getAnchorViewModel(this) }

    /**
     * Entries are added only by the observer in isFollowed, keyed by uid.
     */
    private val followedMap = HashMap<Long, Boolean>()

    /**
     * The full member list and the only source for the count, for search and for finishSearch; it
     * is changed in place rather than replaced.
     */
    private var members: MutableList<RoomMember> = ArrayList()

    private val medalViewModel: IMedalViewModel? by fastLazy {
        MedalModule.obtainMedalViewModel(requireActivity())
    }

    override fun initViews() {
        super.initViews()
        binding.rvOnlineUser.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val controller = this
        adapter.run {
            // The fragment is passed once for each of the binder's three listener roles, as the
            // class declaration shows.
            register(RoomMember::class.java, MemberDetailInfoViewBinder(controller, controller, controller))
            register(SearchEmptyItem::class.java, SearchEmptyItemBinder())
        }
        binding.rvOnlineUser.adapter = adapter

        // Acts only on ACTION_UP, so one Enter press runs one search; returning true consumes the
        // key, and any other key passes through.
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
        // Clearing the text also goes through the SearchTextWatcher registered just above.
        binding.iconCancelClose.setOnClickListener {
            binding.etSearch.setText("")
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Only Success results replace the list; any other result leaves the current rows and
        // count as they are.
        memberViewModel.getRoomMembersLiveData().observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                val members = result.data
                this.members.clear()
                this.members.addAll(members)
                notifyMembersChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reported in onCreate, so this happens once per fragment instance, not each time the view
        // is recreated.
        RoomInfoStatEvent.reportShow()
    }

    override fun loadData() {
        super.loadData()
        // The result arrives through the live data observed in observeViewModel, not through a
        // return value.
        memberViewModel.getRankBoardRoomMembers()
    }

    override fun isRoomOwner(uid: Long): Boolean {
        return memberViewModel.isOwner(uid)
    }

    override fun isRoomAdmin(uid: Long): Boolean {
        return memberViewModel.isAdmin(uid)
    }

    override fun checkIsAnchor(callback: (Boolean) -> Unit) {
        super<AnchorInfoListener>.checkIsAnchor(callback)
        // Observed with the fragment itself as owner, not viewLifecycleOwner; if anchorViewModel
        // is null, this code never invokes the callback.
        anchorViewModel?.observeIsAnchor()?.observe(this, Observer(RoomOnlineUserFragmentCheckIsAnchorClosure(callback)))
    }

    override fun onKickOutClick(member: RoomMember) {
        showLoading()
        // The loading indicator stays up until the first result is emitted and is dismissed for
        // every result type.
        memberViewModel.kickOutRoom(member.uid).observe(viewLifecycleOwner) { result ->
            dismissLoading()
            when (result) {
                is Resource.Success -> {
                    // On success the member is removed from the local list by uid, with no
                    // refetch, and the count drops by one.
                    members.find { it.uid == member.uid }?.let { members.remove(it) }
                    notifyMembersChanged()
                }

                is Resource.Failure -> {
                    // An anti-kick error shows its message in a dialog with no cancel button; any
                    // other failure goes to a toast.
                    if (result.error is RoomCantKickAntiKickError) {
                        val dialog = CommonDialog.CommonDialogBuilder()
                            .setMessage(result.error.msg)
                            .setShowDefaultCancel(false)
                            .build()
                        dialog.show(childFragmentManager)
                    } else {
                        ToastUtil.showError(result)
                    }
                }

                else -> {}
            }
        }
    }

    override fun onReportClick(uid: Long) {
        super<RoomMemberController>.onReportClick(uid)
        profileManager().reportUser(uid, ReportFrom.ROOM_DETAIL_MEMBER, ReportType.OTHER)
    }

    override fun onMemberClick(member: RoomMember) {
        val bundle = Bundle().apply {
            putLong("extra_uid", member.uid)
        }
        // Created by reflection, so RoomMemberInfoFragment needs a public no-argument constructor;
        // it reads the uid from "extra_uid".
        val fragment = RoomMemberInfoFragment::class.java.newInstance() as BaseDialogFragment
        fragment.arguments = bundle
        fragment.show(childFragmentManager)
    }

    override fun getMemberInfo(uid: Long, callback: (RoomMember?) -> Unit) {
        memberViewModel.getRoomMemberInfo(uid, GetProfileScene.ROOM_ONLINE_LIST)
            .observe(viewLifecycleOwner, Observer(RoomOnlineUserFragmentGetMemberInfoClosure(callback)))
    }

    override fun getMemberRole(uid: Long): MemberRoomRole {
        return memberViewModel.getRoomRole(uid)
    }

    override fun getMedalList(
        scene: Int,
        medalIds: List<Long>,
        callback: (List<MedalItem>?) -> Unit
    ) {
        // When the fragment is inactive, the callback gets null at once and no request is made.
        if (!isFragmentActive()) {
            callback(null)
            return
        }
        val onResult = RoomOnlineUserFragmentGetMedalListClosure(callback)
        // Null entries are dropped before the list reaches the callback; if medalViewModel is
        // null, the callback is never called.
        medalViewModel?.observeGiftWishes(0, scene, medalIds)
            ?.observe(viewLifecycleOwner) { onResult(it.filterNotNull()) }
    }

    override fun isFollowed(uid: Long): Boolean {
        // followedMap only answers when a uid has an entry; a missing uid triggers a follow-state
        // request, whose answer fills the map, and is reported as not followed until then, so
        // repeated binds of the same unknown row repeat the request.
        return if (followedMap.containsKey(uid)) {
            followedMap[uid] ?: false
        } else {
            // Unknown state: request the follow state and treat as not followed for now
            followViewModel?.isFollowed(uid)?.observe(viewLifecycleOwner) { followedMap[uid] = it }
            false
        }
    }

    private fun followUser(uid: Long) {
        followViewModel?.followUser(uid, FollowOpFrom.ROOM_DETAIL)
            ?.observe(viewLifecycleOwner, Observer(RoomOnlineUserFragmentFollowUserClosure))
    }

    private fun unfollowUser(uid: Long) {
        followViewModel?.unfollowUser(uid, FollowOpFrom.ROOM_DETAIL)
            ?.observe(viewLifecycleOwner, Observer(RoomOnlineUserFragmentUnfollowUserClosure))
    }

    private fun search() {
        // Surrounding spaces are trimmed, so an input of "  " counts as empty and leaves the list
        // unchanged.
        val key = binding.etSearch.text.toString().trim()
        if (key.isEmpty()) {
            ToastUtil.showToast(com.lanlatix.alrivio.R.string.common_input_empty)
            return
        }
        binding.iconCancelClose.visibility = View.VISIBLE

        // Match by short id or good id; a member whose row has not loaded yet is a placeholder
        // without them, so the members' details are asked first.
        memberViewModel.getRoomMembersInfo(members.map { it.uid }.toSet()).observe(viewLifecycleOwner) { result ->
            val infos = (result as? Resource.Success)?.data.orEmpty()
            // Matching is by exact string equality, not by prefix: with key "1234", a member whose
            // shortId is 1234 matches and one whose shortId is 12345 does not. If the info request
            // does not succeed, infos is empty and the members' current data is used.
            val searchResult = members.map { infos[it.uid] ?: it }.filter {
                it.shortId.toString() == key || it.goodIdInfo?.goodId?.toString() == key
            }

            if (searchResult.isEmpty()) {
                showSearchEmpty()
            } else {
                adapter.submitList(searchResult)
            }
        }
    }

    /**
     * Hides the cancel icon and shows the full list again; the search text is left as it is.
     */
    internal fun finishSearch() {
        binding.iconCancelClose.visibility = View.GONE
        adapter.submitList(members)
    }

    private fun showSearchEmpty() {
        val list = mutableListOf<PlayCenterItem>()
        // A single SearchEmptyItem row, drawn by the SearchEmptyItemBinder registered in
        // initViews.
        list.add(SearchEmptyItem)
        adapter.submitList(list)
    }

    private fun updateMemberCount(number: Int) {
        // The number is formatted into the room_online_member_count string.
        binding.tvOnlineCount.text = ResourceUtils.getString(R.string.room_online_member_count, number)
    }

    /**
     * Called after every change to members so that the count and the rows always show the same
     * list.
     */
    private fun notifyMembersChanged() {
        updateMemberCount(members.size)
        adapter.submitList(members)
    }

    override fun onFollowClick(uid: Long) {
        super<RoomMemberController>.onFollowClick(uid)
        // A uid with no cached follow state is ignored, so tapping follow does nothing until its
        // state is known.
        val followed = followedMap[uid] ?: return
        if (followed) {
            // 已关注，变成+关注
            unfollowUser(uid)
            RoomInfoStatEvent.reportBtnClick(RoomInfoStatEvent.Btn.UN_FOLLOWING)
        } else {
            // 未关注，变成已关注
            followUser(uid)
            RoomInfoStatEvent.reportBtnClick(RoomInfoStatEvent.Btn.FOLLOWING)
        }
    }

    companion object {
        const val TAG = "RoomOnlineUserFragment"
    }

}
