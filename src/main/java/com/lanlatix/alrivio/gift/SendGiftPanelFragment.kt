/*
 * Hosts the gift panel: it embeds a GiftPanelFragment for choosing a gift or backpack item,
 * attaches a bottom component that supplies the count and balance button, and sends each throttled
 * send-button click to either a send-to-everyone confirmation or a targeted send. A targeted send
 * checks the invisible-break dialog, VIP level and exclusive-gift relations. For a backpack ring
 * it loads couple info, then ring goods, and the goods observer opens a party dialog or a proposal
 * page. State passes between steps through giftViewModel's selected uids and page type,
 * backpackViewModel's selected (package, married status) pair, and the reused sendGiftStatEvent.
 */
package com.lanlatix.alrivio.gift

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.settings.Result2 as Resource
import common.createLazy as lazyInit
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.ext.clicks
import com.lanlatix.frame.ext.throttleFirst
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.backpack.BackpackManager
import com.lanlatix.alrivio.backpack.UserPackageInfo
import com.lanlatix.alrivio.couple.data.IntimacyBlockType
import com.lanlatix.alrivio.module.couple.data.InviteProposalScene
import com.lanlatix.alrivio.couple.data.LoveHouseType
import com.lanlatix.alrivio.gift.components.GiftPanelBottomOperateComp
import com.lanlatix.alrivio.gift.data.GiftPageType
import com.lanlatix.alrivio.gift.data.GiftSendOnlySelfError
import com.lanlatix.alrivio.gift.stat.GiftBoardOperaStatEvent
import com.lanlatix.alrivio.gift.stat.SendGiftStatEvent
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.level.data.VipBlockType
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.module.store.StoreModule as GiftStore
import com.lanlatix.alrivio.module.store.data.RingInfo
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import combo.ComboCreator
import couple.CoupleManager
import kotlinx.coroutines.launch
import app.gift.SendGiftParam as ComboGift
import toast.ToastUtil
import util.UidUtils

class SendGiftPanelFragment : BaseFragment(R.layout.fragment_send_gift_panel) {

    private val binding by viewBinding(SendGiftPanelFragmentBindingClosure2)
    /**
     * Scoped to the activity, so the selection and send results are shared with other fragments of
     * the same activity.
     */
    internal val giftViewModel: GiftViewModel by activityViewModels(factoryProducer = SendGiftPanelFragmentGiftViewModelClosure2)

    /**
     * These four lookups are lazy and run on first access. Callers use safe calls on them, so a
     * null result just skips that step.
     */
    internal val backpackViewModel by lazyInit { BackpackManager.getBackpackViewModel(requireActivity()) }
    private val rooMemberViewModel by lazyInit { RoomManager.getRoomMemberViewModel(requireActivity()) }
    private val storeViewModel by lazyInit { GiftStore.getStoreViewModel(this) }
    private val coupleViewModel by lazyInit { CoupleManager.getCoupleViewModel(this) }

    private lateinit var bottomOperateComp: GiftPanelBottomOperateComp
    /**
     * Read in initViews for the child fragment's arguments and the send-all decision, and passed
     * to every send call. It must be set before the view is initialised.
     */
    var fromScene: Int = 0
    /**
     * Assigned in initViews. Any send handler reached before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var giftPanelFragment: GiftPanelFragment

    /**
     * Holds the uids of room members. It is replaced on every successful member-list emission in
     * observeViewModel.
     */
    internal val members = mutableSetOf<Long>()

    /**
     * One instance serves every send: its fields are overwritten on each targeted send and
     * reported when the result event arrives.
     */
    private val sendGiftStatEvent: SendGiftStatEvent by lazyInit(SendGiftPanelFragmentSendGiftStatEventClosure2)

    override fun initComponents() {
        super.initComponents()

        // Created here because the click handlers read getSelectedCount from it, so it must exist
        // before initViews wires the send button.
        bottomOperateComp = GiftPanelBottomOperateComp(this, binding.bottomOperateLayout)
        bottomOperateComp.attach()
    }

