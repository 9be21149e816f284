/*
 * Shows one tab of the store as a two-column grid of goods and handles buying, previewing and
 * sending them. The tab is picked by two int fields: a store type and a goods type. Goods lists
 * come from a StoreViewModel shared across the activity, so the observer drops results meant for
 * other tabs. Couple room info, read in loadData, sets coupleLevel and marryStatus. coupleLevel
 * later decides whether a ring chosen in the ring preview is bought or answered with a propose
 * dialog. Purchases of couple goods and rings pass couple checks first, and paired goods open a
 * dialog for picking one child.
 */
package com.lanlatix.alrivio.store

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.string as toResString
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog.CommonDialogBuilder
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.couple.data.LoveHouseType
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.store.data.GoodIntimacyType
import com.lanlatix.alrivio.store.data.RingInfo
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.data.StoreListErrorEmptyType
import com.lanlatix.alrivio.store.data.StoreType
import com.lanlatix.alrivio.store.databinding.FragmentStoreBinding
import com.lanlatix.alrivio.store.stat.StoreStatEvent
import com.lanlatix.alrivio.store.util.PreviewDialogProvider
import com.lanlatix.alrivio.store.util.showConfirmBuyDialog
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import app.decor.GridSpacingItemDecoration
import decoration.SpaceItemDecoration
import app.settings.Result2.Failure
import app.settings.Result2.Success
import app.settings.lazyUnsafe as unsafeLazy
import com.lanlatix.alrivio.module.couple.CoupleModule as AnalyticsManager
import storebinder.StoreGoodBinder
import storeholder.ErrorBinder
import storeholder.PairGoodBinder
import storeitem.StoreGoodItem
import item.StoreItemWrapper
import storeitem.StoreListErrorItem
import item.StoreListItem
import storelistener.StoreClickListener
import ui.toast.showToast as toast
import ui.toast.showToast as toastMessage

/**
 * Receives the buy, preview and send clicks from StoreGoodBinder, which gets this fragment when it
 * is registered in initViews.
 */
open class StoreFragment : BaseFragment(R.layout.fragment_store), StoreClickListener {
    companion object {
        /**
         * Writes both values into the arguments Bundle, the goods type as its int type. Until
         * setType and setGoodType are called, the fields below keep their defaults of Normal and
         * CAR.
         */
        fun create(goodType: StoreGoodType, type: Int): StoreFragment {
            return StoreFragment().also {
                it.arguments = Bundle().apply {
                    putInt("extra_type", type)
                    putInt("extra_good_type", goodType.type)
                }
            }
        }
    }

    /**
     * Starts at 0 and is set only by the couple room observer in loadData. While it stays 0, a
     * ring picked in the ring preview opens the propose dialog instead of a purchase.
     */
    private var coupleLevel = 0
    private var marryStatus = false
    /**
     * The good matched from the latest ring preview selection, or null when no id in storeGoodList
     * matched.
     */
    private var selectGood: StoreGoodsInfo? = null

    private val binding: FragmentStoreBinding by viewBinding(StoreFragmentBindingClosure2)
    /**
     * Scoped to the activity, so every StoreFragment in it shares one instance and one goods
     * LiveData. That is why observeViewModel checks each result's store type and goods type.
     */
    internal val storeViewModel: StoreViewModel by activityViewModels(factoryProducer = StoreFragmentStoreViewModelClosure2)
    private val listAdapter: MultiTypeListAdapter<StoreListItem> by unsafeLazy(StoreFragmentListAdapterClosure2)
    private val coupleViewModel by unsafeLazy { AnalyticsManager.getCoupleViewModel(requireActivity()) }
    private val ringPreviewViewModel by unsafeLazy { AnalyticsManager.getCoupleRingViewModel(requireActivity()) }

    /**
     * Copy of the last successful goods list. The ring preview lookup searches it, and it supplies
     * the ring list passed to the couple ring view.
     */
    private var storeGoodList = arrayListOf<StoreGoodsInfo>()

