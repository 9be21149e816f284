/*
 * A bottom-anchored dialog lets the user search for people by numeric ID and add them as room
 * support partners. The companion show packs the already-added IDs into the arguments, and
 * onCreate loads them into uidAlreadyAdded. That set marks search results as added and lets repeat
 * adds skip the network. Searching parses the input into IDs for SearchViewModel, and the observed
 * results become RoomSupportUserItem rows. Tapping add may first open a confirm dialog, then calls
 * RoomSupportViewModel; success or a repeat-invite code marks the row added and fires
 * onAddResultCallback.
 */
package com.lanlatix.alrivio.search

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ClipboardUtil
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.couple.constant.InviteYourselfError
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.search.databinding.DialogRoomSupportAddUserBinding
import com.lanlatix.alrivio.search.datasource.local.SearchLocalService
import com.lanlatix.alrivio.search.viewmodel.RoomSupportViewModel
import com.lanlatix.alrivio.search.viewmodel.SearchViewModel
import app.settings.Result2 as Resource
import common.createLazy as lazyFactory
import roomsupport.RoomSupportUserAdapter
import roomsupport.RoomSupportUserItem
import toast.ToastUtil
import viewutil.hide
import viewutil.show

class RoomSupportAddUserDialog : BaseDialogFragment(R.layout.dialog_room_support_add_user),
    RoomSupportUserAdapter.Listener {

    companion object {

        /**
         * The callback is set as a property on this instance, while only the ID list goes through
         * the arguments bundle.
         */
        fun show(
            fragmentManager: FragmentManager,
            tag: String?,
            uidAlreadyAdded: List<Long>?,
            onAddResultCallback: (() -> Unit)?
        ) {
            RoomSupportAddUserDialog().apply {
                arguments = Bundle().apply {
                    // A null list stores a null array, so getLongArray in initArguments returns
                    // null and the set stays empty.
                    putLongArray(EXTRA_UID_ALREADY_ADDED, uidAlreadyAdded?.toLongArray())
                }
                this.onAddResultCallback = onAddResultCallback
                show(fragmentManager, tag)
            }
        }

        private const val EXTRA_UID_ALREADY_ADDED = "extra_uid_already_added"
    }

    /**
     * Set in onSearchClick and cleared when results arrive, so searches submitted while one is
     * pending are ignored.
     */
    private var isSearching: Boolean = false
    private val searchViewModel by viewModels<SearchViewModel>()
    private val roomSupportViewModel by viewModels<RoomSupportViewModel>()
    var onAddResultCallback: (() -> Unit)? = null

    /**
     * A set, so IDs repeated in the arguments or added again collapse to one entry.
     */
    private var uidAlreadyAdded = mutableSetOf<Long>()

    private val binding by viewBinding(DialogRoomSupportAddUserBinding::bind)

    private val adapter by lazyFactory { MultiTypeListAdapter<RoomSupportUserItem>() }

    /**
     * Already-known IDs take the local path with no request: the row is marked, the caller is
     * notified and the success toast shows.
     */
    private fun doAddUser(userItem: RoomSupportUserItem) {
        if (userItem.uid in uidAlreadyAdded) {
            userItem.added = true
            adapter.notifyDataSetChanged()
            notifyUserAdd()
            ToastUtil.show(ResourceUtils.getString(R.string.room_support_add_user_success))
            return
        }
        showLoading()
        // Loading is shown before the request and dismissed on every emitted result, whatever its
        // type.
        roomSupportViewModel.addRoomSupportPartner(userItem.uid).observe(this) {
            dismissLoading()
            if (it is Resource.Success) {
                uidAlreadyAdded.add(userItem.uid)
                userItem.added = true
                adapter.notifyDataSetChanged()
                notifyUserAdd()
                ToastUtil.show(ResourceUtils.getString(R.string.room_support_add_user_success))
            } else if (it is Resource.Failure) {
                when (it.error.serverCode) {
                    ServerCode.INVITE_YOURSELF.code -> {
                        ToastUtil.showError(InviteYourselfError())
                    }
                    ServerCode.GOODS_EXPIRED.code -> {
                        ToastUtil.show(ResourceUtils.getString(R.string.room_support_add_user_fail_for_expired))
                    }
                    ServerCode.OP_COUNT_LIMIT.code -> {
                        ToastUtil.show(ResourceUtils.getString(R.string.room_support_add_user_fail_for_invite_limit))
                    }
                    // A repeat invite shows its own toast but is otherwise handled like success,
                    // so the next tap on this user returns early at the top.
                    ServerCode.INVITE_REPEAT.code -> {
                        ToastUtil.show(ResourceUtils.getString(R.string.room_support_add_user_fail_for_invite_repeat))
                        uidAlreadyAdded.add(userItem.uid)
                        userItem.added = true
                        adapter.notifyDataSetChanged()
                        notifyUserAdd()
                    }
                    else -> {
                        ToastUtil.showResponseError(it)
                    }
                }
            } else if (it != null) {
                ToastUtil.showResponseError(it)
            }
        }
    }

    private fun initArguments() {
        // 处理参数
        arguments?.let { bundle ->
            bundle.getLongArray(EXTRA_UID_ALREADY_ADDED)?.let {
                uidAlreadyAdded.addAll(it.toList())
            }
        }
    }

    private fun notifyUserAdd() {
        onAddResultCallback?.invoke()
    }

    override fun onAdd(item: RoomSupportUserItem) {
        // A stored flag decides whether a confirmation dialog comes first; its positive button
        // runs the same doAddUser path.
        if (SearchLocalService.roomSupportAddUserShowConfirm) {
            RoomSupportAddUserConfirmDialog.Builder()
                .setUserInfo(item.userInfo)
                .setOnPositive {
                    doAddUser(item)
                }
                .show(childFragmentManager)
        } else {
            doAddUser(item)
        }
    }

    override fun initViews() {
        // The keyboard opens as soon as the views are set up, so the user can type an ID at once.
        ClipboardUtil.showKeyboard(binding.etSearch)
        binding.btnBack.setOnClickListener {
            binding.etSearch.clearFocus()
            ClipboardUtil.hideKeyboard(binding.etSearch)
            dismiss()
        }
        binding.root.setOnClickListener {
            ClipboardUtil.hideKeyboard(binding.etSearch)
        }
        binding.tvHint.text = ResourceUtils.getString(R.string.search_enter_user_id)
        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))
        // For the search action, false leaves the event unconsumed after the search starts; any
        // other action returns true and is consumed.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSearchClick()
                return@setOnEditorActionListener false
            }
            return@setOnEditorActionListener true
        }
        binding.btnClear.setOnClickListener { binding.etSearch.text.clear() }
        binding.btnSearch.setOnClickListener { onSearchClick() }

        // 结果列表
        binding.rvResult.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Each row's add button calls back into onAdd through this dialog as the adapter listener.
        adapter.register(RoomSupportUserItem::class.java, RoomSupportUserAdapter(this))
        binding.rvResult.adapter = adapter
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Entries with null userInfo are dropped, and each row's added flag comes from
        // uidAlreadyAdded as it is when the results arrive.
        searchViewModel.combinedSearchResults.observe(this) {
            isSearching = false
            val items = it?.mapNotNull { item ->
                item.userInfo?.let { userInfo -> RoomSupportUserItem(item.uid, userInfo, item.uid in uidAlreadyAdded) }
            }
            // Null or empty results, including when every entry was dropped, hide the list and
            // show the empty view.
            if (items.isNullOrEmpty()) {
                hideSearchUserInfo()
                showSearchEmptyView()
            } else {
                hideSearchEmptyView()
                showSearchResult(items)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        // The arguments are read here so the set is filled before any search result or add is
        // handled.
        initArguments()
    }

    /**
     * Keeps the search button, clear button and hint in step with whether the field has text: with
     * text, search is enabled, clear is shown and the hint is hidden.
     */
    class SearchTextWatcher(private val dialog: RoomSupportAddUserDialog) : TextWatcher by noOpDelegate() {
        override fun afterTextChanged(s: Editable) {
            if (s.isNotEmpty()) {
                dialog.binding.btnSearch.isEnabled = true
                dialog.binding.btnClear.show()
                dialog.binding.tvHint.hide()
            } else {
                dialog.binding.btnSearch.isEnabled = false
                dialog.binding.btnClear.hide()
                dialog.binding.tvHint.show()
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Full width and 67% of the screen height; for example, a 2000 px screen gives a 1340 px
        // window.
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            (ScreenUtil.screenHeight() * 0.67f).toInt()
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attrs = window.attributes
        attrs.gravity = Gravity.BOTTOM
        // A transparent window background, bottom gravity and a 0.7 dim make the dialog sit at the
        // bottom over a darkened screen.
        attrs.dimAmount = 0.7f
        window.attributes = attrs
    }

    private fun onSearchClick() {
        val content = binding.etSearch.text.toString()
        // Text with no valid numbers still passes this check and starts a search with an empty ID
        // list.
        if (!isSearching && content.isNotEmpty()) {
            isSearching = true
            searchViewModel.searchByType(getSidList(content), 1)
            binding.etSearch.clearFocus()
            ClipboardUtil.hideKeyboard(binding.etSearch)
        }
    }

    private fun getSidList(content: String): List<Long> {
        val uids = mutableListOf<Long>()
        content.split(";", "\u061b").forEach {
            val uid = it.trim().toLongOrNull()
            if (uid != null) {
                uids.add(uid)
            }
        }
        return uids
    }

    private fun reset() {
        hideSearchEmptyView()
        showSearchResult(emptyList())
    }

    /**
     * Hides only the list; the empty view is controlled separately.
     */
    private fun hideSearchUserInfo() {
        binding.rvResult.visibility = View.GONE
    }

    private fun showSearchEmptyView() {
        binding.emptyView.showEmpty(
            icon = com.lanlatix.alrivio.R.drawable.commonui_search_empty_ic,
            text = com.lanlatix.alrivio.R.string.commonui_search_empty
        )
    }

    private fun hideSearchEmptyView() {
        binding.emptyView.hide()
    }

    /**
     * Makes the list visible again, since an empty result may have hidden it, then hands the rows
     * to the adapter.
     */
    private fun showSearchResult(result: List<RoomSupportUserItem>) {
        binding.rvResult.visibility = View.VISIBLE
        adapter.submitItems(result)
    }
}
