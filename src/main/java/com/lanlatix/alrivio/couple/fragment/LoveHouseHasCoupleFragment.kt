/*
 * Shows a couple's love-house page as a four-column grid: a ring section, then a recent
 * blessing-gift section. Both come from LoveHouseViewModel, and the list is reloaded by
 * pull-to-refresh. Each result from getCpBlessGiftData rebuilds and resubmits the whole item list.
 * Ring taps come back through RingPreviewListener and open the ring-view dialog, with arguments
 * chosen by whether the viewer is uid, cpUid or someone else. ringList and currencyUsingRingId are
 * filled by observers and read later when a dialog opens, so their values depend on which results
 * have arrived by then.
 */
package com.lanlatix.alrivio.couple.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.RingPreviewListener
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.ext.isActiveWithView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.runOnUiThread as runOnMainThread
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.adapter.BlessGiftItemBinder
import com.lanlatix.alrivio.couple.adapter.NoMoreBinder
import com.lanlatix.alrivio.couple.adapter.RingItemBinder
import com.lanlatix.alrivio.couple.adapter.TitleItemBinder
import com.lanlatix.alrivio.couple.data.LoveHouseType
import com.lanlatix.alrivio.couple.databinding.FragmentLoveHouseHaveCoupleBinding
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.couple.viewmodel.LoveHouseViewModel
import com.lanlatix.alrivio.couple.viewmodel.RingPreviewViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.store.data.GiftGoodsInfo
import com.lanlatix.alrivio.store.data.RingInfo
import com.lanlatix.alrivio.store.data.StoreListType
import com.lanlatix.alrivio.store.data.StoreType
import model.BlessGiftItem
import app.couple.CpUsingRingReq as CpRingUpdateRequest
import listitem.FamilyMedalBinding
import listitem.ListItem
import model.RingItem
import model.TitleItem
import app.settings.Result2 as Resource
import viewutil.ViewVisibilityUtils

class LoveHouseHasCoupleFragment : BaseFragment(R.layout.fragment_love_house_have_couple), RingPreviewListener {

    private val binding by viewBinding(FragmentLoveHouseHaveCoupleBinding::bind)

    /**
     * Partner id. It goes into the load request, is sent as the gift recipient, and is compared
     * with the viewer's id to tell the partner apart from outsiders.
     */
    var cpUid: Long = 0L

    /**
     * Read only in onClickRingPreview through LoveHouseType.isMarryStatus. It decides whether the
     * owner's ring dialog also gets the in-use ring id and the equip title.
     */
    var status: Int = LoveHouseType.HasCouplePartner.status

    /**
     * Page owner id. Matching it against ProfileManager.getMyUid() is what lets a ring selection
     * update the in-use ring instead of opening the store.
     */
    var uid: Long = 0L

    private val loveHouseViewModel by activityViewModels<LoveHouseViewModel>(factoryProducer = LoveHouseHasCoupleFragmentLoveHouseViewModelClosure2)

    internal val coupleViewModel by activityViewModels<CoupleViewModel> { CoupleViewModelFactory() }

    private val ringPreviewViewModel by activityViewModels<RingPreviewViewModel>(factoryProducer = LoveHouseHasCoupleFragmentRingPreviewViewModelClosure2)

    private val listAdapter: MultiTypeListAdapter<ListItem> by lazy(LoveHouseHasCoupleFragmentListAdapterClosure2)

    /**
     * Mirrors the ring gifts as RingInfo and is passed whole to the ring-view dialog. It is
     * cleared only when a new result has rings, so an empty ring result keeps the earlier entries.
     */
    private val ringList = arrayListOf<RingInfo>()

    /**
     * Id of the ring in use, taken from getCpDataLive. It stays 0 until a Success arrives and is
     * also 0 when that result has no ring.
     */
    private var currencyUsingRingId = 0L

