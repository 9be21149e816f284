/*
 * Shows one page of the gift panel as a four-column grid of normal, limited-time and recharge
 * rows, and keeps that grid in step with a GiftViewModel shared across the activity. loadData asks
 * the view model for this page's gifts, and onResume does so for the customize page.
 * observeViewModel receives each list, filters it, and hands it to onGetGifts, which builds the
 * rows and submits them to the adapter. Selection and combo counts are held on the row objects, so
 * updates change items in place and notify only the positions that changed. Send results drive
 * combos: a successful combo-capable send starts or continues ComboCreator and marks its row,
 * while some failures clear the combos or reload the page.
 */
package com.lanlatix.alrivio.gift.panel

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.module.game.GameModule as GameGiftRepository
import com.lanlatix.alrivio.gift.R
import com.lanlatix.alrivio.gift.adapter.GiftLimitTimeItemViewBinder
import com.lanlatix.alrivio.gift.adapter.NormalGiftItemViewBinder
import com.lanlatix.alrivio.gift.adapter.RechargeItemViewBinder
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.gift.data.GiftPageType
import com.lanlatix.alrivio.gift.data.GiftTodayCoinConsumeLimitedError
import com.lanlatix.alrivio.gift.data.GiftType
import com.lanlatix.alrivio.gift.data.LimitTimeGiftInvalidError
import com.lanlatix.alrivio.gift.databinding.FragmentGiftPageBinding
import com.lanlatix.alrivio.module.gift.view.OnSendGiftComboListener as SendGiftComboListener
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.rechargepackage.data.EntranceType
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.alrivio.module.couple.CoupleModule as AnalyticsManager
import combo.ComboCreator
import listener.ComboEventListener
import app.settings.Result2 as Resource2
import common.fastLazy
import app.gift.SendGiftParam as ComboGift
import giftitem.GiftLimitTimeItem
import giftitem.GiftListItem
import giftitem.GiftNormalItem
import giftitem.RechargeItem
import rechargeconfig.RechargePackageUtils
import toast.ToastUtil

/**
 * 礼物面板礼物页Fragment
 */
