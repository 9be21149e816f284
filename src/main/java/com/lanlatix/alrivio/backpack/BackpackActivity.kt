/*
 * Shows the user's backpack as a two-column grid and lets them use or send each item. The first
 * load and every pull-to-refresh ask the backpack view model for the list, and its LiveData result
 * becomes grid cells or a single full-width empty or error cell. Use and send taps either open
 * routed dialog fragments or a confirmation dialog. Couple rings take a longer path: the couple
 * room info is checked, the package and married status are stored in the view model, ring goods
 * are loaded from the store view model, and the store result observer finds the matching ring to
 * propose with or to host a party. The stored selected package is the shared state that links
 * these asynchronous steps.
 */
package com.lanlatix.alrivio.backpack

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binder.BackpackDiffCallback
import binder.EmptyStateBinder
import binder.PackageItemBinder
import com.lanlatix.frame.aab.util.string as res2String
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.backpack.data.BackpackListErrorEmptyType
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModel
import com.lanlatix.alrivio.module.couple.data.InviteProposalScene
import com.lanlatix.alrivio.couple.data.LoveHouseType
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.module.store.StoreModule as GiftStore
import com.lanlatix.alrivio.store.data.GoodIntimacyType
import com.lanlatix.alrivio.module.store.data.RingInfo
import com.lanlatix.alrivio.store.util.toRingInfo
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import app.settings.Result2 as Resource
import common.fastLazy
import app.decor.GridSpacingItemDecoration
import inject.StatusBarHelper
import item.BackpackListItem
import item.EmptyStateItem
import item.PackageItem
import listener.PackageItemListener
import com.lanlatix.alrivio.module.couple.CoupleModule as AnalyticsManager
import toast.ToastUtil

/**
 * The activity is passed to PackageItemBinder as its listener, so button taps on each item land in
 * onUseClick and onSendClick.
 */
class BackpackActivity : BaseActivity(), PackageItemListener {

    /**
     * Created lazily without locking; initView reads it first, when setContentView needs its root.
     */
    internal val binding by lazy(
        LazyThreadSafetyMode.NONE,
        BackpackActivitySpecialInlinedViewBindingClosure(this, this)
    )

    internal val backpackViewModel: BackpackViewModel by ViewModelLazy(
        BackpackViewModel::class,
        BackpackActivitySpecialInlinedViewModelsDefaultClosure2(this),
        BackpackActivitySpecialInlinedViewModelsDefaultClosure(this),
        BackpackActivitySpecialInlinedViewModelsDefaultClosure3(null, this)
    )

    /**
     * Each submitList is diffed through BackpackDiffCallback, so pages of the same items update
     * only changed cells.
     */
    internal val listAdapter: MultiTypeListAdapter<BackpackListItem> by lazy {
        MultiTypeListAdapter(BackpackDiffCallback())
    }

    /**
     * May be null; useRing then returns without doing anything.
     */
    private val coupleViewModel by fastLazy { AnalyticsManager.getCoupleViewModel(this) }
    internal val storeViewModel by fastLazy { GiftStore.getStoreViewModel(this) }