    /**
     * Built lazily so that context is read on first use in initViews, once the fragment is
     * attached.
     */
    private val gridLayoutManager by lazy {
        GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(TitleItem::class.java, TitleItemBinder())
        listAdapter.register(FamilyMedalBinding::class.java, NoMoreBinder())
        listAdapter.register(RingItem::class.java, RingItemBinder(this))
        listAdapter.register(BlessGiftItem::class.java, BlessGiftItemBinder())

        // Rings take one of the four spans, so up to four fit in a row. Titles, empty markers and
        // bless gifts take all four spans. A position past the list end also gets 4, because
        // getOrNull returns null there.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (listAdapter.getItems().getOrNull(position) is RingItem) 1 else 4
            }
        }

        binding.rvRing.run {
            layoutManager = gridLayoutManager
            adapter = listAdapter
            // With no item animator, the full-list resubmits from observeViewModel redraw without
            // change animations.
            itemAnimator = null
        }

        binding.refreshLayout.run {
            setOnRefreshListener {
                loadData()
            }
            // Only pull-to-refresh is used; this list does no paging.
            setEnableLoadMore(false)
        }

        binding.btnSendGift.setOnClickListener {
            // Router.getFragment can return null, and in that case the tap does nothing.
            Router.getFragment<BaseDialogFragment>("/room/send_gift_panel")?.let {
                val dialogFragment = it as BaseDialogFragment
                val argument = Bundle().apply {
                    putInt("extra_from_scene", FromScene.SCENE_CP_WALL.scene)
                    putLong("extra_to_uid", cpUid)
                    putLong("/love_house_cp_uid", uid)
                }
                dialogFragment.arguments = argument
                dialogFragment.show(childFragmentManager)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // The ring list type is passed here; the result comes back in the getCpBlessGiftData
        // observer below.
        loveHouseViewModel.getCpBlessGiftList(uid , cpUid, StoreListType.Ring.value)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        loveHouseViewModel.getCpBlessGiftData().observe(viewLifecycleOwner) { data ->
            binding.refreshLayout.finishRefresh()
            val dataList = mutableListOf<ListItem>()
            // For example, 2 rings and 3 bless gifts build 7 items: a title, 2 rings, a title,
            // then 3 bless items. In the grid that is a title row, a row holding both rings, a
            // title row and three full-width rows.
            dataList.add(TitleItem(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_ring), "", "", true))
            if (data.ringGifts.isEmpty()) {
                dataList.add(FamilyMedalBinding(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_srl_footer_nothing)))
            } else {
                ringList.clear()
                data.ringGifts.forEach {
                    dataList.add(RingItem(it))
                    ringList.add(RingInfo.fromGiftGoodsInfo(it))
                }
            }
            val currentUid = ProfileManager.getMyUid()
            // Either member of the couple counts as viewing their own wall, and only the
            // description string under the second title changes.
            if (uid == currentUid || cpUid == currentUid) {
                // 表示是自己的lovewall
                dataList.add(TitleItem(ResourceUtils.getString(R.string.couple_recent_gift), ResourceUtils.getString(R.string.couple_cp_recent_gift_desc), "", false))
            } else {
                dataList.add(TitleItem(ResourceUtils.getString(R.string.couple_recent_gift), ResourceUtils.getString(R.string.couple_recent_gift_desc), "", false))
            }
            if (data.blessGifts.isEmpty()) {
                dataList.add(FamilyMedalBinding(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_srl_footer_nothing)))
            } else {
                data.blessGifts.forEach {
                    dataList.add(BlessGiftItem(it))
                }
            }
            listAdapter.submitItems(dataList)
        }

        // Each refresh signal starts a new bounce of the send-gift tip.
        loveHouseViewModel.getRefreshSignal().observe(viewLifecycleOwner) {
            playSendGiftTip()
        }

        ringPreviewViewModel.ringSelectLive.observe(viewLifecycleOwner) {
            // Only the page owner updates the in-use ring. The partner and outsiders are sent to
            // the store page on the Love tab, index 2.
            if (ProfileManager.getMyUid() == uid) {
                val data = coupleViewModel.updateCpUsingRing(CpRingUpdateRequest(it.id))
                val updateObserver = LoveHouseHasCoupleFragmentObserveViewModelClosure3x1(this)
                // Each selection starts a new observation on the LiveData returned for that
                // request, tied to viewLifecycleOwner.
                data.observe(viewLifecycleOwner) { res ->
                    updateObserver(res)
                }
            } else {
                Router.build(requireContext(), "/store")
                    .withInt("extra_type", StoreType.Love.type)
                    .withInt("extra_index", 2)
                    .start()
            }
        }

        coupleViewModel.getCpDataLive().observe(viewLifecycleOwner) { data ->
            when (data) {
                is Resource.Success -> {
                    // A missing ring maps to 0. Other Resource states leave the previous id
                    // unchanged.
                    currencyUsingRingId = data.data.ringGoodsInfo?.id ?: 0L
                }
                else -> {}
            }
        }
    }

    private fun playSendGiftTip() {
        ViewVisibilityUtils.show(binding.tvSendGiftTip)
        val animatorSet = AnimatorSet()

        // Offsets are in pixels. animator2 runs first (up 10 and back), then animator1 (down 10
        // and back).
        val animator1: ObjectAnimator = ObjectAnimator.ofFloat(binding.tvSendGiftTip, "translationY", 0f, 10f, 0f)
        val animator2: ObjectAnimator = ObjectAnimator.ofFloat(binding.tvSendGiftTip, "translationY", 0f, -10f, 0f)
        animator2.repeatMode = ValueAnimator.REVERSE
        // On an AnimatorSet, setDuration applies to each child animation, so the sequence of two
        // runs about 5000 ms before the tip hides.
        animatorSet.setDuration(2500)
        animatorSet.playSequentially(animator2, animator1)

        animatorSet.start()

        // The listener is attached after start(). It still receives the end callback, because the
        // set ends only after the duration has passed.
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                runOnMainThread {
                    hideSendGiftTip()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    private fun hideSendGiftTip() {
        // The animation can end after the view is destroyed, so hiding is skipped when the
        // fragment no longer has an active view.
        if (!isActiveWithView()) return
        ViewVisibilityUtils.hide(binding.tvSendGiftTip)
    }

    /**
     * Every branch opens the same ring-view dialog with the tapped ring and the full ringList. The
     * owner in a married status also gets the in-use ring id and an equip title. The owner in
     * other statuses and the partner get view-only arguments, and anyone else gets a buy title.
     */
    override fun onClickRingPreview(ringInfo: GiftGoodsInfo) {
        // The tapped GiftGoodsInfo is converted the same way as ringList entries, so the dialog
        // receives matching RingInfo objects.
        val ring = RingInfo.fromGiftGoodsInfo(ringInfo)
        val currentUid = ProfileManager.getMyUid()

        if (currentUid == uid) {
            // 是我自己的
            if (LoveHouseType.isMarryStatus(status)) {
                Router.getFragment<BaseDialogFragment>("/couple_ring_view")?.let {
                    val dialogFragment = it as BaseDialogFragment
                    val argument = Bundle().apply {
                        putParcelable("RingViewRingInfo", ring)
                        // currencyUsingRingId is still 0 if getCpDataLive has not produced a
                        // Success before the tap.
                        putLong("RingViewCurrencyCpUsingRingId", currencyUsingRingId)
                        putParcelableArrayList("RingViewRingList", ringList)
                        putString("RingViewBottomTitle", ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_equip_medal))
                    }
                    dialogFragment.arguments = argument
                    dialogFragment.show(childFragmentManager)
                }
            } else {
                //  整个界面的戒指点击都弹出查看界面
                Router.getFragment<BaseDialogFragment>("/couple_ring_view")?.let {
                    val dialogFragment = it as BaseDialogFragment
                    val argument = Bundle().apply {
                        putParcelable("RingViewRingInfo", ring)
                        putParcelableArrayList("RingViewRingList", ringList)
                    }
                    dialogFragment.arguments = argument
                    dialogFragment.show(childFragmentManager)
                }
            }
        } else if (currentUid == cpUid) {
            //  显示查看界面
            Router.getFragment<BaseDialogFragment>("/couple_ring_view")?.let {
                val dialogFragment = it as BaseDialogFragment
                val argument = Bundle().apply {
                    putParcelable("RingViewRingInfo", ring)
                    putParcelableArrayList("RingViewRingList", ringList)
                }
                dialogFragment.arguments = argument
                dialogFragment.show(childFragmentManager)
            }
        } else {
            //  显示查看界面，并显示购买
            Router.getFragment<BaseDialogFragment>("/couple_ring_view")?.let {
                val dialogFragment = it as BaseDialogFragment
                val argument = Bundle().apply {
                    putParcelable("RingViewRingInfo", ring)
                    putParcelableArrayList("RingViewRingList", ringList)
                    putString("RingViewBottomTitle", ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_store_buy))
                }
                dialogFragment.arguments = argument
                dialogFragment.show(childFragmentManager)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate and before the view is created, so any values it
        // sets are in place when initViews and loadData run.
        Router.inject(this)
    }

}