    /**
     * Raw ints. getStoreType and getStoreGoodType map them back and fall back to Normal and CAR
     * for unknown values.
     */
    private var type = StoreType.Normal.type
    private var goodType = StoreGoodType.CAR.type

    fun getType() = type
    fun getGoodType() = goodType
    fun setType(type: Int) {
        this.type = type
    }
    fun setGoodType(goodType: Int) {
        this.goodType = goodType
    }
    private fun getStoreType() = StoreType.fromValue(type) ?: StoreType.Normal
    private fun getStoreGoodType() = StoreGoodType.fromType(goodType) ?: StoreGoodType.CAR

    override fun initViews() {
        super.initViews()
        
        // Both item types must be registered before the list is submitted, or the adapter has no
        // binder to render them.
        listAdapter.register(StoreGoodItem::class.java, StoreGoodBinder(this))
        listAdapter.register(StoreListErrorItem::class.java, ErrorBinder())
        val adapter = listAdapter
        // Two spans per row. Goods use one span each and any other item uses both, so a list of
        // three goods lays out as two rows: two goods, then one. A lone error or empty item fills
        // the whole row.
        val layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = when (adapter.getCurrentList().getOrNull(position)) {
                is StoreGoodItem -> 1
                else -> 2
            }
        }
        binding.recyclerView.apply { 
            this.adapter = adapter
            this.layoutManager = layoutManager
            // Eight dp of spacing on both axes across two columns. The last argument adds 40 dp,
            // which the library class applies by its own rules.
            addItemDecoration(
                GridSpacingItemDecoration(2,
                    ScreenUtil.dp(8f),
                    ScreenUtil.dp(8f),
                    false,
                    ScreenUtil.dp(40f)
                )
            )
        }

