/*
 * Shows the room's online members in a vertical list and lets the user search them by short ID or
 * good ID, open a member's detail dialog, kick a member or report one. The `members` field holds
 * the last full list: each successful refresh or kick updates it and resubmits it, and clearing
 * the search text puts it back on screen, while a search submits either a filtered copy or a
 * single empty-result row. The fragment is also the controller, anchor listener and medal lister
 * passed to each member row binder. It answers their role, info, anchor and medal queries by
 * observing view-model LiveData.
 */
package com.lanlatix.alrivio.room.ludo.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import app.anchor.service.AnchorService as AnchorViewModel2
import com.lanlatix.alrivio.module.medal.MedalModule
import medal.view.MedalItem
import app.profile.repository.ProfileRepository as MedalViewModel2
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
import com.lanlatix.alrivio.room.databinding.FragmentGameRoomOnlineUserBinding
import com.lanlatix.alrivio.room.member.RoomMemberInfoFragment
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import decoration.SpaceItemDecoration2
import eh.MedalListLister
import member.RoomMemberController
import inject.InputMethodUtils
import com.lanlatix.alrivio.module.anchor.AnchorModule
import anchorinfo.AnchorInfoListener
import com.lanlatix.alrivio.module.room.data.DiffableItem as PlayCenterItem
import toast.ToastUtil
import app.settings.Result2 as Resource2
import common.fastLazy
import binder.PlayCenterItemBinder
import density.DensityUtils
import viewutil.ViewVisibilityUtils
import emptyview.SearchEmptyItemBinder
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import com.lanlatix.frame.aab.util.ResourceUtils

/**
 * Implements the three row callback interfaces itself, so the member binder can ask it about
 * roles, profiles, anchor status and medals.
 */
