/*
 * Shows the room's seated users as a horizontal avatar row that can be selected, and keeps a set
 * of selected uids in step with the list items and the gift view model. onCreate sets up the
 * RecyclerView and pre-selects targetUid. initSelectionMode then chooses one of three paths: a
 * fixed self-only row, a fixed CP-wall pair, or a list rebuilt on each allMicSeats emission. A
 * selection change writes selectedUids, marks the matching items, notifies their rows and pushes
 * the set through updateSelectionUi. A popup switches a stored send type between mic send,
 * all-user send and none, which also swaps the avatar list for the all-user label.
 */
package com.lanlatix.alrivio.room.micseat.view.select

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import checkutil.notNull
import app.settings.Result2
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.gift.data.SelectBtnType
import com.lanlatix.alrivio.gift.data.localData.SendAllGiftLocalService
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.room.data.MicSeatInfo
import com.lanlatix.alrivio.room.data.RoomMember
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.micseat.view.select.adapter.MemberSelectItemViewBinder
import com.lanlatix.alrivio.room.micseat.view.select.data.SelectMemberItem
import com.lanlatix.alrivio.room.micseat.view.select.data.getClickSelectSendAllUserDot
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.util.getMicOnMembersOrderByIndex as micSeatList
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import databinding.MicOnMembersSelectorBinding
import databinding.SendTypePopupBinding
import density.DensityUtils
import common.LazyFactory
import memberinfo.MemberInfoLister
import popup.PopupBuilder2
import viewutil.ViewVisibilityUtils

/**
 * 横向麦位成员选择器组件。
 *
 * 展示麦位上用户的头像（横向滚动），支持单选/多选/全选。
 *
 * 业务场景：
 * - 普通送礼：选择麦位上的目标用户，支持多选给多人发礼物
 * - PK / CP / 守护榜等场景：自动固定选中特定用户，隐藏选择控件
 */
class HMicOnMembersSelectorComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: MicOnMembersSelectorBinding,
    val targetUid: Long?,
    var pendingRefresh: Boolean,
    private val selfUid: Long?,
    private val fromScene: Int?,
    private val partnerUid: Long?
) : ViewComponent(lifecycleOwner), MemberInfoLister, SelectContract {

    /** 横向成员列表适配器 */
    private val adapter by LazyFactory.create { MultiTypeListAdapter<SelectMemberItem>() }

    /** 麦位 ViewModel，用于获取所有麦位用户信息 */
    private val seatViewModel by viewModels<RoomSeatViewModel> { RoomViewModelFactory() }

    /** 房间成员 ViewModel，用于获取成员信息 */
    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    /** 礼物 ViewModel */
    private val giftViewModel by LazyFactory.create { GiftModule.getGiftViewModel(activity!!) }

    /** 已选中的用户 UID 集合 */
    private val selectedUids = HashSet<Long>()

    override fun onCreate() {
        super.onCreate()
        // 横向 RecyclerView 禁用变更动画
        (binding.micOnMembers.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // Nulling the animator removes all item animations, so notifyItemChanged redraws a row at
        // once; the line above only matters while an animator is present.
        binding.micOnMembers.itemAnimator = null
        // 横向线性布局（水平滚动）
        binding.micOnMembers.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.micOnMembers.addItemDecoration(SelectItemDecoration())
        // 注册麦位成员选择 item 类型
        adapter.register(SelectMemberItem::class.java, MemberSelectItemViewBinder(this, this))
        binding.micOnMembers.adapter = adapter

        // 全选/取消全选按钮
        binding.selectAllBtn.setOnClickListener { onSelectAllClick() }

        // 指定用户时自动选中该用户
        if (targetUid.notNull()) selectMember(targetUid!!)

        // Runs after targetUid went into selectedUids while the adapter was still empty, so
        // selectMember changed only the set; the first seat list later flags that row through
        // isSelected.
        initSelectionMode()

        // Triggered after initSelectionMode, so in the general scene the allMicSeats observer is
        // already registered when the cached seats are requested.
        loadMicSeats()

        // 送礼类型按钮的点击与显示状态
        setupSendAllControls()
    }

    /**
     * 配置"送全麦"/"送全体"选择按钮：
     * 点击弹出类型选择浮窗，并按上次保存的选择恢复显示状态。
     */
    private fun setupSendAllControls() {
        // 点击选择按钮弹出类型选择浮窗
        binding.selectSendAllIv.setOnClickListener {
            // The clicked view is passed along, but the popup anchors on selectSendAllIv itself.
            showSendTypePopup(it)
        }

        // 根据上次选择的策略恢复选中状态显示
        if (SendAllGiftLocalService.selectBtnType == SelectBtnType.AllUser.type &&
            binding.selectSendAllIv.isVisible) {
            // Runs after initSelectionMode, so in the self-only and CP-wall scenes selectSendAllIv
            // is already gone and this branch is skipped there; with AllUser stored, the text
            // label replaces the avatar list.
            ViewVisibilityUtils.visible(binding.sendToAllTv)
            ViewVisibilityUtils.gone(binding.micOnMembers)
        } else {
            // SendMic, UnSelect or a hidden button all show the avatar list; no stored selection
            // is reapplied at this point.
            ViewVisibilityUtils.gone(binding.sendToAllTv)
            ViewVisibilityUtils.visible(binding.micOnMembers)
        }
    }

    /**
     * 初始化选择模式。
     *
     * 根据不同的进入场景决定展示哪些用户、是否显示选择控件、默认选中状态如何处理。
     *
     * 场景说明：
     * - PROTECT_RANK_BOARD / USER_PK / GIFT_SEND_PROFILE：只展示并选中 selfUid 对应用户
     * - CP_WALL：展示 partnerUid 与 selfUid（partnerUid 为当前用户时只展示 selfUid），全选，隐藏选择控件
     * - 其他：展示所有麦上用户，支持单选/多选/全选
     */
    private fun initSelectionMode() {
        // 判断是否为只展示单个固定用户的场景
        val selfOnly = when (fromScene) {
            // Both scenes fall through to the same single-user branch.
            FromScene.SCENE_PROTECT_RANK_BOARD.scene,
            FromScene.SCENE_USER_PK.scene -> true
            // Handled the same way as the two scenes above.
            FromScene.SCENE_GIFT_SEND_PROFILE.scene -> true
            else -> false
        }
        // 判断是否为 CP 墙场景
        val isCpWall = fromScene == FromScene.SCENE_CP_WALL.scene

        // Self-only takes precedence; the CP-wall check only runs when this is false.
        if (selfOnly) {
            // 隐藏所有选择控件，只展示一个用户
            ViewVisibilityUtils.gone(binding.selectAllBtn)
            ViewVisibilityUtils.gone(binding.selectSendAllIv)
            ViewVisibilityUtils.gone(binding.sendToAllTv)
            ViewVisibilityUtils.gone(binding.chooseSendTypeDot)
            // With no selfUid the method stops here, after the controls are hidden, so the list
            // stays empty.
            val selfUid = selfUid ?: return
            // The lone item uses micIndex -1 and starts flagged selected. selectAllMembers clears
            // the set first, so a pre-selected targetUid other than selfUid is dropped; with
            // selfUid 42 the set ends as {42}.
            adapter.submitItems(listOf(SelectMemberItem(selfUid, -1, true)))
            selectAllMembers()
            updateSelectionUi()
        } else if (isCpWall) {
            // A partner equal to the logged-in uid would duplicate the owner, so only selfUid is
            // listed.
            val ownerUid = ProfileManager.getMyUid()
            if (partnerUid != null && partnerUid == ownerUid) {
                // partnerUid 为当前用户时只显示一个
                val ownerSelfUid = selfUid ?: return
                adapter.submitItems(listOf(SelectMemberItem(ownerSelfUid, 0, true)))
            } else {
                // partnerUid + selfUid 两个用户
                val pUid = partnerUid ?: return
                val sUid = selfUid ?: return
                val items = listOf(
                    SelectMemberItem(pUid, 0, true),
                    SelectMemberItem(sUid, 1, true)
                )
                adapter.submitItems(items)
            }
            // Pushes the set as it stands, possibly holding only targetUid; selectAllMembers below
            // replaces it with the listed uids.
            updateSelectionUi()
            ViewVisibilityUtils.gone(binding.selectAllBtn)
            ViewVisibilityUtils.gone(binding.selectSendAllIv)
            ViewVisibilityUtils.gone(binding.sendToAllTv)
            ViewVisibilityUtils.gone(binding.chooseSendTypeDot)
            // Items were built already flagged, and this puts their uids in the set, e.g. partner
            // 7 and self 9 give {7, 9}.
            selectAllMembers()
        } else {
            // 通用场景：从麦位 ViewModel 加载所有麦位用户
            seatViewModel.allMicSeats.observe(lifecycleOwner) { micSeatMap ->
                val seatList = micSeatList(micSeatMap)
                // With a target, the row shows only that user; createWithUid supplies a seat entry
                // when the user is not on any seat, so the row still appears.
                if (targetUid.notNull()) {
                    // 指定用户：只展示该用户
                    val targetMicSeat = seatList.find { it.micUid == targetUid }
                        ?: MicSeatInfo.createWithUid(targetUid!!)
                    adapter.submitItems(listOf(SelectMemberItem(targetMicSeat.micUid, targetMicSeat.micIndex, isSelected(targetMicSeat.micUid))))
                    updateSelectionUi()
                } else {
                    // 展示所有麦上用户
                    selectedUids.retainAll(seatList.map { it.micUid }.toSet())
                    // The retainAll above drops selected uids that are no longer seated. For
                    // example, set {3, 5} with seats for 5 and 8 becomes {5}, and the new items
                    // take their flags from the pruned set, so 8 starts unselected.
                    adapter.submitItems(seatList.map { SelectMemberItem(it.micUid, it.micIndex, isSelected(it.micUid)) }.toMutableList())
                    updateSelectionUi()
                }
                // 数据就绪后执行全选
                if (pendingRefresh) {
                    // Only the first emission after pendingRefresh is set selects everything;
                    // clearing the flag keeps manual choices on later emissions. In the target
                    // branch this selects just the target.
                    selectAllMembers()
                    pendingRefresh = false
                }
            }
            // The all-select button is hidden in this scene as well; whole-list selection comes
            // from pendingRefresh or the send-type popup.
            ViewVisibilityUtils.gone(binding.selectAllBtn)
            ViewVisibilityUtils.visible(binding.selectSendAllIv)

            // 绑定发送类型按钮的红点
            binding.chooseSendTypeDot.observeDot(lifecycleOwner, getClickSelectSendAllUserDot())
        }
    }

    /**
     * 拉取麦位信息。
     */
    private fun loadMicSeats() {
        seatViewModel.getMicSeatsInfoFromCache()
    }

    override fun onSelectItemClick(selectItem: SelectMemberItem) {
        val uid = selectItem.uid
        // Toggles by set membership, not by the item's own selected flag.
        if (selectedUids.contains(uid)) deselectMember(uid) else selectMember(uid)
    }

    override fun getMemberInfo(uid: Long, callback: (RoomMember?) -> Unit) {
        // Only a Result2.Success passes its data; any other result calls back with null. Each call
        // adds a new observer tied to lifecycleOwner.
        memberViewModel.getRoomMemberInfo(uid, GetProfileScene.ROOM_MEMBER_SELECT).observe(lifecycleOwner) { callback((it as? Result2.Success)?.data) }
    }

    /**
     * 刷新选择 UI：更新"全选/取消全选"文字，并通知 GiftViewModel 当前已选用户列表。
     */
    private fun updateSelectionUi() {
        // The label reads Cancel when the set size equals the item count, e.g. 3 of 3; otherwise
        // it reads All.
        binding.selectAllBtn.setText(if (isAllSelected()) ResourceUtils.getString(R.string.commonui_cancel) else ResourceUtils.getString(R.string.common_all))
        giftViewModel?.selectUsers(selectedUids)
    }

    /**
     * 按已选集合更新当前列表项的选中状态，并通知对应位置刷新。
     */
    private fun refreshItemSelectionState() {
        // Writes each item's flag from selectedUids, mutating the adapter's own item objects in
        // place.
        val currentItems = adapter.getAllItems().map {
            it.selected = isSelected(it.uid)
            it
        }.toMutableList()
        val payloadIndices = ArrayList<Int>()
        // currentItems holds the same objects, so every SelectMemberItem matches at least itself
        // and its row index is collected; rows sharing a uid are collected once per match.
        adapter.getAllItems().forEachIndexed { index, item ->
            val selectMemberItem = item as? SelectMemberItem
            if (selectMemberItem != null) {
                for (targetItem in currentItems) {
                    if (selectMemberItem.uid == targetItem.uid) {
                        payloadIndices.add(index)
                    }
                }
            }
        }
        // Each collected row is rebound so the binder draws the new flag.
        payloadIndices.forEach { index ->
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * 选中指定用户，并刷新该条 item 的 UI。
     */
    private fun selectMember(uid: Long) {
        // The set is updated before the flags, because isAllSelected and isSelected read only the
        // set.
        selectedUids.add(uid)
        // Flags and notifies every row with this uid; when no row exists yet, only the set has
        // changed.
        val payloadIndices = adapter.getAllItems().mapIndexedNotNull { index, item ->
            val selectMemberItem = item as? SelectMemberItem
            if (selectMemberItem != null && selectMemberItem.uid == uid) {
                selectMemberItem.selected = true
                index
            } else null
        }
        payloadIndices.forEach { index ->
            adapter.notifyItemChanged(index)
        }
        updateSelectionUi()
    }

    /**
     * 取消指定用户的选中状态，并刷新该条 item 的 UI。
     */
    private fun deselectMember(uid: Long) {
        // Removing a uid that is not in the set leaves it unchanged, but the rows and the gift
        // view model are still refreshed.
        selectedUids.remove(uid)
        val payloadIndices = adapter.getAllItems().mapIndexedNotNull { index, item ->
            val selectMemberItem = item as? SelectMemberItem
            if (selectMemberItem != null && selectMemberItem.uid == uid) {
                selectMemberItem.selected = false
                index
            } else null
        }
        payloadIndices.forEach { index ->
            adapter.notifyItemChanged(index)
        }
        updateSelectionUi()
    }

    /**
     * 是否已全部选中（已选成员数 == 列表总数）。
     */
    private fun isAllSelected(): Boolean = selectedUids.size == adapter.getDataCount()

    /**
     * 是否选中了指定用户。
     */
    private fun isSelected(uid: Long): Boolean = selectedUids.contains(uid)

    /**
     * 全选所有成员，一次性收集所有 uid 再刷新 UI。
     */
    private fun selectAllMembers() {
        selectedUids.clear()
        // Uses only uids currently in the adapter. An empty list gives an empty set, and 0 equals
        // 0 makes isAllSelected true.
        selectedUids.addAll(adapter.getAllItems().map { it.uid }.toSet())
        // Rows are refreshed before the set is pushed, so the UI and the gift view model see the
        // same selection.
        refreshItemSelectionState()
        updateSelectionUi()
    }

    /**
     * 清除所有选中状态。
     */
    private fun clearSelection() {
        selectedUids.clear()
        refreshItemSelectionState()
        updateSelectionUi()
    }

    /**
     * 全选/取消全选按钮的点击逻辑。
     */
    private fun onSelectAllClick() {
        // Uses the size comparison, so any partial selection leads to selecting everything.
        if (isAllSelected()) clearSelection() else selectAllMembers()
    }

    // ----- 送全麦相关逻辑 -----

    /**
     * 弹出送礼类型选择浮窗。
     *
     * 读取上次存储的选择策略，恢复对应选项的选中状态。
     *
     * @param anchor 被点击的视图
     */
    private fun showSendTypePopup(anchor: View) {
        // Resets the red-dot state of the send-type button before the popup opens.
        getClickSelectSendAllUserDot().resetSendAll()
        // 箭头反转，指示当前展开状态
        binding.selectSendAllIv.scaleY = -1f
        val ctx = context ?: return
        val popupBinding = SendTypePopupBinding.inflate(
            LayoutInflater.from(ctx), null, false
        )
        // Focus and outside touch are disabled and the dim color is transparent; the arrow reset
        // is tied to dismissal here.
        val popup = PopupBuilder2.create(ctx)
            .setContentView(popupBinding.root)
            .setVerticalGravity(2)
            .setHorizontalGravity(1)
            .setFocusAndOutsideEnable(false)
            .setOffsetY(DensityUtils.dp2px(-30))
            .setDimColor(ResourceUtils.getColor(R.color.transparent))
            .setAnimationStyle(0)
            .setOnDismissListener { resetSendAllArrow() }
            .showAtAnchorView(binding.selectSendAllIv)

        // 恢复上次选择的样式和选中状态
        val selectType = SendAllGiftLocalService.selectBtnType
        // Opening the popup with SendMic stored selects all listed members again, overriding any
        // manual deselection.
        if (selectType == SelectBtnType.SendMic.type) {
            popupBinding.tvSendMic.setBackgroundColor(ResourceUtils.getColor(R.color.color_FF3F3E4D))
            // 送全麦：全选麦上成员
            selectAllMembers()
            ViewVisibilityUtils.gone(binding.sendToAllTv)
            ViewVisibilityUtils.visible(binding.micOnMembers)
        } else if (selectType == SelectBtnType.AllUser.type) {
            // AllUser hides the avatar list but leaves selectedUids as it is.
            popupBinding.tvSendAllUser.setBackgroundColor(ResourceUtils.getColor(R.color.color_FF3F3E4D))
            ViewVisibilityUtils.visible(binding.sendToAllTv)
            ViewVisibilityUtils.gone(binding.micOnMembers)
        } else {
            // 未选择：两个选项都不高亮
            popupBinding.tvSendAllUser.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
            popupBinding.tvSendMic.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
            ViewVisibilityUtils.gone(binding.sendToAllTv)
            ViewVisibilityUtils.visible(binding.micOnMembers)
        }

        // 点击"送全麦"选项
        popupBinding.tvSendMic.setOnClickListener {
            // The list is shown before the toggle is decided, since both outcomes of this option
            // keep it visible.
            ViewVisibilityUtils.gone(binding.sendToAllTv)
            ViewVisibilityUtils.visible(binding.micOnMembers)
            // 如果已经是送全麦状态则取消，否则切换为送全麦
            if (SendAllGiftLocalService.selectBtnType == SelectBtnType.SendMic.type) {
                // Tapping the active option turns mic send off and also empties the selection.
                SendAllGiftLocalService.selectBtnType = SelectBtnType.UnSelect.type
                clearSelection()
            } else {
                // Turning mic send on stores the choice and selects every listed member.
                SendAllGiftLocalService.selectBtnType = SelectBtnType.SendMic.type
                selectAllMembers()
            }
            // Dismissing fires the listener that restores the arrow.
            popup.dismiss()
        }
        // 点击"送全体"选项
        popupBinding.tvSendAllUser.setOnClickListener {
            // The label is shown first; turning the option off reverts the views below.
            ViewVisibilityUtils.visible(binding.sendToAllTv)
            ViewVisibilityUtils.gone(binding.micOnMembers)
            // Switching all-user on or off never changes selectedUids.
            if (SendAllGiftLocalService.selectBtnType == SelectBtnType.AllUser.type) {
                SendAllGiftLocalService.selectBtnType = SelectBtnType.UnSelect.type
                ViewVisibilityUtils.gone(binding.sendToAllTv)
                ViewVisibilityUtils.visible(binding.micOnMembers)
            } else {
                SendAllGiftLocalService.selectBtnType = SelectBtnType.AllUser.type
            }
            popup.dismiss()
        }
    }

    /**
     * 恢复下拉箭头状态（scaleY = 1f 表示收起）。
     */
    private fun resetSendAllArrow() {
        binding.selectSendAllIv.scaleY = 1.0f
    }
}