        // Only pull-to-refresh is used, so the whole list is fetched again each time and is never
        // paged.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            // Only the Love store's ring tab passes 1 as the third argument. Every other tab
            // passes null, and onResume uses the same branch.
            if (getStoreGoodType() == StoreGoodType.RING && getStoreType() == StoreType.Love) {
                storeViewModel.getStoreGoodList(getStoreGoodType(),getStoreType(),1)
            } else {
                storeViewModel.getStoreGoodList(getStoreGoodType(), getStoreType(), null)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // This first request always passes null, even on the Love ring tab. onResume then issues
        // its own request.
        storeViewModel.getStoreGoodList(getStoreGoodType(), getStoreType(), null)

        // Both safe calls can skip the observer, and then coupleLevel stays 0 and marryStatus
        // stays false.
        coupleViewModel?.getCoupleRoomInfo(ProfileManager.getMyUid())?.let {
            it.observe(viewLifecycleOwner) { result ->
                if (result is Success) {
                    coupleLevel=result.data.level
                    marryStatus=LoveHouseType.isMarryStatus(result.data.marriedStatus)
                } else if (result is Failure) {

                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission is a triple of store type, goods type and result. Any emission whose first
        // two values differ from this tab's is ignored.
        storeViewModel.getStoreGoodsData().observe (viewLifecycleOwner) { it ->
            if (it.first != getStoreType()) return@observe
            if (it.second != getStoreGoodType()) return@observe
            // The refresh spinner is stopped for success and for failure alike.
            binding.refreshLayout.finishRefresh()
            when (val resource = it.third) {
                is Success -> {
                    // The list is replaced, not added to, so ring lookups and the ring preview
                    // only see the latest result.
                    storeGoodList.clear()
                    storeGoodList.addAll(resource.data)
                    // An empty result shows one full-width empty item instead of an empty grid.
                    if (resource.data.isEmpty()) {
                        showListEmptyView()
                    } else {
                        listAdapter.submitList(resource.data.map { StoreGoodItem(it) }, true)
                    }
                }
                else -> {
                    // Any result other than Success, including Failure, shows the network error
                    // item.
                    showNetErrorView()
                }
            }
        }
        // Acts on the ring chosen in the couple ring view opened from onPreviewClick. Ids that
        // match nothing in storeGoodList are ignored.
        ringPreviewViewModel?.ringInfo?.observe(viewLifecycleOwner) { info ->
            activity?.run {
                // goods ids are compared by their int value
                selectGood = storeGoodList.firstOrNull {
                    it.id.toInt() == info.id
                }
                selectGood?.let {
                    // coupleLevel comes from the room info fetched in loadData. Before that data
                    // arrives, the propose dialog is shown.
                    if (coupleLevel > 0) {
                        startBuy(it,false)
                    } else {
                        showProposeTipsDialog()
                    }
                }
            }
        }
    }

    private fun showNetErrorView() {
        listAdapter.submitList(listOf(StoreListErrorItem(StoreListErrorEmptyType.NetError)))
    }

    private fun showListEmptyView() {
        listAdapter.submitList(listOf(StoreListErrorItem(StoreListErrorEmptyType.ListEmpty)))
    }

    /**
     * In the Love store, two checks run before the confirm dialog opens. With no couple at all, an
     * invite dialog appears. For a couple-intimacy good with no current couple uid, a second
     * invite dialog appears. Either dialog returns without buying.
     */
    override fun onBuyClick(storeGoodsInfo: StoreGoodsInfo) {
        // 先提示亲密度不足的情况
        if (getStoreType() == StoreType.Love) {
            if (!AnalyticsManager.hasCouple()) {
                CommonDialogBuilder()
                    .setThemeColor(CommonThemeColor.RED.value)
                    .setMessage(R.string.store_no_intimacy_buy_tip.toResString())
                    .setPositiveText(com.lanlatix.alrivio.R.string.common_invite.toResString())
                    .setOnPositive { gotoLoveHouse() }
                    .setShowDefaultCancel(true)
                    .build()
                    .show(childFragmentManager)
                return
            } else if (storeGoodsInfo.intimacyType == GoodIntimacyType.Couple.type &&
                AnalyticsManager.getCurrentCoupleUid() == null
            ) {
                CommonDialogBuilder()
                    .setThemeColor(CommonThemeColor.RED.value)
                    .setMessage(R.string.store_no_cp_buy_tip.toResString())
                    .setPositiveText(com.lanlatix.alrivio.R.string.common_invite.toResString())
                    .setOnPositive { gotoLoveHouse() }
                    .setShowDefaultCancel(true)
                    .build()
                    .show(childFragmentManager)
                return
            }
        }
        // Love store dialogs use the red theme and all other stores use white.
        val color = when (getStoreType()) {
            StoreType.Love -> CommonThemeColor.RED
            else -> CommonThemeColor.WHITE
        }
        // The lambda runs only after the user confirms. Goods with children then need one child
        // picked, and all other goods are bought directly.
        showConfirmBuyDialog(storeGoodsInfo, childFragmentManager, color) {
            if (isPairGoods(storeGoodsInfo)) {
                showBuyPairGoodDialog(storeGoodsInfo)
            } else {
                startBuy(storeGoodsInfo, false)
            }
        }
    }

    /**
     * True for one child or more, while showBuyPairGoodDialog needs at least two. A good with
     * exactly one child therefore ends at the toast.
     */
    private fun isPairGoods(info: StoreGoodsInfo) = !info.childGoodsList.isNullOrEmpty()

    private fun showBuyPairGoodDialog(info: StoreGoodsInfo) {
        val context = activity ?: return
        val children = info.childGoodsList
        if (children == null || children.size < 2) {
            toast(R.string.store_no_pair_good)
            return
        }
        val listView = RecyclerView(context)
        val adapter = MultiTypeListAdapter<StoreItemWrapper>()
        // The adapter is handed both to the select listener and to the positive closure, so the
        // choice made in the list and the dialog's confirm step work on the same items.
        adapter.register(StoreItemWrapper::class.java, PairGoodBinder(PairGoodSelectListener(adapter)))
        adapter.submitList(children.map { StoreItemWrapper(it) })
        listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        listView.adapter = adapter
        listView.addItemDecoration(SpaceItemDecoration(8f, 0f, 0f))

        val dialog = CommonDialogBuilder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setTopImageRes(com.lanlatix.alrivio.R.drawable.couple_become_dialog_top_ic)
            .setTitle(R.string.store_choose_give_cp_good.toResString())
            .setTitleColor(com.lanlatix.alrivio.R.color.color_FFEC395A)
            .setCustomMessageView2(listView)
            .setShowDefaultCancel(true)
            .setOnPositive(StoreFragmentShowBuyPairGoodDialogDialogClosure(adapter, this))
            .setCanceledOnTouchOutside(true)
            .build()
        // Shown on the activity's fragment manager, not childFragmentManager, unlike the buy
        // confirm dialog.
        dialog.show(context.supportFragmentManager)
    }

    /**
     * Rings take the couple path in buyRing. All other goods go straight to buyGood, and its
     * result LiveData is handled by the closure that holds fromShowDialog.
     */
    internal fun startBuy(info: StoreGoodsInfo, fromShowDialog: Boolean) {
        if(info.goodsType == StoreGoodType.RING.type){
            buyRing(info, fromShowDialog)
        }else{
            val function = StoreFragmentStartBuyClosure(fromShowDialog, info, this)
            // The fourth argument is true only for couple-intimacy goods. A new LiveData is
            // observed on every call.
            storeViewModel.buyGood(info.id, info.goldCoins, info.goodsType, info.intimacyType == GoodIntimacyType.Couple.type, null)
                .observe(viewLifecycleOwner) { function(it) }
        }
    }

    private fun buyRing(info: StoreGoodsInfo, fromShowDialog: Boolean) {
        // Without a couple, the user is sent to the love house with the be-couple-first toast.
        // Otherwise, fresh couple room info is fetched and handed to the closure with the good.
        val isCouple = AnalyticsManager.hasCouple()
        if (!isCouple) {
            gotoLoveHouse(false)
            return
        }
        val function = StoreFragmentBuyRingClosure(info, this, fromShowDialog)
        coupleViewModel?.getCoupleRoomInfo(ProfileManager.getMyUid())?.observe(viewLifecycleOwner) { function(it) }
    }

    /**
     * null shows no toast, true shows the level-not-reached text and false shows the
     * be-couple-first text. The invite dialogs in onBuyClick pass nothing, so they open the love
     * house without a toast.
     */
    internal fun gotoLoveHouse(errorMsg: Boolean? = null) {
        if (errorMsg != null) {
            toastMessage(
                (if (errorMsg) com.lanlatix.alrivio.R.string.common_cp_level_not_reach
                else com.lanlatix.alrivio.R.string.common_be_couple_first).toResString()
            )
        }
        activity?.run {
            val intent = Router.build(this, "/love_house")
                .extra("extra_cp_uid", ProfileManager.getMyUid())
            intent.start()
        }
    }

    override fun onPreviewClick(storeGoodsInfo: StoreGoodsInfo) {
        // Couple goods other than rings open a dialog for picking one child. Rings in the Love
        // store open the couple ring view with the whole current list. Every other good uses its
        // PreviewDialogProvider, which may return null and then nothing happens.
        if(storeGoodsInfo.intimacyType == GoodIntimacyType.Couple.type && goodType != StoreGoodType.RING.type){
            showChoosePairGoodToReviewDialog(storeGoodsInfo)
        } else if (getStoreType() == StoreType.Love && goodType == StoreGoodType.RING.type) {
            val info = RingInfo.fromStoreGoodsInfo(storeGoodsInfo)
            val list = arrayListOf<RingInfo>()
            // map is used only for its side effect. It appends one RingInfo per good in
            // storeGoodList order.
            storeGoodList.map { list.add(RingInfo.fromStoreGoodsInfo(it)) }
            activity?.let { act ->
                val fragment = Router.getFragment<BaseDialogFragment>("/couple_ring_view") as BaseDialogFragment?
                if (fragment != null) {
                    val bundle = Bundle()
                    bundle.putParcelable("RingViewRingInfo", info)
                    bundle.putParcelableArrayList("RingViewRingList", list)
                    // The bottom title is the buy text, and a selection made there comes back
                    // through ringInfo, observed in observeViewModel.
                    bundle.putString("RingViewBottomTitle", R.string.store_buy.toResString())
                    fragment.arguments = bundle
                    fragment.show(act.supportFragmentManager)
                }
            }
        } else {
            PreviewDialogProvider.get(storeGoodsInfo)?.startPreview(childFragmentManager)
        }
    }

    private fun showChoosePairGoodToReviewDialog(info: StoreGoodsInfo) {
        val context = activity ?: return
        val children = info.childGoodsList
        // Needs the same two or more children as the buy dialog and shows the same toast
        // otherwise.
        if (children == null || children.size < 2) {
            toast(R.string.store_no_pair_good)
            return
        }
        val listView = RecyclerView(context)
        val adapter = MultiTypeListAdapter<StoreItemWrapper>()
        adapter.register(StoreItemWrapper::class.java, PairGoodBinder(ReviewSelectListener(adapter)))
        adapter.submitList(children.map { StoreItemWrapper(it) })
        listView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        listView.adapter = adapter
        listView.addItemDecoration(SpaceItemDecoration(8f, 0f, 0f))

        val dialog = CommonDialogBuilder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setTopImageRes(com.lanlatix.alrivio.R.drawable.couple_become_dialog_top_ic)
            .setTitle(R.string.store_select_one_test_wear.toResString())
            .setTitleColor(com.lanlatix.alrivio.R.color.color_FFEC395A)
            .setCustomMessageView2(listView)
            .setShowDefaultCancel(true)
            .setOnPositive(StoreFragmentShowChoosePairGoodToReviewDialogDialogClosure(adapter, this))
            .setCanceledOnTouchOutside(true)
            .build()
        dialog.show(context.supportFragmentManager)
    }


    override fun onSendClick(storeGoodsInfo: StoreGoodsInfo) {
        val activity = activity ?: return
        // The good goes in as a Parcelable. A null fragment from the router leaves the click
        // without effect.
        val fragment = (Router.getFragment<BaseDialogFragment>("/send_store_good") as BaseDialogFragment?)?.apply {
            arguments = Bundle().apply {
                putParcelable("extra_store_good_info", storeGoodsInfo)
            }
        }
        fragment?.show(activity.supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before the views are built, so anything the router injects
        // is ready for initViews and loadData.
        Router.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Reports a page show event tagged with the current goods type every time the fragment
        // resumes.
        StoreStatEvent(CommonEventValue.Action.SHOW).apply {
            btn.setValue(StoreStatEvent.toPage(getStoreGoodType()))
        }.report()

        // The list is requested on every resume, so goods bought or sent elsewhere show up when
        // the user comes back.
        if (getStoreGoodType() == StoreGoodType.RING && getStoreType() == StoreType.Love) {
            storeViewModel.getStoreGoodList(getStoreGoodType(),getStoreType(),1)
        } else {
            storeViewModel.getStoreGoodList(getStoreGoodType(), getStoreType(), null)
        }
    }

    /**
     * Has no cancel button. Its only action opens the love house with the user's own uid, the same
     * target that gotoLoveHouse uses.
     */
    private fun showProposeTipsDialog() {
        CommonDialogBuilder()
            .setMessage(com.lanlatix.alrivio.R.string.couple_buy_ring_err.toResString())
            .setTitle(com.lanlatix.alrivio.R.string.common_tips.toResString())
            .setShowDefaultCancel(false)
            .setPositiveText(com.lanlatix.alrivio.R.string.couple_buy_ring_btn.toResString())
            .setOnPositive {
                activity?.let {
                    val intent = Router.build(it, "/love_house")
                        .extra("extra_cp_uid", ProfileManager.getMyUid())
                    intent.start()
                }
            }
            .show(childFragmentManager)
    }
}
