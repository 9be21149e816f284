/*
 * Bottom-sheet dialog for picking people to invite to a single PK. loadData requests room members,
 * and observeViewModel fills the main list with everyone except the current user. Entering IDs and
 * pressing Enter replaces that list with search results, and finishSearch restores the saved room
 * list and re-syncs its check marks. The two adapters share selection state: row taps add or
 * remove entries in the horizontal selected strip and flip isSelected. The confirm button sends
 * the selected uids with selectedPKTime to the view model.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.pk.data.SinglePKEmptyType
import com.lanlatix.alrivio.pk.singlepk.adapter.InviteSinglePKUserItemViewBinder
import com.lanlatix.alrivio.pk.singlepk.adapter.SinglePKEmptyItemViewBinder
import com.lanlatix.alrivio.pk.singlepk.adapter.SinglePKSelectedUserViewBinder
import com.lanlatix.alrivio.pk.stat.SinglePKStatEvent
import com.lanlatix.alrivio.pk.viewmodel.SinglePKViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.data.RoomMember
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import app.settings.Result2 as Resource
import common.fastLazy as lazyFast
import inject.hideKeyboard
import pklistener.InvitePKUserClickListener
import pklistener.SelectedPKUserClickListener
import com.lanlatix.alrivio.module.room.data.DiffableItem as ContributionItem
import pkdata.PKUserItem
import listitem.SinglePKEmptyItem
import roomproto.RoomMemberConverter
import toast.ToastUtil
import viewutil.hide
import viewutil.visible

class InviteSinglePKDialog : BottomDialogFragment(com.lanlatix.alrivio.pk.R.layout.dialog_invite_single_pk), InvitePKUserClickListener, SelectedPKUserClickListener {
    internal val binding by viewBinding(InviteSinglePKDialogBindingClosure2)
    /**
     * Nullable, and every use goes through a safe call, so a search does nothing when no profile
     * view model is obtained.
     */
    private val profileViewModel: ProfileViewModel? by lazyFast { ProfileManager.obtainProfileViewModel(this) }
    private val listAdapter: MultiTypeListAdapter<ContributionItem> by lazyFast(InviteSinglePKDialogListAdapterClosure2)
    private val selectedListAdapter: MultiTypeListAdapter<ContributionItem> by lazyFast(InviteSinglePKDialogSelectedListAdapterClosure2)
    private val singlePKViewModel: SinglePKViewModel by viewModels(factoryProducer = InviteSinglePKDialogSinglePKViewModelClosure2)
    private val rooMemberViewModel: RoomMemberViewModel? by lazyFast {
        RoomManager.getRoomMemberViewModel(this)
    }

    /**
     * Latest room-member list without the current user, replaced on each successful member result.
     */
    private var members: List<RoomMember> = emptyList()

    /**
     * Snapshot of the room list shown before searching, which finishSearch resubmits; it stays
     * empty until the first successful non-empty member result.
     */
    private var displayListData = mutableListOf<ContributionItem>()

    /**
     * Public, defaults to 0, and is passed unchanged to inviteSinglePK on confirm.
     */
    var selectedPKTime = 0

    /**
     * Splits on ';' and drops pieces that don't parse as Long, e.g. "12;ab; 34;56" gives [12, 56],
     * since " 34" keeps its leading space and fails toLongOrNull.
     */
    private fun getSidList(str: String): List<Long> {
        return str.split(";").mapNotNull { it.toLongOrNull() }
    }

    private fun search() {
        val str = binding.editSearch.text.toString().trim()
        if (str.isEmpty()) {
            ToastUtil.show(ResourceUtils.getString(R.string.common_input_empty))
            return
        }
        val list = ArrayList<ContributionItem>()
        val sidList = getSidList(str) as ArrayList<Long>
        // The clear button appears as soon as a search starts and is hidden again by finishSearch.
        binding.clearBtn.visibility = View.VISIBLE
        profileViewModel?.getUsersInfoBySids(
            sidList,
            setOf(UserAttr.Basic),
            FromScene.SCENE_USER_PK.scene
        )?.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    val usersList = ArrayList<UserInfo>()
                    result.data.forEach {
                        // The current user is filtered out, so searching only your own ID ends in
                        // the empty state.
                        if (it.uid != ProfileManager.getMyUid())
                            usersList.add(it)
                    }

                    if (usersList.isEmpty()) {
                        showSearchEmpty()
                        return@observe
                    }
                    // Uids already in the selected strip, so search results that were picked
                    // earlier show as checked.
                    val isSelectedMap = selectedListAdapter.getItems().map {
                        if (it is PKUserItem) {
                            it.member.uid
                        } else {
                            0L
                        }
                    }
                    val memberList = usersList.map { info ->
                        PKUserItem(
                            RoomMemberConverter.toRoomMember(info),
                            isSelected = isSelectedMap.contains(info.uid),
                            isInRoom = RoomManager.isMember(listOf(info.uid))
                        )
                    }
                    list.addAll(memberList)
                    // Hides the in-room section because the list now shows search results rather
                    // than room members.
                    binding.inRoomCl.hide()
                    listAdapter.submitList(list)
                }
                is Resource.Failure -> {
                    // A failed lookup shows the same placeholder as a search with no results.
                    showSearchEmpty()
                }
                else -> {}
            }
        }
    }

    /**
     * Replaces the whole main list with a single SearchEmpty placeholder item.
     */
    private fun showSearchEmpty() {
        val list = mutableListOf<ContributionItem>()
        binding.inRoomCl.hide()
        list.add(SinglePKEmptyItem(SinglePKEmptyType.SearchEmpty))
        listAdapter.submitList(list)
    }

    private fun updateSelectOverBtn() {
        // Called after each selection change, so the button is enabled only while at least one
        // user is selected.
        binding.btnSelectOver.isEnabled = selectedListAdapter.size > 0
    }

    override fun initViews() {
        super.initViews()
        // The dialog itself is passed to the binders as the listener, so item clicks come back to
        // onUserClick and onSelectedUserClick.
        listAdapter.register(PKUserItem::class.java, InviteSinglePKUserItemViewBinder(this))
        listAdapter.register(SinglePKEmptyItem::class.java, SinglePKEmptyItemViewBinder())
        selectedListAdapter.register(PKUserItem::class.java, SinglePKSelectedUserViewBinder(this))
        binding.listContent.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        binding.selectedMemberList.apply {
            adapter = selectedListAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        binding.editSearch.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Acting only on ACTION_UP makes one Enter press search once instead of on both
                // down and up, and returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    v.hideKeyboard()
                    search()
                    return true
                }
                return false
            }
        })
        binding.editSearch.addTextChangedListener(SearchTextWatcher(this))
        binding.cancel.setOnClickListener {
            binding.editSearch.setText("")
        }

        binding.clearBtn.setOnClickListener {
            binding.editSearch.setText("")
        }

        binding.btnSelectOver.setOnClickListener {
            SinglePKStatEvent.reportBtnClick(SinglePKStatEvent.Btn.OpenPK)
            // The click is reported before this check, so it is logged even when the invite is not
            // sent.
            if (LevelManager.showBreakInvisibleDialog()) return@setOnClickListener
            // A set, so a uid appearing twice in the strip is sent once.
            val selectedList = mutableSetOf<Long>()
            selectedListAdapter.getItems().forEach {
                if (it is PKUserItem) {
                    selectedList.add(it.member.uid)
                }
            }
            singlePKViewModel.inviteSinglePK(selectedPKTime, selectedList)
                .observe(viewLifecycleOwner, InviteSinglePKDialogInitViewsClosure7x2(this))
        }

        binding.btnCreateSinglePk.setOnClickListener {
            (AppUtil.activity as? FragmentActivity)?.supportFragmentManager?.let { fm ->
                Router.getFragment<BaseDialogFragment>("/pk/create_single_pk")?.show(fm)
                // Runs only when an activity with a fragment manager is found, and it dismisses
                // even if the routed fragment was null.
                dismiss()
            }
        }

        binding.root.setOnClickListener {
            it.hideKeyboard()
        }
    }

    override fun loadData() {
        super.loadData()
        // Only triggers the fetch; the result arrives through getMemberList, which
        // observeViewModel observes.
        rooMemberViewModel?.getRoomMembers()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        rooMemberViewModel?.getMemberList()?.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    val data = result.data
                    val tempMembers = ArrayList<RoomMember>()
                    data.forEach {
                        // Room members other than the current user become the default list, sorted
                        // by SelectedFirstComparator, on-mic members first.
                        if (it.uid != ProfileManager.getMyUid()) {
                            tempMembers.add(it)
                        }
                    }
                    members = tempMembers
                    // An empty result clears the visible list but leaves displayListData as it
                    // was.
                    if (members.isEmpty()) {
                        listAdapter.submitList(emptyList())
                        return@observe
                    }
                    // Mic uids drive both the sort order and each row's isInRoom flag.
                    val roomMemberUids = RoomManager.getMicUids()
                    val list = ArrayList<ContributionItem>()
                    val pkMembers = members.sortedWith(SelectedFirstComparator(roomMemberUids))
                    binding.inRoomCl.visible()
                    val memberList = pkMembers.map { member ->
                        PKUserItem(member, isSelected = false, isInRoom = roomMemberUids.contains(member.uid))
                    }
                    list.addAll(memberList)
                    // Kept so finishSearch can restore this list after a search.
                    displayListData = list
                    listAdapter.submitList(list)
                }
                is Resource.Failure -> {}
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    internal fun finishSearch() {
        binding.clearBtn.visibility = View.GONE
        binding.inRoomCl.visible()
        // Flags are rewritten in place on the saved items before resubmitting, e.g. a user picked
        // from search results shows checked once the room list returns.
        val selectedUids = selectedListAdapter.getItems().mapNotNull { (it as? PKUserItem)?.member?.uid }
        displayListData.forEach {
            if (it is PKUserItem) {
                it.isSelected = selectedUids.contains(it.member.uid)
            }
        }
        listAdapter.submitList(displayListData)
    }


    override fun onSelectedUserClick(data: PKUserItem) {
        // Matching below is by uid rather than identity, because the tapped strip item may come
        // from search results while the main list holds room rows.
        selectedListAdapter.removeItem(data)
        // 处理未选中列表
        listAdapter.getItems().forEachIndexed { index, it ->
            if (it is PKUserItem && it.member.uid == data.member.uid) {
                it.isSelected = false
                listAdapter.notifyItemChanged(index)
            }
        }
        updateSelectOverBtn()
    }

    override fun onUserClick(data: PKUserItem) {
        // Finds the strip entry by uid, not by object identity.
        val selectedUser = selectedListAdapter.getItems().find { it is PKUserItem && it.member.uid == data.member.uid } as? PKUserItem
        // Uses the flag before the toggle below, e.g. an unchecked row is added to the front of
        // the strip and the loop then sets it to true.
        if (data.isSelected) {
            selectedUser?.let {
                selectedListAdapter.removeItem(it)
            }
        } else {
            selectedListAdapter.addFirst(data)
        }
        // Flips every row with the same uid, including data itself when it belongs to this
        // adapter's list.
        listAdapter.getItems().forEachIndexed { index, it ->
            if (it is PKUserItem && it.member.uid == data.member.uid) {
                it.isSelected = !it.isSelected
                listAdapter.notifyItemChanged(index)
            }
        }
        updateSelectOverBtn()
        if (selectedListAdapter.size > 0) {
            // New picks are added first, so scrolling to 0 keeps the latest one visible.
            binding.selectedMemberList.scrollToPosition(0)
        }
    }

    override fun getMemberInfo(uid: Long, callback: (RoomMember?) -> Unit) {
        // The callback runs when the returned LiveData emits, and nothing happens when there is no
        // room member view model.
        rooMemberViewModel?.getRoomMemberInfo(uid, GetProfileScene.ROOM_INVITE_SINGLE_PK)
            ?.observe(viewLifecycleOwner, InviteSinglePKDialogGetMemberInfoClosure(callback))
    }

}
