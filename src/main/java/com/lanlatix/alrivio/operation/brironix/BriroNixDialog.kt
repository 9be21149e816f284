/*
 * Shows a bottom dialog with a grid of gift wishes for the user in uid, in one of two modes. If
 * briroNixInfo already holds wishes, updateUI uses it directly; otherwise the view model fetches
 * it. In picking mode the viewer selects up to four open wishes in a 3-column grid and submits
 * them with btnSetWish. In viewing mode a 2-column grid shows wished and completed entries, and
 * another user can help one selected wish with btnHelp. Taps flip the checked flag on the shared
 * GiftWishItem objects in briroNixDataList, and both buttons later read those flags.
 */
package com.lanlatix.alrivio.operation.brironix

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import adapter.GiftWishItemBinder
import app.settings.Result2 as Resource2
import common.fastLazy
import binder.FgTagOwner
import binder.GiftWishClickHandler
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.operation.R
import com.lanlatix.alrivio.operation.databinding.FragmentBriroNixBinding
import com.lanlatix.alrivio.operation.brironix.data.BriroNixStatus
import com.lanlatix.alrivio.operation.brironix.data.UserBriroNixInfo
import com.lanlatix.alrivio.operation.brironix.manager.briroNixManager
import com.lanlatix.alrivio.operation.brironix.viewmodel.BriroNixViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.RoomManager
import h5.H5UrlConfig
import factory.GiftWishViewModelFactory
import item.GiftWishItem
import toast.handleResult
import ui.toast.showToast

class BriroNixDialog : BottomDialogFragment(R.layout.fragment_gift_wish), FgTagOwner {

    private val binding by viewBinding(FragmentBriroNixBinding::bind)
    private val briroNixViewModel by viewModels<BriroNixViewModel> { GiftWishViewModelFactory() }
    private val listAdapter: MultiTypeListAdapter<GiftWishItem> by fastLazy { MultiTypeListAdapter(GiftWishItemBinder()) }
    /**
     * The span count set here is only a starting value, because updateUI sets it to 3 or 2
     * depending on the mode.
     */
    private val gridLayoutManager: GridLayoutManager by fastLazy {
        GridLayoutManager(
            context,
            3,
            GridLayoutManager.VERTICAL,
            false
        )
    }

    override val fgTag: String = "BriroNixDialog"

    /**
     * Callers must set this before loadData. Its default of 0 only counts as "self" if getMyUid
     * returns 0.
     */
    var uid: Long = 0
    /**
     * When this is set with a non-empty giftWishes list, loadData renders it without fetching.
     */
    var briroNixInfo: UserBriroNixInfo? = null

    /**
     * These objects are the same ones submitted to listAdapter, so click handlers can change
     * checked on either side and both buttons see the result.
     */
    var briroNixDataList: List<GiftWishItem> = emptyList()

    private fun isSelf(): Boolean {
        return uid == ProfileManager.getMyUid()
    }

    private fun pullBriroNix() {
        // A Failure result leaves the dialog as it is. Only a Success result reaches updateUI.
        briroNixViewModel.getUserBriroNixInfo(uid, false).observe(viewLifecycleOwner) {
            when (it) {
                is Resource2.Success -> {
                    updateUI(it.data)
                }

                is Resource2.Failure -> {

                }
            }
        }
    }

    private fun updateUI(briroNixInfo: UserBriroNixInfo?) {
        // A null result, either passed in or fetched, closes the dialog.
        if (briroNixInfo == null) {
            dismiss()
            return
        }
        val briroNixList = briroNixInfo.giftWishes
        val infoStatus = briroNixInfo.status
        // An overall UnWish status means the user has not set wishes yet. In that case the owner
        // gets the picking mode, showing only the UnWish gifts.
        if (infoStatus == BriroNixStatus.UnWish.status) {
            val filterList = briroNixList.filter { it.status == BriroNixStatus.UnWish.status }
            if (isSelf()) {
                gridLayoutManager.spanCount = 3
                briroNixDataList = filterList.map { GiftWishItem(it, false, uid) }
                listAdapter.submitList(briroNixDataList)
                binding.btnSetWish.visibility = View.VISIBLE
                binding.btnHelp.visibility = View.GONE
                binding.tvTitle.text = ResourceUtils.getString(R.string.operation_gift_wish_set_wish)
                return
            } else {
                dismiss()
            }
        }
        // For example, gifts with statuses UnWish, Wished and Completed leave two items here,
        // shown in two columns.
        val filterList =
            briroNixList.filter { it.status == BriroNixStatus.Wished.status || it.status == BriroNixStatus.Completed.status }
        gridLayoutManager.spanCount = 2
        briroNixDataList = filterList.map { GiftWishItem(it, false, uid) }
        if (!isSelf()) {
            // Preselect the first wish that is still open
            val wishedFirst = briroNixDataList.indexOfFirst { it.briroNix.status == BriroNixStatus.Wished.status }
            // The result is -1 when every entry is Completed. Then nothing is preselected, and
            // btnHelp does nothing because find finds no checked item.
            if (wishedFirst != -1) {
                briroNixDataList[wishedFirst].checked = true
            }
        }
        listAdapter.submitList(briroNixDataList)
        binding.btnSetWish.visibility = View.GONE
        if (!isSelf()) {
            binding.tvTitle.text = ResourceUtils.getString(R.string.operation_gift_wish_others_wish)
            // The help button is hidden once the user's overall wish status is Completed, even if
            // single entries are still shown.
            binding.btnHelp.visibility =
                if (briroNixInfo.status != BriroNixStatus.Completed.status) View.VISIBLE else View.GONE
        } else {
            binding.tvTitle.text = ResourceUtils.getString(R.string.operation_gift_wish_my_wish)
            binding.btnHelp.visibility = View.GONE
        }
    }

