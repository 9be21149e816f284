/*
 * Shows a bottom sheet of room members, leaving out the current user, that can be searched by
 * short id or good id and multi-selected, then sends a Ludo game invite for the seat in micIndex.
 * loadData asks memberViewModel for the room members, and observeViewModel turns each success into
 * LudoInviteMemberItem objects held in members and shown by the adapter. Item clicks flip the
 * selection on those objects and enable the finish button while anything is selected. The finish
 * button gathers the selected uids and calls inviteJoinGame. micIndex has to be set before that
 * click, or no invite is sent.
 */
package com.lanlatix.alrivio.room.ludo.match

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.ludo.LudoManager
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.databinding.FragmentLudoGameInviteBinding
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import app.settings.Result2 as Resource2
import common.fastLazy
import decoration.SpaceItemDecoration2
import com.lanlatix.frame.util.dpToPx
import java.lang.reflect.Proxy
import com.lanlatix.frame.util.hideSoftInput
import ludoinvite.LudoInviteMemberItem
import toast.ToastUtil
import viewutil.gone
import viewutil.visible

class LudoGameInviteFragment : BottomDialogFragment(R.layout.fragment_ludo_game_invite), LudoInviteMemberItemViewBinder.OnItemClickListener {
    private val binding by viewBinding(FragmentLudoGameInviteBinding::bind)

    private val adapter by fastLazy {
        MultiTypeListAdapter<LudoInviteMemberItem>(LudoInviteMemberDiffCallback())
    }

    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    private val ludoViewModel by fastLazy {
        LudoManager.getLudoViewModel(requireActivity())
    }

    /**
     * The full, unfiltered list from the last member emission; search filters from it, and
     * finishSearch and updateFinishBtnStatus read it.
     */
    private var members: List<LudoInviteMemberItem> = emptyList()

    override fun initViews() {
        super.initViews()
        binding.backBtn.setOnClickListener {
            dismiss()
        }

        // Stays disabled until updateFinishBtnStatus sees at least one selected member.
        binding.finishBtn.isEnabled = false

        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.register(LudoInviteMemberItem::class.java, LudoInviteMemberItemViewBinder(this))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpaceItemDecoration2(8f.dpToPx()))

        // Only the key-up of Enter runs the search, so one press searches once; returning true
        // consumes that event.
        binding.searchEdit.setOnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) {
                //隐藏键盘
                hideSoftInput(view)
                search()

                true
            } else false
        }
        // Typing never filters by itself; the watcher only swaps the icons and restores the full
        // list when the text is cleared.
        binding.searchEdit.addTextChangedListener(SearchTextWatcher(this))
        binding.clearBtn.setOnClickListener {
            binding.searchEdit.setText("")
        }
        binding.finishBtn.setOnClickListener {
            // A set, so a uid is sent at most once.
            val uidSelected = mutableSetOf<Long>()
            members.forEach {
                if (it.selected) uidSelected.add(it.member.uid)
            }
            val roomId = RoomManager.getRoomId()
            // With no room id the click does nothing and the sheet stays open; with a room id but
            // no micIndex, no invite is sent but the sheet still closes.
            if (roomId != null) {
                val micIndex = micIndex
                if (micIndex != null) {
                    val rlt = ludoViewModel?.inviteJoinGame(micIndex.index, uidSelected.toList())
                    // The result is observed on the activity lifecycle, so the toast still shows
                    // after dismiss destroys the view.
                    rlt?.observe(requireActivity()) {
                        ToastUtil.showResultToast(it)
                    }
                }
                dismiss()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        memberViewModel.getRoomMembers()
    }

    override fun observeViewModel() {
        memberViewModel.getMemberList().observe(viewLifecycleOwner) {
            if (it is Resource2.Success) {
                // The current user is left out of the returned list before mapping, so nobody can
                // invite themselves.
                // A fresh list replaces members on each emission, so earlier selections and any
                // active filter are dropped.
                members = it.data.filter { member -> member.uid != ProfileManager.getMyUid() }.map { item ->
                    LudoInviteMemberItem(item)
                }
                adapter.submitList(members)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    /**
     * Hides the empty view and shows every member again, keeping the selections already made.
     */
    internal fun finishSearch() {
        showSearchEmptyView(false)
        adapter.submitList(members)
    }

    private fun search() {
        // Trimmed input that is empty only shows a toast and leaves the list as it is.
        val searchContent = binding.searchEdit.text.toString().trim()
        if (searchContent.isEmpty()) {
            ToastUtil.showToast(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_input_empty))
        } else {
            // Substring match on the digits, e.g. "12" matches shortId 3124 and goodId 120 but not
            // shortId 1302; members with no goodIdInfo can only match by shortId.
            val members = members.filter { member ->
                member.member.shortId.toString().contains(searchContent)
                    || (member.member.goodIdInfo?.let { goodId ->
                    goodId.goodId.toString().contains(searchContent)
                } == true)
            }
            // When nothing matches, the empty view is set up and the list is cleared.
            if (members.isEmpty()) {
                showSearchEmptyView(true)
            } else {
                showSearchEmptyView(false)
                adapter.submitList(members)
            }
        }
    }

    private fun showSearchEmptyView(show: Boolean) {
        if (show) {
            binding.emptyView.setSubTitleColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF984A00))
            binding.emptyView.setupContent(
                com.lanlatix.alrivio.R.drawable.commonui_search_empty_ic,
                title = com.lanlatix.alrivio.R.string.commonui_search_empty
            )
            // Clears the visible list so that only the empty view is left.
            adapter.submitList(emptyList())
        } else {
            binding.emptyView.gone()
        }
    }

    private fun updateFinishBtnStatus() {
        // Reads members rather than the shown list, so a selection made while a filter is active
        // still counts.
        binding.finishBtn.isEnabled = members.any { it.selected }
    }

    // Only afterTextChanged is handled; the other callbacks go to a no-op proxy.
    private class SearchTextWatcher(private val fragment: LudoGameInviteFragment) : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java)
    ) { _, _, _ -> } as TextWatcher) {
        // Text with only spaces counts as empty and brings back the full list, e.g. "  " acts the
        // same as "".
        override fun afterTextChanged(s: Editable) {
            if (s.toString().trim().isEmpty()) {
                fragment.finishSearch()
                fragment.binding.clearBtn.gone()
                fragment.binding.searchIcon.setImageResource(R.drawable.room_game_search_32_ic_hint)
            } else {
                fragment.binding.clearBtn.visible()
                fragment.binding.searchIcon.setImageResource(R.drawable.room_game_search_32_ic)
            }
        }
    }

    /**
     * Finds each shown item whose uid matches the clicked one, flips its selection and redraws
     * just those rows. The flipped objects are the ones in members, because filter keeps the same
     * item references.
     */
    override fun onItemClick(data: LudoInviteMemberItem) {
        val adapter = adapter
        val indexes = ArrayList<Int>()
        adapter.items.forEachIndexed { index, any ->
            if (any is LudoInviteMemberItem && any.member.uid == data.member.uid) {
                any.selected = !any.selected
                indexes.add(index)
            }
        }
        indexes.forEach { index ->
            adapter.notifyItemChanged(index)
        }
        updateFinishBtnStatus()
    }

    /**
     * The seat whose index is passed to inviteJoinGame; it is null until set from outside, and
     * while it is null the finish button sends nothing.
     */
    var micIndex: MicIndex? = null
}