class GameRoomOnlineUserFragment : BaseFragment(R.layout.fragment_game_room_online_user),
    RoomMemberController, AnchorInfoListener, MedalListLister {

    companion object {
        const val TAG = "GameRoomOnlineUserFragment"
    }


    private val binding by viewBinding(FragmentGameRoomOnlineUserBinding::bind)
    /**
     * One adapter serves every state; its list is swapped between the full members, search hits
     * and the single empty-result item.
     */
    private val adapter by fastLazy { MultiTypeListAdapter<PlayCenterItem>(PlayCenterItemBinder()) }

    private val memberViewModel by viewModels<RoomMemberViewModel>(factoryProducer = GameRoomOnlineUserFragmentMemberViewModelClosure2)
    /**
     * Nullable; when the module returns null, checkIsAnchor skips its observation.
     */
    private val anchorViewModel: AnchorViewModel2? by fastLazy { AnchorModule.getAnchorViewModel(this) }
    /**
     * Nullable; when the module returns null, getMedalList starts no request and its callback is
     * not called.
     */
    private val medalViewModel: MedalViewModel2? by fastLazy { MedalModule.obtainMedalViewModel(requireActivity()) }

    /**
     * Unfiltered source list; searches read it but never change it, so ending a search can
     * resubmit it directly.
     */
    private val members = mutableListOf<RoomMember>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RoomInfoStatEvent.reportShow()
    }

    override fun initViews() {
        super.initViews()
        binding.memberRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The same fragment instance is passed three times, once for each callback interface the
        // binder needs.
        adapter.register(RoomMember::class.java, MemberDetailInfoViewBinder(this, this, this, true))

        adapter.register(SearchEmptyItem::class.java, SearchEmptyItemBinder(true))

        binding.memberRv.adapter = adapter
        binding.memberRv.addItemDecoration(SpaceItemDecoration2(DensityUtils.dpToPx(8f)))
        // Reacts only to the key-up of Enter, so one press runs one search; returning true
        // consumes that event.
        binding.searchEt.setOnKeyListener { view, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) {
                InputMethodUtils.hideSoftInput(view)
                search()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        // The watcher only updates the clear button and icon, and restores the list when emptied;
        // typing alone never runs a search.
        binding.searchEt.addTextChangedListener(SearchTextWatcher(this))
        binding.clearBtn.setOnClickListener {
            // Setting empty text fires the watcher's afterTextChanged, which restores the full
            // list and hides this button.
            binding.searchEt.setText("")
        }
    }

    private fun search() {
        // Trimmed, so a keyword of only spaces counts as empty and is rejected below.
        val keyword = binding.searchEt.text.toString().trim()
        if (keyword.isEmpty()) {
            toast.ToastUtil.show(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_input_empty))
            return
        }
        // A member whose row has not loaded yet is a placeholder without IDs, so the members'
        // details are asked first.
        memberViewModel.getRoomMembersInfo(members.map { it.uid }.toSet()).observe(viewLifecycleOwner) { result ->
            val infos = (result as? Resource2.Success)?.data.orEmpty()
            val searchRet = mutableListOf<PlayCenterItem>()
            // Prefers the freshly loaded info per uid and keeps the original member when none came
            // back.
            members.map { infos[it.uid] ?: it }.forEach {
                val goodId = it.goodIdInfo
                // Exact string match only: keyword "1234" matches shortId 1234 or goodId 1234, but
                // not 12345.
                if (it.shortId.toString() == keyword || (goodId != null && goodId.goodId.toString() == keyword)) {
                    searchRet.add(it)
                }
            }
            // An empty result shows the empty-state row instead of an empty list, so the user sees
            // that nothing matched.
            if (searchRet.isEmpty()) {
                showSearchEmpty()
            } else {
                adapter.submitList(searchRet)
            }
        }
    }

    private fun showSearchEmpty() {
        val data = mutableListOf<PlayCenterItem>().apply {
            add(SearchEmptyItem)
        }
        adapter.submitList(data)
    }

    /**
     * Only afterTextChanged is written here; the other TextWatcher callbacks go to the no-op
     * proxy.
     */
    private class SearchTextWatcher(private val fragment: GameRoomOnlineUserFragment) :
        TextWatcher by fragment.noOpDelegate() {

        override fun afterTextChanged(s: Editable) {
            val txt = s.toString().trim()
            // An empty field ends the search by resubmitting the full list and switches back to
            // the hint icon.
            if (txt.isEmpty()) {
                fragment.finishSearch()
                ViewVisibilityUtils.hide(fragment.binding.clearBtn)
                fragment.binding.searchIv.setImageResource(R.drawable.room_game_search_32_ic_hint)
            } else {
                ViewVisibilityUtils.show(fragment.binding.clearBtn)
                fragment.binding.searchIv.setImageResource(R.drawable.room_game_search_32_ic)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Only Success replaces the list; other states leave the current rows and count untouched.
        memberViewModel.getRoomMembersLiveData().observe(viewLifecycleOwner) { res ->
            if (res is Resource2.Success) {
                // Contents are replaced in place, so the field stays the same list object used by
                // search and finishSearch.
                members.clear()
                members.addAll(res.data)

                notifyMembersChanged()
            }
        }
    }

    override fun isRoomAdmin(uid: Long): Boolean {
        return memberViewModel.isAdmin(uid)
    }

    override fun isRoomOwner(uid: Long): Boolean {
        return memberViewModel.isOwner(uid)
    }

    override fun onMemberClick(member: RoomMember) {
        val bundle = Bundle()
        // The dialog reads the member id from the "extra_uid" argument.
        bundle.putLong("extra_uid", member.uid)
        val f =
            RoomMemberInfoFragment::class.java.newInstance() as BaseDialogFragment

        f.arguments = bundle
        f.show(childFragmentManager)
    }

    override fun onKickOutClick(member: RoomMember) {
        // The loading state stays up until the kick result arrives, then is dismissed whatever the
        // outcome.
        showLoading()
        memberViewModel.kickOutRoom(member.uid).observe(viewLifecycleOwner) { res ->
            dismissLoading()
            if (res is Resource2.Success) {
                // Removes only the first entry with that uid; if none is found, the list and count
                // are still resubmitted.
                val first = members.firstOrNull { it.uid == member.uid }
                if (first != null) {
                    members.remove(first)
                }
                notifyMembersChanged()
            } else if (res is Resource2.Failure) {
                // An anti-kick error is shown as a dialog with its message and no cancel button;
                // other failures go to an error toast.
                if (res.error is RoomCantKickAntiKickError) {
                    CommonDialog.CommonDialogBuilder().setMessage(res.error.msg)
                        .setShowDefaultCancel(false).build().show(childFragmentManager)
                } else {
                    ToastUtil.showError(res)
                }
            }
        }
    }


    /**
     * Starts the ranked member request for this room.
     */
    override fun loadData() {
        super.loadData()
        memberViewModel.getRankBoardRoomMembers()
    }

    /**
     * Keeps the header count and the list in step by updating both from the same list.
     */
    private fun notifyMembersChanged() {
        updateMemberCount(members.size)
        adapter.submitList(members)
    }

    override fun onReportClick(uid: Long) {
        // Runs the interface's default handling first, then files a report marked as coming from
        // the room member list.
        super<RoomMemberController>.onReportClick(uid)
        profileManager().reportUser(uid, ReportFrom.ROOM_DETAIL_MEMBER, ReportType.OTHER)
    }

    private fun updateMemberCount(count: Int) {
        binding.memberCountTv.text =
            ResourceUtils.getString(R.string.room_online_member_count, count)
    }

    override fun getMemberRole(uid: Long): MemberRoomRole {
        return memberViewModel.getRoomRole(uid)
    }

    override fun getMemberInfo(uid: Long, callback: (RoomMember?) -> Unit) {
        memberViewModel.getRoomMemberInfo(uid, GetProfileScene.ROOM_ONLINE_LIST)
            .observe(viewLifecycleOwner, Observer(GameRoomOnlineUserFragmentGetMemberInfoClosure(callback)))
    }

    override fun checkIsAnchor(callback: (Boolean) -> Unit) {
        super<AnchorInfoListener>.checkIsAnchor(callback)
        // Observed with the fragment itself as lifecycle owner, not the view lifecycle used
        // elsewhere.
        anchorViewModel?.observeIsAnchor()?.observe(this, Observer(GameRoomOnlineUserFragmentCheckIsAnchorClosure(callback)))
    }

    override fun getMedalList(
        type: Int,
        medalIds: List<Long>,
        callback: (List<MedalItem>?) -> Unit
    ) {
        // Answers null at once when the fragment is no longer alive, so the caller is not left
        // waiting and no observer is bound to a dead view.
        if (!isAlive()) {
            callback(null)
            return
        }
        medalViewModel?.observeGiftWishes(0, type, medalIds)
            ?.observe(viewLifecycleOwner, Observer(GameRoomOnlineUserFragmentGetMedalListClosure(callback)))
    }

    /**
     * Every TextWatcher method returns void, so a handler that does nothing and returns nothing
     * covers all three callbacks.
     */
    private object NoOpInvocationHandler : InvocationHandler {

        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {
        }
    }

    // Proxy whose callbacks do nothing, so a watcher only overrides what it needs.
    private fun noOpDelegate(): TextWatcher {
        val javaClass = TextWatcher::class.java
        return Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf<Class<*>>(javaClass),
            NoOpInvocationHandler
        ) as TextWatcher
    }

    private fun finishSearch() {
        // Shows the unfiltered members again after a search.
        adapter.submitList(members)
    }
}
