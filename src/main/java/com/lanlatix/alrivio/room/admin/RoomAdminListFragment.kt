/*
 * Shows a bottom-sheet list of the room's admins, where the user can add admins through a user
 * search or remove them from a row. The fragment keeps the admin uids in one mutable list. It
 * fills that list in loadData from the joined room info. Every change goes through submitList,
 * which redraws the count text, the adapter rows and the empty view together. Adding and removing
 * both wait for a view-model result, observed on the view lifecycle, before they change the list.
 * Rows call back into this fragment to get member info and roles and to report clicks.
 */
package com.lanlatix.alrivio.room.admin

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.data.RoomMember
import com.lanlatix.alrivio.room.databinding.FragmentRoomAdminListBinding
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import com.lanlatix.alrivio.search.SearchUsersResultLifecycleObserver
import member.RoomMemberController
import toast.ToastUtil
import com.lanlatix.alrivio.module.room.data.DiffableItem as PlayCenterItem
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource
import common.fastLazy
import binder.PlayCenterItemBinder

/**
 * The fragment is passed as both arguments of RoomAdminItemViewBinder in initViews, so each row
 * reaches member info, roles, clicks and removal through these overrides.
 */
class RoomAdminListFragment : BottomDialogFragment(R.layout.fragment_room_admin_list), RoomMemberController,
    RoomAdminCallbacks {

    companion object {
        private const val MAX_ADMIN_COUNT = 20
        private const val TAG = "RoomAdminListFragment"
    }

    override val fgTag: String
        get() = TAG
    private val binding: FragmentRoomAdminListBinding by viewBinding { FragmentRoomAdminListBinding.bind(it) }
    private val listAdapter: MultiTypeListAdapter<PlayCenterItem> by fastLazy {
        MultiTypeListAdapter<PlayCenterItem>(PlayCenterItemBinder())
    }

    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }
    private val attrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    /**
     * This is built lazily because it needs requireActivity(), so it must not be touched before
     * the fragment is attached. initViews registers it on the view lifecycle before any search can
     * be launched.
     */
    private val searchUsersObserver by fastLazy {
        object : SearchUsersResultLifecycleObserver(requireActivity().activityResultRegistry) {
            override fun onUidsResult(uidList: List<Long>) {
                onSearchUserResult(uidList)
            }
        }
    }

    private fun onSearchUserResult(list: List<Long>) {
        if (list.isEmpty()) return
        // The limit is checked against the picks that are not admins yet. Example: 18 admins and
        // 3 picks, one of them already an admin, is accepted, since 20 - 18 = 2 is not below 2.
        if (MAX_ADMIN_COUNT - adminUidList.size < list.count { !adminUidList.contains(it) }) {
            ToastUtil.showToast(
                ResourceUtils.getString(
                    R.string.room_add_admin_limit_tip,
                    MAX_ADMIN_COUNT
                )
            )
            return
        }
        // Uids that are already admins are dropped, so no duplicates are sent. If every pick was
        // already an admin, no request is made.
        val result = list.filter { !adminUidList.contains(it) }.toList()
        if (result.isEmpty()) return
        // Only the uids returned in addedList are appended, so a partial success adds just those.
        // An empty result is shown as a generic error.
        memberViewModel.addRoomAdmins(result).observe(viewLifecycleOwner) { addedList ->
            if (addedList.isNotEmpty()) {
                adminUidList.addAll(addedList)
                submitList()
            } else {
                ToastUtil.showError(Resource.Failure(ErrorInfo()))
            }
        }
    }

    /**
     * This list is the only source for the displayed rows and the count. Loaded admins come first
     * and new ones are appended after them.
     */
    private val adminUidList = mutableListOf<Long>()

    private fun submitList() {
        binding.adminNumText.text = ResourceUtils.getString(R.string.room_admin_num, adminUidList.size, MAX_ADMIN_COUNT)
        // Each row is built from its uid alone. A row fetches its full details later through
        // getMemberInfo.
        listAdapter.submitList(adminUidList.map { RoomMember.createDefault(it) })
        updateEmptyView()
    }

    private fun updateEmptyView() {
        if (adminUidList.isEmpty()) {
            binding.emptyView.setupContent(
                com.lanlatix.alrivio.R.drawable.commonui_people_empty_ic,
                R.string.room_admin_empty
            )
        } else binding.emptyView.hide()
    }

    override fun getMemberInfo(uid: Long, callback: (RoomMember?) -> Unit) {
        memberViewModel.getRoomMemberInfo(uid, GetProfileScene.ROOM_ADMIN_LIST).observe(viewLifecycleOwner) {
            // Any result other than Success reaches the callback as null.
            callback(if (it is Resource.Success) it.data else null)
        }
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(RoomMember::class.java, RoomAdminItemViewBinder(this, this))
        binding.adminNumText.text = ResourceUtils.getString(R.string.room_admin_num, 0, MAX_ADMIN_COUNT)
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
        binding.addAdminButton.setOnClickListener {
            // This first check only blocks the search when every slot is taken. Picks that would
            // overflow the remaining slots are caught in onSearchUserResult.
            if (adminUidList.size >= MAX_ADMIN_COUNT) {
                ToastUtil.showToast(
                    ResourceUtils.getString(
                        R.string.room_add_admin_limit_tip,
                        MAX_ADMIN_COUNT
                    )
                )
                return@setOnClickListener
            }
            searchUsersObserver.launchSearch(1, ResourceUtils.getString(R.string.room_add_admin_tip, MAX_ADMIN_COUNT))
        }
        viewLifecycleOwner.lifecycle.addObserver(searchUsersObserver)
        updateEmptyView()
    }

    override fun loadData() {
        super.loadData()
        adminUidList.run {
            // If there is no joined room info, the list stays empty and the empty view is shown.
            addAll(attrViewModel.getJoinedRoomInfo()?.adminList ?: emptyList())
        }
        submitList()
    }

    override fun onMemberClick(member: RoomMember) {
        activity?.let {
            Router.build(it, "/userProfile")
                .withLong("extra_uid", member.uid)
                .start()
        }
    }

    override fun onRemoveAdmin(uid: Long) {
        // A toast is shown for either outcome. The list changes only on Success, and then every
        // entry with that uid is removed.
        memberViewModel.delRoomAdmin(uid).observe(viewLifecycleOwner) { rlt ->
            ToastUtil.showResult(rlt)
            if (rlt is Resource.Success) {
                adminUidList.removeAll {
                    it == uid
                }
                submitList()
            }
        }
    }

    /**
     * The role is read synchronously from the view model. No request is observed here.
     */
    override fun getMemberRole(uid: Long): MemberRoomRole {
        return memberViewModel.getRoomRole(uid)
    }
}
