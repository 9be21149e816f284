/*
 * Shows a bottom dialog that lists the user's friends, filters them by display id or good id, and
 * sends a wedding-invitation proposal to a chosen friend. loadData observes the friend list from
 * the follow view model, copies a successful result into friendsList and passes it to updateList.
 * updateList shows a single empty-state item when there is nothing to list. Search and clear both
 * rebuild the adapter items from friendsList, so friendsList stays the unfiltered source. Invites
 * come back through the InviteFriendListener callback; on success the matching rows are marked
 * invited and redrawn in place.
 */
package com.lanlatix.alrivio.couple.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ClipboardUtil
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.adapter.InviteUserEmptyViewBinder
import com.lanlatix.alrivio.couple.adapter.InviteUserOtherViewBinder
import com.lanlatix.alrivio.couple.adapter.InviteUserViewBinder
import com.lanlatix.alrivio.couple.data.CpProposalType
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.follow.FollowModule
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel2
import coupledata.InviteUserData
import coupledata.InviteUserEmptyData
import coupledata.InviteUserOtherData
import databinding.DialogInviteUserBinding
import diff.InviteUserDiffCallback
import family.FriendInfo
import decoration.SpaceItemDecoration2
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import listener.InviteFriendListener
import app.settings.Result2 as Resource2
import app.couple.CpProposalImReq as CpProposalRequest
import toast.ToastUtil
import viewutil.gone
import viewutil.show

class LoveHouseInviteFriendsJoinDialog : BaseDialogFragment(R.layout.dialog_invite_user), InviteFriendListener {
    private val binding by viewBinding(DialogInviteUserBinding::bind)

    /**
     * May be null; then loadData observes nothing and the adapter never receives any items.
     */
    private val followViewModel: FollowViewModel2? by lazy {
        FollowModule.getFollowViewModel(this)
    }

    /**
     * The owner is the hosting activity, so this dialog shares one CoupleViewModel instance with
     * other fragments of that activity.
     */
    private val coupleViewModel by viewModels<CoupleViewModel>(ownerProducer = { requireActivity() }) {
        CoupleViewModelFactory()
    }

    private val listAdapter by lazy { MultiTypeListAdapter(InviteUserDiffCallback()) }

    // 是否正在搜索？
    private var isSearching = false

    // user id
    var userUid: Long = 0

    // 好友列表
    private val friendsList = mutableListOf<FriendInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Full width, with height at 55% of the screen; a 2000 px tall screen gives (2000 *
        // 0.55).toInt() = 1100 px.
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            (ScreenUtil.getScreenHeight() * 0.55f).toInt(),
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The attributes are changed on the current object and then assigned back, so the window
        // applies the bottom gravity and the 0.7 dim.
        with(window.attributes) {
            gravity = Gravity.BOTTOM
            dimAmount = 0.7f
            window.attributes = this
        }
    }

