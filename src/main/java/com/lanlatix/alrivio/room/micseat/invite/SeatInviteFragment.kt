/*
 * Shows room members in a bottom sheet, lets the user filter them by id, and invites the tapped
 * member to the seat at micIndex. loadData asks RoomMemberViewModel for the members.
 * observeViewModel takes each Success result, drops the local user and the view model's current
 * user, keeps the rest in members and shows them. search and finishSearch swap the adapter between
 * a filtered subset and that full list. The fragment also serves as the RoomMemberController
 * handed to each row binder, so rows call back here for clicks, roles and profile info.
 */
package com.lanlatix.alrivio.room.micseat.invite

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.MicOperate
import com.lanlatix.alrivio.room.data.RoomMember
import com.lanlatix.alrivio.room.databinding.FragmentSeatInviteBinding
import com.lanlatix.alrivio.room.member.adapter.MemberInfoItemBinder
import com.lanlatix.alrivio.room.member.adapter.MemberSimpleInfoViewBinder
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import app.settings.Result2 as Resource
import common.createLazy as lazyDelegate
import java.lang.reflect.Proxy
import com.lanlatix.frame.util.hideSoftInput
import member.RoomMemberController
import toast.ToastUtil

class SeatInviteFragment : BottomDialogFragment(R.layout.fragment_seat_invite), RoomMemberController {

    companion object {
        private const val TAG = "SeatInviteFragment"
    }

    override val fgTag: String = TAG

    /**
     * Must be set before a member is tapped; while null, a tap only closes the sheet and sends no
     * invite.
     */
    var micIndex: MicIndex? = null

    private val binding by viewBinding(FragmentSeatInviteBinding::bind)

    private val adapter by lazyDelegate {
        MultiTypeListAdapter<RoomMember>(MemberInfoItemBinder())
    }

    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    private val seatViewModel by viewModels<RoomSeatViewModel> { RoomViewModelFactory() }

    /**
     * Full member list that every search filters from; it stays empty until the first Success
     * arrives, so early searches find nothing.
     */
    private var members: List<RoomMember> = emptyList()

    override fun initViews() {
        super.initViews()
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The row binder gets this fragment, so row taps reach onMemberClick, and rows read roles
        // and profile info through the controller methods.
        adapter.register(RoomMember::class.java, MemberSimpleInfoViewBinder(this))
        binding.recyclerView.adapter = adapter

        // Only the ENTER key's ACTION_UP runs a search, so one key press searches once; returning
        // true consumes the key.
        binding.etSearch.setOnKeyListener { v, keyCode, event ->
            if (
                keyCode == KeyEvent.KEYCODE_ENTER
                &&
                event.action == KeyEvent.ACTION_UP
            ) {
                hideSoftInput(v)
                search()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        // The watcher searches on every edit, so results update live; ENTER adds hiding the
        // keyboard and the empty-input toast.
        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))
        binding.rlDel.setOnClickListener {
            // Clearing the text fires afterTextChanged with an empty string, which calls
            // finishSearch to hide this button and restore the full list.
            binding.etSearch.setText("")
        }
    }

    override fun loadData() {
        super.loadData()
        memberViewModel.getRoomMembers()
    }

    override fun observeViewModel() {
        memberViewModel.getMemberList().observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                // Remove the local user and the view model's current user from the list.
                (result.data as MutableCollection<RoomMember?>).remove(
                    result.data.firstOrNull { it.uid == ProfileManager.getMyUid() }
                )
                (result.data as MutableCollection<RoomMember?>).remove(
                    result.data.firstOrNull { it.uid == memberViewModel.getCurrentUserId() }
                )
                // The removals above change result.data in place; when a uid is not found,
                // firstOrNull gives null and that removal leaves the list unchanged.
                members = result.data
                adapter.submitList(members)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onMemberClick(member: RoomMember) {
        micIndex?.also {
            seatViewModel.seatOperate(MicOperate.MIC_INVITE, it, member.uid)
        }
        // Runs whether or not an invite was sent.
        dismiss()
    }

    override fun getMemberRole(uid: Long): MemberRoomRole = memberViewModel.getRoomRole(uid)

    override fun getMemberInfo(uid: Long, callback: ((RoomMember?) -> Unit)) {
        // Each call observes a new LiveData tied to the view lifecycle; the callback gets null for
        // any non-Success result and runs again on each later emission.
        memberViewModel.getRoomMemberInfo(uid, GetProfileScene.ROOM_SEAT_INVITE).observe(viewLifecycleOwner) { result ->
            callback((result as? Resource.Success)?.data)
        }
    }

    private fun search() {
        val s = binding.etSearch.text.toString().trim()
        if (s.isEmpty()) {
            ToastUtil.showToast(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_input_empty))
            return
        }

        binding.rlDel.visibility = View.VISIBLE
        val searchList = members.filter {
            // Matching is a substring test, so "12" matches shortId 51234; a member without
            // goodIdInfo or goodId can match on shortId alone.
            it.shortId.toString().contains(s) || it.goodIdInfo?.goodId?.toString()?.contains(s) == true
        }
        if(searchList.isEmpty()) {
            showSearchEmpty()
            return
        }
        adapter.submitList(searchList)
    }

    private fun showSearchEmpty() {
        // Clears the previous results so that a search with no hits shows an empty list.
        adapter.submitList(mutableListOf())

    }

    private fun finishSearch() {
        binding.rlDel.visibility = View.GONE
        adapter.submitList(members)
    }


    // Only afterTextChanged is handled; the other callbacks go to a no-op proxy.
    class SearchTextWatcher(private val fragment: SeatInviteFragment) : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java)
    ) { _, _, _ -> } as TextWatcher) {

        // Whitespace-only text counts as empty and restores the full list, so the toast in search
        // never shows from typing.
        override fun afterTextChanged(s: Editable) {
            if (s.toString().trim().isEmpty()) {
                fragment.finishSearch()
            } else {
                fragment.search()
            }
        }
    }
}