class GiftPageFragment : BaseGiftPageFragment(R.layout.fragment_gift_page), ComboEventListener,
    SendGiftComboListener {

    /**
     * Null is read as NORMAL by getPageType, but loadData and onResume compare the raw field, so a
     * null page loads gifts without refreshing recharge entrances.
     */
    private var giftPageType: GiftPageType? = null

    /**
     * The recharge row survives list reloads: addRechargeData re-inserts it at the head of each
     * NORMAL-page list, and observeRechargePackageConfig sets, replaces or clears it.
     */
    private var rechargeItemData: RechargeItem? = null

    private val binding: FragmentGiftPageBinding by viewBinding(GiftPageFragmentBindingClosure2)

    /**
     * Scoped to the activity, so every gift page shares one instance; this is why onGiftSelected
     * compares its own page type with giftViewModel.getPageType().
     */
    private val giftViewModel by viewModels<GiftViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = GiftPageFragmentGiftViewModelClosure3
    )

    /**
     * Read only in onGetGifts. When it equals SCENE_PROTECT_RANK_BOARD, gifts that match a
     * limited-time config are left out of the list entirely.
     */
    private var fromScene = 0

    private val adapter: MultiTypeListAdapter<GiftListItem> by fastLazy(GiftPageFragmentAdapterClosure2)
    /**
     * Kept so that onDestroyView can cancel the countdowns this binder started.
     */
    private var limitTimeItemBinder: GiftLimitTimeItemViewBinder? = null

    /**
     * May be null. In that case recharge entrances are neither refreshed nor observed, and the
     * page shows no recharge row.
     */
    private val rechargePackageViewModel by fastLazy {
        OperationModule.getRankViewModel(requireActivity())
    }

    /**
     * The last list submitted by onGetGifts. observeRechargePackageConfig edits this same list in
     * place and submits it again.
     */
    private var giftDataList: MutableList<GiftListItem> = ArrayList()

    /**
     * Adds nothing when there is no recharge row; otherwise the row goes at index 0.
     */
    private fun addRechargeData(list: MutableList<GiftListItem>) {
        rechargeItemData?.let {
            list.add(0, it)
        }
    }

    /**
     * Only the adapter's first row is checked, so this returns null for an empty list or when the
     * head is a gift.
     */
    private fun getRechargeData(): RechargeItem? {
        return adapter.getItem(0) as? RechargeItem
    }

    private fun getPageType() = giftPageType ?: GiftPageType.NORMAL

    // 连击处理
    private val comboCreator: ComboCreator by fastLazy(GiftPageFragmentComboCreatorClosure2)

    /**
     * Bails out once the fragment is no longer alive, before touching binding. The reset is posted
     * to the RecyclerView, then clears the combo fields on every normal row that shows a count and
     * notifies only those positions.
     */
    private fun hideCombo() {
        if (!isAlive()) {
            return
        }
        binding.recyclerView.post {
            adapter.getCurrentList()
                .foldIndexed(ArrayList<Int>(), { position, list, item ->
                    var changed = false
                    (item as? GiftNormalItem)?.let {
                        if (it.comboNum > 0) {
                            it.comboNum = 0
                            it.comboHash = null
                            it.comboTime = 0L
                            changed = true
                        }
                    }
                    if (changed) {
                        list.add(position)
                    }
                    list
                })
                .forEach {
                    adapter.notifyItemChanged(it)
                }
        }
    }

    companion object {
        const val EXTRA_PAGE_TYPE = "extra_page_type"
        const val EXTRA_SCENE = "extra_scene"
        /**
         * scene defaults to 0. Both values travel in the arguments Bundle under the keys above.
         */
        fun newInstance(giftPageType: GiftPageType, scene: Int = 0): GiftPageFragment {
            return GiftPageFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_PAGE_TYPE, giftPageType)
                    putInt(EXTRA_SCENE, scene)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    /**
     * Registers one binder per row class. The limited-time binder's callback reloads the whole
     * page when the id is 0L, and otherwise passes the id to onLimitTimeGiftCountDownEnd.
     */
    override fun initViews() {
        adapter.register(
            GiftNormalItem::class.java,
            NormalGiftItemViewBinder(this, this)
        )
        adapter.register(
            RechargeItem::class.java,
            RechargeItemViewBinder()
        )
        adapter.register(
            GiftLimitTimeItem::class.java,
            GiftLimitTimeItemViewBinder(this) { countDownCallId ->
                if (countDownCallId == 0L) {
                    loadData()
                } else {
                    giftViewModel.onLimitTimeGiftCountDownEnd(countDownCallId)
                }
            }.also { limitTimeItemBinder = it }
        )
        // The item animator is removed, so the frequent in-place notifyItemChanged calls for
        // selection and combo redraw without change animations.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
    }

    /**
     * The customize page loads nothing here; onResume fetches its config instead. Recharge
     * entrances are refreshed only for NORMAL.
     */
    override fun loadData() {
        if (giftPageType != GiftPageType.CUSTOMIZE) {
            giftViewModel.loadGifts(false, giftPageType)
        }
        if (giftPageType == GiftPageType.NORMAL) {
            rechargePackageViewModel?.refreshEntrances()
        }
    }

    override fun observeViewModel() {
        // The customize page takes its list straight from the config. Every other page filters the
        // shared page-gift stream.
        when (getPageType()) {
            GiftPageType.CUSTOMIZE -> {
                giftViewModel.getCustomGiftConfigLive().observe(viewLifecycleOwner) {
                    onGetGifts(it.configList)
                }
            }

            else -> {
                // The stream is shared by all pages; it.first carries the page type, so each
                // fragment keeps only its own list.
                giftViewModel.getPageGiftsLive().observeEvent(viewLifecycleOwner) {
                    // Each limited-time gift starts hidden and is shown again only if a game gift
                    // config or room limited-time config has the same gift id, belongs to the
                    // current room and expires after this timestamp. Example: gift 7 with a future
                    // expireTime in this room gets visibleInGiftPanel 1 and is kept. An expired
                    // one stays 0, and mapNotNull drops it. Gifts that are not limited-time keep
                    // their own flag. The GiftInfo objects are changed in place.
                    val currentTimeStamp = System.currentTimeMillis()
                    if (it.first == getPageType()) {
                        onGetGifts(it.second.mapNotNull { info ->
                            if (info.isLimitTimeGift()) {
                                info.visibleInGiftPanel = 0
                            }
                            GameGiftRepository.getGameGiftConfigs()?.forEach { gift ->
                                if (gift.giftId == info.id && gift.expireTime > currentTimeStamp && gift.roomId == RoomManager.getRoomId()) {
                                    info.visibleInGiftPanel = 1
                                }
                            }
                            RoomManager.getLimitTimeGiftConfigs().forEach { gift ->
                                if (gift.giftId == info.id && gift.expireTime > currentTimeStamp && gift.roomId == RoomManager.getRoomId()) {
                                    info.visibleInGiftPanel = 1
                                }
                            }
                            if (info.isVisibleInGiftPanel()) {
                                info
                            } else {
                                null
                            }
                        })
                    }
                }
                // Recharge rows appear only on the NORMAL page.
                if (getPageType() == GiftPageType.NORMAL) {
                    observeRechargePackageConfig()
                }
            }
        }

        giftViewModel.getSendGiftResultLive().observeEvent(viewLifecycleOwner) {
            when(it) {
                is Resource2.Success -> {
                    val data = it.data
                    // Only gifts that allow combos start or extend a combo; other successful sends
                    // change nothing here.
                    if (data.gift?.canCombo() == true) {
                        showCombo(data)
                    }
                }
                is Resource2.Failure -> {
                    ToastUtil.showFailedToast(it)

                    val error = it.error
                    // Running out of currency or hitting the daily coin limit ends any combo count
                    // on screen.
                    if (error is CurrencyNotSufficientError || error is GiftTodayCoinConsumeLimitedError) {
                        hideCombo()
                    }
                    // A limited-time gift that is no longer valid triggers a full reload, so it
                    // leaves the grid.
                    if (error is LimitTimeGiftInvalidError) {
                        loadData()
                    }
                }
            }
        }
    }

    private fun observeRechargePackageConfig() {
        // Branches on whether the adapter's head row is already a recharge row. A null entrance
        // value means no recharge row should show.
        rechargePackageViewModel?.observeEntrances()?.get(EntranceType.GIFT_PANEL_FIRST)?.observe(viewLifecycleOwner) {
            if (getRechargeData() == null) {
                // 初始没有充值项时，后续要动态添加充值项
                if (it != null) {
                    rechargeItemData = RechargeItem(it)
                    // A recharge row arriving after the gifts loaded takes the head, in place of an
                    // earlier one, so it matches the position getRechargeData reads.
                    if (giftDataList.firstOrNull() is RechargeItem) {
                        giftDataList[0] = rechargeItemData!!
                    } else {
                        giftDataList.add(0, rechargeItemData!!)
                    }
                    // giftDataList is the list object submitted earlier, changed in place before
                    // it is submitted again.
                    adapter.submitList(giftDataList, true)
                }
            } else {
                // 初始有充值项时，后续要更新内容或者移除充值项
                if (it == null) {
                    // 移除充值项
                    rechargeItemData = null
                    // Clears the stored row as well as the adapter's head, so the next reload does
                    // not re-insert it.
                    adapter.removeFirstItems()
                } else {
                    // 需要更新充值行数据
                    val oldConfig = rechargeItemData?.config
                    // Swaps the row only when isSameConfig reports a change, and only when an old
                    // config exists.
                    if (oldConfig != null && !RechargePackageUtils.isSameConfig(oldConfig, it)) {
                        val tempData = RechargeItem(it)
                        rechargeItemData = tempData
                        adapter.replaceAt(0, tempData)
                    }
                }
            }
        }
    }

    /**
     * Room limited-time configs are checked before game gift configs. The first matching config
     * claims the gift, so each gift is either a limited-time row or a normal row, never both.
     * Limited-time rows go to the head in reverse arrival order. Example: gifts [A, B, C] where B
     * and C match give [C-limited, B-limited, A-normal]. On the protect-rank-board scene, matched
     * gifts are claimed but not added, so they vanish.
     */
    private fun onGetGifts(giftList: List<GiftInfo>) {
        val gameGifts = GameGiftRepository.getGameGiftConfigs()
        val gameGiftsNormal = RoomManager.getLimitTimeGiftConfigs()
        val giftListItemList = mutableListOf<GiftListItem>()
        giftList.forEachIndexed { _, giftInfo ->
            var giftListItemGetReturned = false
            gameGiftsNormal.forEach { gameGiftConfig ->
                if (gameGiftConfig.giftId == giftInfo.id && !giftListItemGetReturned) {
                    // Guards against two rows for one gift id when the same gift arrives twice.
                    if (giftListItemList.none { it is GiftLimitTimeItem && it.giftInfo.id == giftInfo.id }) {
                        if (fromScene != FromScene.SCENE_PROTECT_RANK_BOARD.scene) {
                            // Changes the shared GiftInfo so that it carries the matching config's
                            // type, expiry and multiplier.
                            giftInfo.type = GiftType.LIMIT_TIME.type
                            giftInfo.limitTimeGiftExpireTime = gameGiftConfig.expireTime
                            giftInfo.expAddMultiple = gameGiftConfig.expAddMultiple
                            giftListItemList.add(0, GiftLimitTimeItem(giftInfo, false))
                        }
                    }
                    giftListItemGetReturned = true
                }
            }
            gameGifts?.forEach { gameGiftConfig ->
                if (gameGiftConfig.giftId == giftInfo.id && !giftListItemGetReturned) {
                    if (giftListItemList.none { it is GiftLimitTimeItem && it.giftInfo.id == giftInfo.id }) {
                        if(fromScene != FromScene.SCENE_PROTECT_RANK_BOARD.scene){
                            giftInfo.type = GiftType.LIMIT_TIME.type
                            giftInfo.limitTimeGiftExpireTime = gameGiftConfig.expireTime
                            giftInfo.expAddMultiple = gameGiftConfig.expAddMultiple
                            giftListItemList.add(0, GiftLimitTimeItem(giftInfo, false))
                        }
                    }
                    giftListItemGetReturned = true
                }
            }
            if (!giftListItemGetReturned) {
                giftListItemList.add(GiftNormalItem(giftInfo, false))
            }
        }
        // The first row's flag is set directly because onGiftSelected runs before submitList,
        // while the adapter still holds the old list.
        if (giftListItemList.isNotEmpty()) {
            // 默认选择第一个
            when (val firstGiftListItem = giftListItemList[0]) {
                is GiftLimitTimeItem -> {
                    firstGiftListItem.selected = true
                    onGiftSelected(firstGiftListItem.giftInfo, 0)
                }
                is GiftNormalItem -> {
                    firstGiftListItem.selected = true
                    onGiftSelected(firstGiftListItem.giftInfo, 0)
                }
            }
        }
        if (getPageType() == GiftPageType.NORMAL) {
            addRechargeData(giftListItemList)
        }
        // Replaces the list that observeRechargePackageConfig edits later.
        giftDataList = giftListItemList
        adapter.submitList(giftDataList)
    }

    /**
     * selectGift is always kept. The position is stored, and the selection posted, only while this
     * page is the view model's current page, so a background page's default choice does not
     * override the visible one. Then limited-time and normal rows are passed over in turn: rows
     * with this gift id become selected, any other selected row is cleared, and only changed
     * positions are notified.
     */
    override fun onGiftSelected(giftInfo: GiftInfo, position: Int) {
        selectGift = giftInfo
        if (getPageType() == giftViewModel.getPageType()) {
            selectGiftPosition = position
            giftViewModel.postSelectedGift(giftInfo, position)
        }
        giftViewModel.notifyGiftSelected(giftInfo)

        adapter.getCurrentList().foldIndexed(ArrayList<Int>(), { adapterPos, list, item ->
            var changed = false
            (item as? GiftLimitTimeItem)?.let {
                if (it.giftInfo.id == giftInfo.id) {
                    it.selected = true
                    changed = true
                } else if (it.selected) {
                    it.selected = false
                    changed = true
                }
            }
            if (changed) {
                list.add(adapterPos)
            }
            list
        }).forEach {
            adapter.notifyItemChanged(it)
        }

        adapter.getCurrentList().foldIndexed(ArrayList<Int>(), { adapterPos, list, item ->
            var changed = false
            (item as? GiftNormalItem)?.let {
                if (it.giftInfo.id == giftInfo.id) {
                    it.selected = true
                    changed = true
                } else if (it.selected) {
                    it.selected = false
                    changed = true
                }
            }
            if (changed) {
                list.add(adapterPos)
            }
            list
        }).forEach {
            adapter.notifyItemChanged(it)
        }
    }


    /**
     * combo == 1 marks the first send of a run, which starts the creator; later sends come from
     * onCombo. Only normal rows show counts. The sent gift's row gets combo × count, for example 3
     * × 10 = 30, and every other row's count is reset.
     */
    private fun showCombo(comboGiftResponse: ComboGift) {
        if (comboGiftResponse.combo == 1) {
            // 记录连击数
            comboCreator.start(comboGiftResponse)
        }
        // 发送连击礼物数据流
        giftViewModel.postSendGift(comboGiftResponse)

        adapter.getCurrentList().foldIndexed(ArrayList<Int>(), { adapterPos, list, item ->
            var changed = false
            (item as? GiftNormalItem)?.let {
                val sendGiftInfo = comboGiftResponse.gift
                if (sendGiftInfo != null && it.giftInfo.id == sendGiftInfo.id) {
                    // 显示数量
                    it.comboNum = comboGiftResponse.combo * comboGiftResponse.count
                    // 连击hash
                    it.comboHash = comboGiftResponse.comboFlag
                    it.comboTime = System.currentTimeMillis()
                    changed = true
                } else if (it.comboNum > 0) {
                    it.comboNum = 0
                    it.comboHash = null
                    it.comboTime = 0L
                    changed = true
                }
            }
            if (changed) {
                list.add(adapterPos)
            }
            list
        }).forEach {
            adapter.notifyItemChanged(it)
        }
    }

    /**
     * Re-sends the creator's current gift. The result comes back through getSendGiftResultLive
     * into showCombo, which updates the count.
     */
    override fun onCombo() {
        comboCreator.increase()
        comboCreator.currentGift()?.run {
            giftViewModel.sendGift(this)
        }
    }

    /**
     * Stops counting first, then clears every row's combo display.
     */
    override fun onComboHide() {
        comboCreator.stop()
        hideCombo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The limited-time countdowns stop with the rows they write to; a new view binds new ones.
        limitTimeItemBinder?.cancelAllTimers()
    }

    /**
     * Marks this page as current in the shared view model and re-posts the remembered selection
     * that onGiftSelected may have skipped while the page was in the background. Normal rows that
     * still show a combo count are then rebound.
     */
    override fun onResume() {
        super.onResume()
        giftViewModel.setPageType(getPageType())
        selectGift?.let { giftViewModel.postSelectedGift(it, selectGiftPosition) }
        // 刷新正在显示连击数量的礼物项
        adapter.getCurrentList()
            .foldIndexed(ArrayList<Int>(), { position, list, item ->
                item.takeIf { it is GiftNormalItem }?.let {
                    if ((it as GiftNormalItem).comboNum > 0) {
                        list.add(position)
                    }
                }
                list
            })
            .forEach {
                adapter.notifyItemChanged(it)
            }
        // The customize config is fetched on every resume rather than in loadData.
        if (giftPageType == GiftPageType.CUSTOMIZE) {
            giftViewModel.loadCustomGiftConfig()
        }
        if (giftPageType == GiftPageType.EXCLUSIVE){
            AnalyticsManager.refreshCouple()
        }
    }

    fun getFromScene(): Int = fromScene

    /**
     * Affects only lists built by later onGetGifts calls; rows already shown are not rebuilt.
     */
    fun setFromScene(scene: Int) {
        fromScene = scene

    }

    fun getGiftPageType(): GiftPageType? {
        return giftPageType
    }

    fun setGiftPageType(giftPageType: GiftPageType?) {
        this.giftPageType = giftPageType
    }
}