    override fun initViews() {
        super.initViews()
        // The handler receives this dialog, whose onBriroNixClick override decides how a tapped
        // item changes.
        listAdapter.register(GiftWishItem::class.java, GiftWishClickHandler(this))
        binding.rvBriroNix.run {
            adapter = listAdapter
            layoutManager = gridLayoutManager
            // With no animator, the notifyItemChanged calls in onBriroNixClick redraw rows without
            // the default change animation.
            itemAnimator = null
        }
        binding.btnSetWish.setOnClickListener {
            // The chosen items are sent as gift ids. handleResult runs on every emission. Only
            // Success opens the full-screen web page, refreshes the manager's copy of uid's info
            // and closes the dialog.
            val finalList = briroNixDataList.filter { it.checked }
            if (finalList.isEmpty()) return@setOnClickListener
            val wishIdList = finalList.map { it.briroNix.giftId }
            briroNixViewModel.setMyBriroNix(wishIdList).observe(viewLifecycleOwner) {
                it.handleResult()
                if (it is Resource2.Success) {
                    val activity = activity ?: return@observe
                    Router.build(activity, "/web/full_screen")
                        .withString("extra_url", H5UrlConfig.getBriroNixUrl())
                        .start()
                    briroNixManager.refreshUserBriroNixInfo(uid)
                    dismiss()
                }
            }
        }
        binding.btnHelp.setOnClickListener {
            // Helping needs both a checked wish and a current room id. If either is missing, the
            // tap is ignored.
            val finalWishItem = briroNixDataList.find { it.checked } ?: return@setOnClickListener
            val roomId = RoomManager.getRoomId() ?: return@setOnClickListener
            briroNixViewModel.sendBriroNix(
                finalWishItem.briroNix.giftId,
                uid,
                roomId
            ).observe(viewLifecycleOwner) {
                it.handleResult()
                if (it is Resource2.Success) {
                    // it.data is the integer from the result, and it fills the help-count string.
                    showToast(ResourceUtils.getString(R.string.operation_gift_wish_help_num, it.data))
                    dismiss()
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // The safe call makes a null briroNixInfo count as empty, which also triggers a fetch.
        if (briroNixInfo?.giftWishes.isNullOrEmpty()) {
            pullBriroNix()
        } else {
            updateUI(briroNixInfo)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    /**
     * For UnWish items, a tap toggles the item. With four items already checked, tapping an
     * unchecked one is ignored, while tapping a checked one still unchecks it.
     */
    override fun onBriroNixClick(data: GiftWishItem) {
        val status = data.briroNix.status
        if (status == BriroNixStatus.UnWish.status) {
            // At most 4 wishes can be selected at once
            if (!data.checked) {
                val count = briroNixDataList.count { it.checked }
                if (count >= 4) return
            }
            val changedIndexList = mutableListOf<Int>()
            listAdapter.getCurrentList().forEachIndexed { index, item ->
                if (item !is GiftWishItem) return@forEachIndexed
                // Matching is by giftId, so every row that shares the tapped gift's id flips and
                // is redrawn.
                if (item.briroNix.giftId == data.briroNix.giftId) {
                    // The item is toggled in place, so briroNixDataList sees the change too. That
                    // works because the adapter holds those same GiftWishItem objects, and
                    // notifyItemChanged then redraws just these rows.
                    item.checked = !item.checked
                    changedIndexList.add(index)
                }
            }
            changedIndexList.forEach { index ->
                listAdapter.notifyItemChanged(index)
            }
        } else if (status == BriroNixStatus.Wished.status) {
            // Wished items use single selection, and only for another user's list. Tapping the
            // item that is already checked returns early.
            if (isSelf()) return
            if (data.checked) return
            val changedIndexList = mutableListOf<Int>()
            listAdapter.getCurrentList().forEachIndexed { index, item ->
                if (item !is GiftWishItem) return@forEachIndexed
                // For example, if A is checked and B is tapped, B becomes checked and A unchecked,
                // and both indices are redrawn.
                if (item.briroNix.giftId == data.briroNix.giftId) {
                    item.checked = true
                    changedIndexList.add(index)
                } else if (item.checked) {
                    item.checked = false
                    changedIndexList.add(index)
                }
            }
            changedIndexList.forEach { index ->
                listAdapter.notifyItemChanged(index)
            }
        }
    }
}