    override fun initViews() {
        super.initViews()
        // InviteUserViewBinder gets this dialog as its listener, so an invite tap on a row reaches
        // inviteFriendJoinPropose.
        listAdapter.register(InviteUserData::class.java, InviteUserViewBinder(this))
        listAdapter.register(InviteUserEmptyData::class.java, InviteUserEmptyViewBinder())
        listAdapter.register(InviteUserOtherData::class.java, InviteUserOtherViewBinder())

        binding.rvList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvList.adapter = listAdapter
        binding.rvList.addItemDecoration(
            SpaceItemDecoration2(ScreenUtil.dp2px(8f))
        )

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))

        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // For the search action, returning false leaves the editor's default handling in place
            // after onSearchClick. Every other action returns true and is consumed, so it does
            // nothing.
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) = when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // 搜索逻辑
                    onSearchClick()
                    false
                }
                else -> true
            }
        })

        binding.btnClear.setOnClickListener {
            binding.etSearch.text?.clear()
            // Restores the full list from friendsList without reloading it.
            updateList(friendsList.map { InviteUserData(it) })
        }

        binding.btnSearch.setOnClickListener {
            onSearchClick()
        }


    }

    // 更新列表
    private fun updateList(list: List<InviteUserData>) {
        // An empty list is replaced by one InviteUserEmptyData placeholder, so a search with no
        // match shows the empty state instead of a blank list.
        if (list.isEmpty()) {
            listAdapter.submitItems(listOf(InviteUserEmptyData()))
        } else {
            listAdapter.submitItems(list)
        }
    }

    // 点击搜索
    private fun onSearchClick() {
        val editText = binding.etSearch.text.toString()
        // An empty query does nothing and the current list stays as it is.
        if (!isSearching && editText.isNotEmpty()) {
            // 执行搜索
            isSearching = true
            // Matching is a substring test on decimal text. For example, query "12" matches
            // displayId 51230 or a good id of 1200. A friend without goodIdInfo can match only on
            // displayId.
            val filterList = friendsList.filter {
                it.displayId.toString().contains(editText) || it.goodIdInfo?.goodId?.toString()
                    ?.contains(editText) == true
            }
            updateList(filterList.map { InviteUserData(it) })
            isSearching = false
            binding.etSearch.clearFocus()
            ClipboardUtil.hideSoftInput(binding.etSearch)
        }
    }

    override fun loadData() {
        super.loadData()
        followViewModel?.getFriendList()?.observe(viewLifecycleOwner) { result ->
            isSearching = false
            if (result is Resource2.Success) {
                // The contents are replaced rather than appended, so a repeated emission does not
                // duplicate friends.
                friendsList.clear()
                friendsList.addAll(result.data)
                updateList(friendsList.map { InviteUserData(it) })
            } else {
                // Any non-Success result shows the empty placeholder and leaves friendsList
                // holding the last successful data.
                listAdapter.submitItems(listOf(InviteUserEmptyData()))
            }
        }
    }

    /**
     * After each edit, shows the clear button and enables search when the text is non-empty, and
     * shows the hint when it is empty. The other two callbacks forward to a dynamic proxy whose
     * handler does nothing, so they have no effect.
     */
    private class SearchTextWatcher(private val dialog: LoveHouseInviteFriendsJoinDialog) : android.text.TextWatcher {
        private val proxyWatcher = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            NoOpInvocationHandler
        ) as TextWatcher

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            proxyWatcher.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            proxyWatcher.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            if (s.isNotEmpty()) {
                dialog.binding.btnSearch.isEnabled = true
                dialog.binding.btnClear.show()
                dialog.binding.tvHint.gone()
            } else {
                dialog.binding.btnSearch.isEnabled = false
                dialog.binding.btnClear.gone()
                dialog.binding.tvHint.show()
            }
        }

        private object NoOpInvocationHandler : InvocationHandler {
            override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?) {
                // 空操作，不进行任何处理
            }
        }
    }

    /**
     * Sends a proposal of type WEDDING_INVITATION for uid. ToastUtil reports every result, whether
     * it succeeded or not.
     */
    override fun inviteFriendJoinPropose(uid: Long) {
        coupleViewModel.cpProposalIm(
            CpProposalRequest(uid, CpProposalType.WEDDING_INVITATION.type)
        ).observe(viewLifecycleOwner) {
            ToastUtil.showResult(it)
            if (it is Resource2.Success) {
                // Collects the positions of InviteUserData rows whose user.uid equals uid and sets
                // invited on each of them. The as? cast skips the empty placeholder.
                listAdapter.getItems().mapIndexedNotNull { index, any ->
                    (any as? InviteUserData)?.apply {
                        val itemUid = user.uid
                        if (itemUid == uid) {
                            invited = true
                            return@mapIndexedNotNull index
                        }
                    }
                    return@mapIndexedNotNull null
                }.forEach {
                    // Rebinds only the changed rows; the item list itself is not resubmitted.
                    listAdapter.notifyItemChanged(it)
                }
            }
        }
    }
}