    override fun initViews() {
        super.initViews()
        // The child panel receives fromScene under "extra_from_scene".
        giftPanelFragment = GiftPanelFragment.newInstance(Bundle().apply { putInt("extra_from_scene", fromScene) })
        binding.bottomOperateLayout.gemBalance.setOnClickListener {
            activity?.let {
                Router.build(it, "/wallet").start()
            }
            GiftBoardOperaStatEvent.trackBtnClick(GiftBoardOperaStatEvent.Btn.COINS_BALANCE)
        }
        // The send-to-everyone path is turned off in four scenes: user PK, protect rank board, CP
        // wall and gift send profile.
        val isShowSendAllUserDialog =
            fromScene != FromScene.SCENE_USER_PK.scene && fromScene != FromScene.SCENE_PROTECT_RANK_BOARD.scene && fromScene != FromScene.SCENE_CP_WALL.scene && fromScene != FromScene.SCENE_GIFT_SEND_PROFILE.scene
        // Collection runs in lifecycleScope, so it ends when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            binding.bottomOperateLayout.sendBtn.clicks().throttleFirst(1000).collect {
                // Example: on the gift page in a room scene with no uid selected, a confirmation
                // opens. On the backpack page with nothing selected, onSendGiftClick runs with an
                // empty set.
                if (isShowSendAllUserDialog && giftViewModel.getPageTypeLive().value != GiftPageType.BACKPACK && giftViewModel.getSelectedUidSet().isEmpty()) {
                    onSendAllUserClick()
                } else { // 背包，或者发list里面的TA
                    onSendGiftClick()
                }
            }
        }

        childFragmentManager.beginTransaction().replace(R.id.gift_panel_fcv, giftPanelFragment).commit()
    }

    /**
     * 送全麦
     * */
    internal fun onSendAllUserClick() {
        // If the break-invisible dialog is shown, nothing else happens for this click.
        if (LevelManager.showBreakInvisibleDialog()) {
            return
        }
        // Requests fresh room members. The result arrives asynchronously through the getMemberList
        // observer.
        rooMemberViewModel?.getRoomMembers()
        // Gift, count and page type are captured now, so changing the selection while the dialog
        // is open does not change what the positive action receives.
        val gift = giftPanelFragment.getSelectedGift()
        val count = bottomOperateComp.getSelectedCount()
        val isBackpack = giftViewModel.getPageTypeLive().value == GiftPageType.BACKPACK
        CommonDialog.CommonDialogBuilder().setMessage(ResourceUtils.getString(R.string.gift_send_all_user_tip))
            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
            .setOnPositive(SendGiftPanelFragmentOnSendAllUserClickClosure(isBackpack, this, count, gift))
            .setShowDefaultCancel(true).build().show(childFragmentManager)
    }

    /**
     *
     * 送礼
     * */
    internal fun onSendGiftClick() {
        if (LevelManager.showBreakInvisibleDialog()) {
            return
        }
        // Copied so that removing the user's own uid below leaves the view model's selection
        // untouched.
        val selectedUidSet = giftViewModel.getSelectedUidSet().toMutableSet()
        val count = bottomOperateComp.getSelectedCount()

        if (giftViewModel.getPageTypeLive().value == GiftPageType.BACKPACK) {
            // With no backpack item selected, the click does nothing.
            val packInfo = giftPanelFragment.getSelectedBackpackInfo() ?: return
            // Rings go through the couple flow. Any other item is sent directly, and the backpack
            // is refreshed after a Success.
            if (packInfo.goodsType == StoreGoodType.RING.type) {
                handleSendBackPackRing(packInfo, selectedUidSet, count)
            } else {
                giftViewModel.sendBackpackItem(selectedUidSet, packInfo, count, fromScene).observe(viewLifecycleOwner) {
                        ToastUtil.showResult(it)
                        if (it is Resource.Success) {
                            backpackViewModel?.refreshBackpack()
                        }
                    }
            }
        } else {
            val gift = giftPanelFragment.getSelectedGift()
            // A missing user info counts as level 0. Example: vipType 3 with vipLevel 2 opens the
            // VIP guide with block level 3 and sends nothing.
            if (gift?.isVipGift() == true && (ProfileManager.getMyUserInfo()?.vipLevel ?: 0) < gift.vipType) {
                activity?.let {
                    val fragmentManager = it.supportFragmentManager
                    val f = Router.getFragment("/vip_guide") as BaseDialogFragment?
                    f?.apply {
                        arguments = Bundle().apply {
                            putInt("extra_block_type", VipBlockType.SendVipGift.type)
                            putInt(
                                "extra_block_vip_level",
                                gift.vipType
                            )
                        }
                        show(fragmentManager)
                    }
                }
                return
            }
            // Example: {me, 42} becomes {42}, and then 42 must be among the intimacy uids. {me}
            // alone shows an error. Two or more other recipients skip the relation check.
            if (gift?.isExclusiveGift() == true) {
                val myId = ProfileManager.getMyUid()
                if (selectedUidSet.contains(myId)) {
                    if (selectedUidSet.size == 1) {
                        ToastUtil.showError(GiftSendOnlySelfError())
                        return
                    }
                    selectedUidSet.remove(myId)
                }
                if (selectedUidSet.size == 1) {
                    val isRelation =
                        CoupleManager.getIntimacyUids().contains(selectedUidSet.first())
                    if (!isRelation) {
                        CoupleManager.showIntimacyBlock(selectedUidSet.first(),
                            IntimacyBlockType.SendExclusiveGift
                        )
                        return
                    }
                }
            }

            // The statistic is filled here and reported later in observeViewModel. Example: price
            // 10 and count 5 give currencyCount 50, and uids {7, 9} give toUid "7,9". An empty set
            // gives "".
            sendGiftStatEvent.apply {
                giftId.withValue(gift?.id ?: 0L)
                currencyType.withValue(gift?.type)
                currencyCount.withValue((gift?.price ?: 0) * count)
                num.withValue(count)
                toUid.withValue(selectedUidSet.takeIf { it.isNotEmpty() }?.map { it.toString() }?.reduce { total, one -> "$total,$one" } ?: "")
            }

            // A new combo flag is created only when the gift can combo. Otherwise the flag is
            // null.
            val comboGift = ComboGift(
                selectedUidSet,
                gift,
                count,
                fromScene,
                comboFlag = if (gift?.canCombo() == true) ComboCreator.create() else null
            )
            giftViewModel.sendGift(comboGift)
            // 送礼point
            GiftBoardOperaStatEvent.trackBtnClick(GiftBoardOperaStatEvent.Btn.SEND_BTN)
        }
    }


    /**
     * A ring needs a count of exactly 1. When the user has a valid CP uid, the recipients must be
     * exactly that CP. Without a valid CP, the love-house dialog opens with false.
     */
    private fun handleSendBackPackRing(packInfo: UserPackageInfo, selectedUidSet: MutableSet<Long>, count: Int) {
        if (packInfo.goodsType != StoreGoodType.RING.type) {
            return
        }
        if (count > 1) {
            ToastUtil.show(ResourceUtils.getString(R.string.gift_only_one_ring))
            return
        }

        if (UidUtils.isValid(CoupleManager.getCpUid())) {
            val isRelation = selectedUidSet.contains(CoupleManager.getCpUid()) && selectedUidSet.size == 1
            if (!isRelation) {
                ToastUtil.show(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_ring_only_send_to_cp))
                return
            }

            // The married and proposed cases are judged from the user's own couple info.
            coupleViewModel?.getCoupleInfo(ProfileManager.getMyUid())?.observe(viewLifecycleOwner) { dataResource ->
                if (dataResource is Resource.Failure) {
                    ToastUtil.showResult(dataResource)
                } else if (dataResource is Resource.Success) {
                    val loveHouse = dataResource.data
                    if (LoveHouseType.isMarryStatus(loveHouse.marriedStatus)) {
                        // This pair is read by the goods observer to match the ring by linkId and
                        // to choose between the party dialog and the proposal page.
                        backpackViewModel?.setSelectedPackage(packInfo to loveHouse.marriedStatus)
                        storeViewModel?.loadRingGoods()
                    } else if (loveHouse.marriedStatus == LoveHouseType.Proposed.status) {
                        ToastUtil.show(
                            ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_cp_proposal_cant_buy_ring)
                        )
                    } else {
                        // 还没结婚
                        if (loveHouse.level > 0) {
                            backpackViewModel?.setSelectedPackage(packInfo to loveHouse.marriedStatus)
                            storeViewModel?.loadRingGoods()
                        } else {
                            // Level 0 means there is no love house yet, so the dialog opens with
                            // true.
                            giftViewModel.showGotoLoveHouseDialog(true, fromScene)
                        }
                    }
                }
            }
        } else {
            giftViewModel.showGotoLoveHouseDialog(false, fromScene)
        }
    }

    override fun loadData() {
        super.loadData()
        rooMemberViewModel?.getRoomMembers()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // A Success refreshes the bottom component. Every other result, not only Failure, is
        // reported as FAILED.
        giftViewModel.getSendGiftResultLive().observeEvent(viewLifecycleOwner) {
            val isSuccess = it is Resource.Success
            if (isSuccess) {
                bottomOperateComp.refreshData()
            } else if (it is Resource.Failure) {
            }

            sendGiftStatEvent.apply {
                this.result.withValue(if (isSuccess) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            }.report()
        }
        rooMemberViewModel?.getMemberList()?.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                val data = it.data
                // Cleared only on Success, so a failed load keeps the previous uids.
                members.clear()
                if (data.isNotEmpty()) {
                    members.addAll(data.map { it.uid })
                }
            }
        }

        storeViewModel?.getGoodsListLive()?.observe(viewLifecycleOwner) {
            // The third element of the emitted triple holds the load result.
            if (it.third is Resource.Failure) {
                ToastUtil.showResult(it.third)
            } else if (it.third is Resource.Success) {
                val data = (it.third as? Resource.Success)?.data
                if (data != null) {
                    // The ring is the store good whose id equals the selected package's linkId as
                    // a Long. If there is no match or no selected package, the observer returns
                    // and shows nothing.
                    val ring = data.firstOrNull { good ->
                        good.id == backpackViewModel?.getSelectedPackage()?.first?.linkId?.toLong()
                    } ?: return@observe
                    // A missing selected package passes status 0 to isMarryStatus.
                    val haveCp = LoveHouseType.isMarryStatus(backpackViewModel?.getSelectedPackage()?.second ?: 0)
                    if (haveCp) {
                        // 已婚派对
                        showHostCpPartyDialog(ring)
                    } else {
                        // 求婚页面
                        val CoupleInfo = RingInfo.storeGoodsInfoToRingInfo(ring)
                        CoupleManager.showProposal(CoupleInfo, InviteProposalScene.GIFT_PANEL)
                    }
                }
            }
        }
    }

    private fun showHostCpPartyDialog(info: StoreGoodsInfo) {
        CoupleManager.showHostCpParty(
            InviteProposalScene.GIFT_PANEL,
            true,
            RingInfo.storeGoodsInfoToRingInfo(info),
        ) {
            // When the callback gives false, the selected ring is sent once to the currently
            // selected uids. The selected package is cleared only in this branch.
            if (!it) {
                backpackViewModel?.getSelectedPackage()?.first?.let { info ->
                    giftViewModel.sendBackpackItem(
                        giftViewModel.getSelectedUidSet(),
                        info,
                        1,
                        fromScene
                    ).observe(viewLifecycleOwner, SendGiftPanelFragmentShowHostCpPartyDialogClosure1x1x1(this@SendGiftPanelFragment))
                }
                backpackViewModel?.setSelectedPackage(null)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so routed values are in place before the base
        // lifecycle code runs.
        Router.inject(this)
        super.onCreate(savedInstanceState)

        GiftBoardOperaStatEvent.trackShow()
    }
}
