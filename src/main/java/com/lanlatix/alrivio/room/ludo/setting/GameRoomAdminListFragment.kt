/*
 * Shows a room's admin list in a bottom dialog and lets the user add or remove admins. The uids
 * live in adminUidList, which loadData seeds from the joined room info. Added uids come from a
 * user search opened by the add button and are sent to memberViewModel; only the uids it reports
 * as added join the list. Removals come from the row binder's RoomAdminCallbacks and drop the uid
 * only after the delete succeeds. Every change goes through submitList, which rebuilds the rows,
 * the count label and the empty view from adminUidList.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import binder.PlayCenterItemBinder
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.admin.RoomAdminCallbacks
import com.lanlatix.alrivio.room.admin.RoomAdminItemViewBinder
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.data.RoomMember
import com.lanlatix.alrivio.room.databinding.FragmentGameRoomAdminListBinding
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import com.lanlatix.alrivio.search.SearchUsersResultLifecycleObserver
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource2
import common.fastLazy
import member.RoomMemberController
import com.lanlatix.alrivio.module.room.data.DiffableItem as PlayCenterItem
import toast.ToastUtil

class GameRoomAdminListFragment :
    BottomDialogFragment(R.layout.fragment_game_room_admin_list),
    RoomMemberController,
    RoomAdminCallbacks {

    override val fgTag: String = TAG

    private val binding by viewBindings(FragmentGameRoomAdminListBinding::bind)
    private val listAdapter by fastLazy { MultiTypeListAdapter<PlayCenterItem>(PlayCenterItemBinder()) }

    private val memberViewModel by viewModels<RoomMemberViewModel>(factoryProducer = { RoomViewModelFactory() })
    private val attrViewModel by viewModels<RoomAttrViewModel>(factoryProducer = { RoomViewModelFactory() })
    /**
     * Built lazily because requireActivity() throws until the fragment is attached. It passes the
     * picked uids straight to onSearchUserResult.
     */
    private val searchUsersObserver by fastLazy {
        object : SearchUsersResultLifecycleObserver(requireActivity().activityResultRegistry) {
            override fun onUidsResult(uidList: List<Long>) {
                onSearchUserResult(uidList)
            }
        }
    }

    /**
     * This is the only source for the count label, the rows and both cap checks. submitList
     * rebuilds the rows from it in full each time.
     */
    private val adminUidList = mutableListOf<Long>()

    companion object {
        private const val TAG = "GameRoomAdminListFragment"
        // The cap is checked twice: once before the search opens and again on the search result,
        // since a multi-pick can still overflow it.
        private const val MAX_ADMIN_COUNT = 20
    }

    override fun initViews() {
        super.initViews()
        // The fragment is passed as both callbacks, so rows read roles and profiles, and report
        // clicks and removals, through the overrides below.
        listAdapter.register(RoomMember::class.java, RoomAdminItemViewBinder(this, this, true))
        binding.tvAdminNum.text = ResourceUtils.getString(R.string.room_admin_num, 0, MAX_ADMIN_COUNT)
        val recyclerView = binding.rvAdmin
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = listAdapter
        binding.btnAddAdmin.setOnClickListener {
            // At 20 admins the limit toast is shown and the search is never opened.
            if (adminUidList.size >= MAX_ADMIN_COUNT) {
                ToastUtil.showText(ResourceUtils.getString(R.string.room_add_admin_limit_tip, MAX_ADMIN_COUNT))
            } else {
                searchUsersObserver.launchSearch(1, ResourceUtils.getString(R.string.room_add_admin_tip, MAX_ADMIN_COUNT))
            }
        }
        viewLifecycleOwner.lifecycle.addObserver(searchUsersObserver)
        binding.emptyView.setTitleColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF984A00))

        updateEmptyView()
    }

    override fun loadData() {
        super.loadData()
        val roomInfo = attrViewModel.getJoinedRoomInfo()
        // Appends to whatever the list already holds. A null room or a null admin list leaves it
        // unchanged, so the empty state stays shown.
        roomInfo?.adminList?.let { adminUidList.addAll(it) }
        submitList()
    }

    internal fun onSearchUserResult(list: List<Long>) {
        if (list.isEmpty()) {
            return
        }
        val leftNum = MAX_ADMIN_COUNT - adminUidList.size
        // Rejects the whole selection when it would overflow the cap, without trimming it. Only
        // uids not already in the list count here, so with 19 admins, picking one existing and one
        // new uid (1 <= 1) is accepted.
        if (leftNum < list.count { uid -> !adminUidList.contains(uid) }) {
            ToastUtil.showText(ResourceUtils.getString(R.string.room_add_admin_limit_tip, MAX_ADMIN_COUNT))
            return
        }
        // Drops uids that are already admins. A selection made only of existing admins therefore
        // stops at the empty check and sends no request.
        val subList = list.filter { uid ->
            !adminUidList.contains(uid)
        }
        if (subList.isEmpty()) {
            return
        }
        // Each call observes its own result. An empty result is treated as a failure and shown as
        // a generic error toast, with no list change.
        memberViewModel.addRoomAdmins(subList).observe(viewLifecycleOwner) { addedList ->
            if (addedList.isNotEmpty()) {
                adminUidList.addAll(addedList)
                submitList()
            } else {
                ToastUtil.showFailure(Resource2.Failure(ErrorInfo()))
            }
        }
    }

    private fun submitList() {
        binding.tvAdminNum.text = ResourceUtils.getString(R.string.room_admin_num, adminUidList.size, MAX_ADMIN_COUNT)
        // Rows are built from uids alone through createDefault, so the list holds no other member
        // data.
        val list = adminUidList.map {
            RoomMember.createDefault(it)
        }
        listAdapter.submitList(list)
        updateEmptyView()
    }

    private fun updateEmptyView() {
        if (adminUidList.isEmpty()) {
            binding.emptyView.setupContent(
                com.lanlatix.alrivio.R.drawable.commonui_people_empty_ic,
                R.string.room_admin_empty
            )
            return
        }
        binding.emptyView.hide()
    }

    override fun getMemberRole(uid: Long): MemberRoomRole {
        return memberViewModel.getRoomRole(uid)
    }

    override fun getMemberInfo(uid: Long, callback: (RoomMember?) -> Unit) {
        memberViewModel.getRoomMemberInfo(uid, GetProfileScene.ROOM_ADMIN_LIST).observe(viewLifecycleOwner) {
            // Any result that is not a success passes null to the callback.
            callback(if (it is Resource2.Success) it.data else null)
        }
    }

    override fun onMemberClick(member: RoomMember) {
        val activity = activity ?: return
        Router.build(activity, "/userProfile").withLong("extra_uid", member.uid).start()
    }

    override fun onRemoveAdmin(uid: Long) {
        memberViewModel.delRoomAdmin(uid).observe(viewLifecycleOwner) { result ->
            ToastUtil.showResult(result)
            if (result is Resource2.Success) {
                // Removes every copy of the uid, so duplicates left by repeated seeding are
                // cleared as well.
                adminUidList.removeAll { it == uid }
                submitList()
            }
        }
    }
}