    override fun initView() {
        super.initView()
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        //初始化列表
        val layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        // Backpack items take one of the two columns, and every other cell spans both. With one
        // item at position 0, getSpanSize(0) is 1. An empty-state cell, or a position past the
        // list end where getOrNull gives null, gets 2.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = listAdapter.getCurrentList().getOrNull(position)
                return if (item is PackageItem) {
                    1
                } else {
                    2
                }
            }
        }
        listAdapter.register(PackageItem::class.java, PackageItemBinder(this))
        listAdapter.register(EmptyStateItem::class.java, EmptyStateBinder())
        binding.recyclerView.apply {
            adapter = listAdapter
            this.layoutManager = layoutManager
            itemAnimator = null
            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = 2,
                    spacing = ScreenUtil.dp2px(8f),
                    edgeSpacing = ScreenUtil.dp2px(8f),
                    includeEdge = true
                )
            )
        }

        binding.refreshLayout.apply {
            setOnRefreshListener {
                onRefresh()
            }
            // Load more is off, so the list is only fetched through onRefresh.
            setEnableLoadMore(false)
        }
    }

    override fun loadData() {
        super.loadData()
        // Starts the first load through the refresh layout, so it runs the same onRefresh path as
        // a pull and the observer's finishRefresh ends the indicator.
        binding.refreshLayout.autoRefresh()
    }

    override fun onRefresh() {
        super.onRefresh()
        backpackViewModel.getMyBackpack()
    }

    /**
     * Custom id items open a routed dialog with the Use op type; every other item first needs a
     * confirm in a common dialog.
     */
    override fun onUseClick(packageInfo: UserPackageInfo) {
        val type = PackageItemType.fromType(packageInfo.type)
        if (type == PackageItemType.CUSTOM_ID) {
            val fragment: BaseDialogFragment? =
                (Router.getFragment<BaseDialogFragment>("/custom_id_op_dialog") as BaseDialogFragment?)?.apply {
                    arguments = Bundle().apply {
                        putParcelable("extra_package_info", packageInfo)
                        putInt(
                            "extra_op_type",
                            PackageItemOpType.Use.type
                        )
                    }
                }
            fragment?.show(supportFragmentManager)
        } else {
            CommonDialog.CommonDialogBuilder()
                .setMessage(R.string.backpack_use_confirm.res2String())
                .setPositiveText(com.lanlatix.alrivio.R.string.commonui_confirm.res2String())
                .setShowDefaultCancel(true)
                .setOnPositive {
                    // Only a ring with couple intimacy goes through the couple check in useRing;
                    // anything else is used directly and its result is shown as a toast.
                    if (StoreGoodType.fromType(packageInfo.goodsType) == StoreGoodType.RING
                        && GoodIntimacyType.fromType(packageInfo.intimacyType) == GoodIntimacyType.Couple
                    ) {
                        useRing(packageInfo)
                    } else {
                        backpackViewModel.usePackageGood(packageInfo)
                            .observe(this) {
                                ToastUtil.showRltToast(it)
                            }
                    }
                }.show(supportFragmentManager)
        }
    }

    /**
     * Same split as onUseClick: custom id items open the custom id dialog with the Send op type,
     * and all others open the send package dialog with only the package attached.
     */
    override fun onSendClick(packageInfo: UserPackageInfo) {
        val type = PackageItemType.fromType(packageInfo.type)
        if (type == PackageItemType.CUSTOM_ID) {
            val fragment: BaseDialogFragment? =
                (Router.getFragment<BaseDialogFragment>("/custom_id_op_dialog") as BaseDialogFragment?)?.apply {
                    arguments = Bundle().apply {
                        putParcelable("extra_package_info", packageInfo)
                        putInt(
                            "extra_op_type",
                            PackageItemOpType.Send.type
                        )
                    }
                }
            fragment?.show(supportFragmentManager)
        } else {
            val fragment: BaseDialogFragment? =
                (Router.getFragment<BaseDialogFragment>("/send_package_good") as BaseDialogFragment?)?.apply {
                    arguments = Bundle().apply {
                        putParcelable("extra_package_info", packageInfo)
                    }
                }
            fragment?.show(supportFragmentManager)
        }
    }

    /**
     * Kept in a field so the very same instance can be removed in onDestroy. It is registered with
     * observeForever, so it reloads the list on true even while the activity is stopped.
     */
    private val boolObserver = Observer<Boolean> {
        if (it) backpackViewModel.getMyBackpack()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        backpackViewModel.backpackLiveData.observe(this) {
            // Runs before the branch, so the refresh indicator stops on success and on failure
            // alike.
            binding.refreshLayout.finishRefresh()
            when (it) {
                is Resource.Success -> {
                    // An empty list is shown as one Empty cell, which spans both columns.
                    if (it.data.isEmpty()) {
                        showEmptyState()
                    } else {
                        listAdapter.submitList(it.data.map { PackageItem(it) })
                    }
                }

                else -> {
                    // Any result that is not Success counts as a network error and replaces the
                    // list with the error cell.
                    ToastUtil.showFailedToast(it)
                    showNetErrorState()
                }
            }
        }
        backpackViewModel.refreshLiveData.observeForever(boolObserver)

        storeViewModel?.getGoodsListLive()?.observe(this) {
            // Only the third value of the emitted triple is read here.
            when (it.third) {
                is Resource.Failure -> {
                    ToastUtil.showRltToast(it.third)
                }

                is Resource.Success -> {
                    // the store ring that the selected backpack ring links to
                    val ring = (it.third as Resource.Success<List<StoreGoodsInfo>?>).data?.firstOrNull { good ->
                        good.id == backpackViewModel.getSelectedPackage()?.first?.linkId?.toLong()
                    }
                    // No ring is found when nothing is selected, when linkId is null, or when no
                    // store good has that id; the flow then stops silently.
                    if (ring != null) {
                        // A missing selection gives status 0 before the married check.
                        if (LoveHouseType.isMarryStatus(backpackViewModel.getSelectedPackage()?.second ?: 0)) {
                            showHostCpPartyDialog(ring)
                        } else {
                            val ringInfo = RingInfo.toRingInfo(ring)
                            AnalyticsManager.proposeWithRing(
                                ringInfo, InviteProposalScene.GIFT_PANEL
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // observeForever is not tied to the lifecycle, so without this removal the observer would
        // outlive the activity.
        backpackViewModel.refreshLiveData.removeObserver(boolObserver)
    }

    internal fun showEmptyState() {
        listAdapter.submitList(listOf(EmptyStateItem(BackpackListErrorEmptyType.Empty)))
    }

    internal fun showNetErrorState() {
        listAdapter.submitList(listOf(EmptyStateItem(BackpackListErrorEmptyType.NetError)))
    }

    /**
     * The proposal callback gets a boolean. Only on false is the selected package used and the
     * selection cleared; on true the selection stays as it was.
     */
    internal fun showHostCpPartyDialog(ring: StoreGoodsInfo) {
        AnalyticsManager.sendProposal(InviteProposalScene.NORMAL, true, RingInfo.toRingInfo(ring)) {
            if (!it) {
                backpackViewModel.getSelectedPackage()?.first?.let { packageInfo ->
                    val data = backpackViewModel.usePackageGood(packageInfo)
                    val callback = BackpackActivityShowHostCpPartyDialogClosure1x1x1(this)
                    data.observe(this) { result ->
                        callback.invoke(result)
                    }
                }
                backpackViewModel.setSelectedPackage(null)
            }
        }
    }

    /**
     * A missing couple view model ends the flow silently, and having no couple opens the love
     * house with the "be a couple first" toast.
     */
    internal fun useRing(packageInfo: UserPackageInfo) {
        val viewModel = coupleViewModel ?: return
        if (!AnalyticsManager.hasCouple()) {
            openLoveHouse(false)
            return
        }
        viewModel.getCoupleRoomInfo(ProfileManager.getMyUid()).observe(this) {
            when (it) {
                is Resource.Failure -> ToastUtil.showRltToast(it)
                is Resource.Success -> {
                    val couple = it.data
                    if (LoveHouseType.isMarryStatus(couple.marriedStatus)) {
                        // The selection must be stored before loadRingGoods, because the goods
                        // observer in observeViewModel reads it to match linkId and to pick the
                        // married branch.
                        backpackViewModel.setSelectedPackage(Pair(packageInfo, couple.marriedStatus))
                        storeViewModel?.loadRingGoods()
                    } else if (couple.marriedStatus == LoveHouseType.Proposed.status) {
                        ToastUtil.showToast(com.lanlatix.alrivio.R.string.common_cp_proposal_cant_buy_ring.res2String())
                    } else if (couple.level > 0) {
                        backpackViewModel.setSelectedPackage(Pair(packageInfo, couple.marriedStatus))
                        storeViewModel?.loadRingGoods()
                    } else {
                        openLoveHouse(true)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * lvError picks the toast: null shows none, true gives the level message, false asks to become
     * a couple first.
     */
    internal fun openLoveHouse(lvError: Boolean? = null) {
        // Skips the toast and navigation when the activity is no longer valid, for example after
        // an async callback.
        if (ActivityUtils.isActivityInvalid(this)) return
        if (lvError != null) {
            ToastUtil.showToast(
                (if (lvError) com.lanlatix.alrivio.R.string.common_cp_level_not_reach
                else com.lanlatix.alrivio.R.string.common_be_couple_first).res2String()
            )
        }
        // Always opens the love house for the current user's own uid.
        Router.build(this, "/love_house")
            .withLong("extra_cp_uid", ProfileManager.getMyUid())
            .start()
    }
}
