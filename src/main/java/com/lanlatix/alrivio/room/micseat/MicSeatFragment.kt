/*
 * Keeps exactly one seat-layout child fragment in fragment_container_seats. It picks the first
 * layout from the room's mic modes when the view is created, then swaps layouts when the seat view
 * model's template LiveData, PK start or PK end fire. Each switch method returns early if the
 * current layout already has the target type; otherwise it records the new instance in
 * currentSeatsTemplate and replaces the container. Seat lookups by index or uid, and intent-driven
 * reloads, all go through that recorded template. Entering the wedding layout also checks the room
 * owner's couple status and may show a blessing dialog once, which can open the gift panel.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.frame.ext.isFragmentActive
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.couple.dialog.CpCommonDialog
import couple.CoupleViewModel
import com.lanlatix.alrivio.pk.viewmodel.PkViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.CurrentRoom
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.MicSeatsTemplate
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.databinding.FragmentMicSeatBinding
import com.lanlatix.alrivio.room.micseat.column5.Column5SeatsTemplate
import com.lanlatix.alrivio.room.micseat.defaults.DefaultSeatsTemplate
import com.lanlatix.alrivio.room.micseat.pk.PKSeatsTemplate
import com.lanlatix.alrivio.room.micseat.video.VideoRoomSeatsTemplate
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.micseat.wedding.WeddingBlessLocalService
import com.lanlatix.alrivio.room.micseat.wedding.WeddingRoomSeatsTemplate
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import webhost.HalfScreenWebBuilder as WebDialogBuilder
import common.LazyFactory
import app.settings.Result2 as Resource2
import h5.H5UrlConfig
import app.couple.CoupleUserInfo as CoupleInfo
import coupledata.WeddingBlessConfig
import com.lanlatix.alrivio.module.couple.CoupleModule as CoupleServiceManager
import com.lanlatix.alrivio.module.pk.PKModule as PKServiceManager

class MicSeatFragment : BaseFragment(R.layout.fragment_mic_seat) {

    private val binding by viewBinding(FragmentMicSeatBinding::bind)

    /**
     * Scoped to the activity rather than this fragment, so every fragment of the same activity
     * that asks with this owner and class receives the same instance.
     */
    private val roomSeatViewModel: RoomSeatViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { RoomViewModelFactory() }
    )

    /**
     * Assigned before the child transaction is committed, so it can name a layout whose fragment
     * is not attached yet; that is why readers check isFragmentActive before calling into it.
     */
    private var currentSeatsTemplate: BaseSeatsTemplate<out BaseSeatView, out BaseSeatsTemplateViewModel>? = null

    /**
     * May be null; every use goes through a safe call, so without a PK view model no PK observers
     * are registered and the layout never switches for PK.
     */
    private val pkViewModel: PkViewModel? by LazyFactory.create {
        PKServiceManager.getPkViewModel(requireActivity())
    }
    private val coupleViewModel: CoupleViewModel? by LazyFactory.create {
        CoupleServiceManager.getCoupleViewModel(requireActivity())
    }

    companion object {
        private const val TAG = "MicSeatFragment"
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only reloads when the current layout is active; with no layout set, the comparison with
        // true fails and nothing happens.
        reloadCurrentSeatsTemplate()
    }

    private fun reloadCurrentSeatsTemplate() {
        if (currentSeatsTemplate?.isFragmentActive() == true) {
            currentSeatsTemplate?.loadData()
        }
    }

    /**
     * All three observers are tied to viewLifecycleOwner, so they stop with the view. PK end
     * always switches to the Default layout, whatever layout was showing before PK started.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        pkViewModel?.getPkStartNotify()?.observe(viewLifecycleOwner) {
            switchMicSeatTemplate(MicSeatsTemplate.TeamPK)
        }
        pkViewModel?.getPkEndNotify()?.observe(viewLifecycleOwner) {
            switchMicSeatTemplate(MicSeatsTemplate.Default)
        }
        roomSeatViewModel.micSeatsTemplate.observe(viewLifecycleOwner) {
            switchMicSeatTemplate(it)
        }
    }

    private fun checkWeddingBless() {
        val ownerUid = CurrentRoom.ownerUid() ?: return
        val coupleViewModel = coupleViewModel ?: return
        // A failed or non-success result, or a missing married status, falls back to Int.MAX_VALUE
        // and shows nothing; only a status of 1 or lower shows the dialog, so 1 shows it and 2
        // does not.
        coupleViewModel.getCoupleRoomInfo(ownerUid).observe(viewLifecycleOwner) { result ->
            val status = (result as? Resource2.Success<CoupleInfo>)?.data?.marriedStatus ?: Int.MAX_VALUE
            if (status <= 1) {
                showWeddingBlessDialog()
            }
        }
    }

    internal fun showGiftPanel() {
        // A null result from the router is allowed by the nullable cast, in which case no panel is
        // shown.
        val sendGiftPanel = Router.getFragment("/room/send_gift_panel") as BaseDialogFragment?
        sendGiftPanel?.show(childFragmentManager)
    }

    private fun showWeddingBlessDialog() {
        // The observer in checkWeddingBless can fire after the layout has changed, so the dialog
        // is shown only while the fragment is added, its context is an activity and the wedding
        // layout is still current.
        if (!isAdded || !isActivityAttach(context) || currentSeatsTemplate !is WeddingRoomSeatsTemplate) return

        val service = WeddingBlessLocalService
        // WeddingBlessLocalService is referenced as a single object, so once the flag is set the
        // dialog is skipped for later wedding layouts, including those in new instances of this
        // fragment.
        if (service.isShowWeddingBless) return

        // Only the first configured string is used; with no config or an empty string the default
        // blessing amount is used instead.
        val configValue = globalConfigManager
            .getConfigStrings(GlobalConfigType.GLOBAL_ROOM_WEDDING_BLESSING_CONFIG)?.firstOrNull()
        val numBlessing = if (!configValue.isNullOrEmpty()) {
            gson.fromJson(configValue, WeddingBlessConfig::class.java).blessAmount()
        } else {
            WeddingBlessConfig.defaultAmount()
        }

        val roomOnwerId = CurrentRoom.ownerUid()
        val myUid = ProfileManager.getMyUid()
        val myCoupleUid = CoupleServiceManager.getCurrentCoupleUid()
        val isOwner = roomOnwerId != null && roomOnwerId == myUid
        val isCoupleMember = roomOnwerId == myCoupleUid

        // Neither the room owner nor the owner's partner: invite to bless with a gift
        val isGuest = !isOwner && !isCoupleMember
        // Guests get the extended tip text and a bless button, while the owner and the owner's
        // partner get the plain tip and a confirm button.
        val contentStr = if (isGuest) {
            ResourceUtils.getString(R.string.room_wedding_bless_tip_content_extra, numBlessing)
        } else {
            ResourceUtils.getString(R.string.room_wedding_bless_tip_content, numBlessing)
        }
        val confirmText = if (isGuest) {
            ResourceUtils.getString(com.lanlatix.alrivio.R.string.room_wedding_bless_them)
        } else {
            ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm)
        }

        CpCommonDialog.Builder()
            .setTitle(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
            .setText(contentStr)
            .setConfirmText(confirmText)
            .setShowCloseIc(true)
            .setOnPositive {
                // The positive button opens the gift panel only for guests; for others it just
                // closes the dialog.
                if (isGuest) showGiftPanel()
            }
            .show(childFragmentManager)
        // Set right after show() is called, so repeated switches into the wedding layout do not
        // show the dialog again.
        service.isShowWeddingBless = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 根据默认的状态来切换对应的模版
        val pair = roomSeatViewModel.getRoomMicModes()
        // The checks run in order: video room first, then normal mode with a 15 or 20 layout, then
        // wedding, else default. For example, NORMAL with 15_LAYOUT gives five columns, NORMAL
        // with any other layout gives default, and a null pair gives default.
        if (pair?.first == RoomMicMode.ROOM_MIC_VIDEO_ROOM) {
            switchToVideoRoomTemplate()
        } else if (pair != null && pair.first == RoomMicMode.ROOM_MIC_NORMAL && (pair.second == RoomMicMode.ROOM_MIC_15_LAYOUT || pair.second == RoomMicMode.ROOM_MIC_20_LAYOUT)) {
            switchToColumns5SeatsTemplate()
        } else if (pair?.first == RoomMicMode.ROOM_MIC_WEDDING_ROOM) {
            switchToWeddingRoomSeatsTemplate()
        } else {
            switchToDefaultSeatsTemplate()
        }

    }

    /**
     * Any other template value leaves the current layout in place.
     */
    private fun switchMicSeatTemplate(micSeatsTemplate: MicSeatsTemplate) {
        when (micSeatsTemplate) {
            MicSeatsTemplate.Columns5 -> switchToColumns5SeatsTemplate()
            MicSeatsTemplate.Default -> switchToDefaultSeatsTemplate()
            MicSeatsTemplate.TeamPK -> switchToPKSeatsTemplate()
            MicSeatsTemplate.VideoRoom -> switchToVideoRoomTemplate()
            MicSeatsTemplate.WeddingRoom -> switchToWeddingRoomSeatsTemplate()
            else -> {}
        }
    }

    /**
     * 切换到5列选手座位模版
     */
    private fun switchToColumns5SeatsTemplate() {
        // Repeated emissions of the same template would otherwise rebuild the layout and reset its
        // seats.
        if (currentSeatsTemplate is Column5SeatsTemplate) {
            return
        }
        val newFragment = Column5SeatsTemplate()
        currentSeatsTemplate = newFragment

        // 添加Fragment
        val transaction = childFragmentManager.beginTransaction()
        // replace removes whichever layout occupied the container. commit() is asynchronous, so
        // the new fragment is attached later, not when this line returns.
        transaction.replace(
            R.id.fragment_container_seats,
            newFragment
        ).commit()
    }

    private fun switchToDefaultSeatsTemplate() {
        if (currentSeatsTemplate is DefaultSeatsTemplate) {
            return
        }
        val newFragment = DefaultSeatsTemplate()
        currentSeatsTemplate = newFragment

        // 添加Fragment
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(
            R.id.fragment_container_seats,
            newFragment
        ).commit()
    }

    /**
     * PK layout is reached only through switchMicSeatTemplate, from a PK start notification or the
     * view model's template value.
     */
    private fun switchToPKSeatsTemplate() {
        if (currentSeatsTemplate is PKSeatsTemplate) {
            return
        }
        val newFragment = PKSeatsTemplate()
        currentSeatsTemplate = newFragment

        // 添加Fragment
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(
            R.id.fragment_container_seats,
            newFragment
        ).commit()
    }

    /**
     * Chosen first at view creation when the primary mic mode is video room, ahead of every other
     * check.
     */
    private fun switchToVideoRoomTemplate() {
        if (this.currentSeatsTemplate is VideoRoomSeatsTemplate) {
            return
        }
        val newFragment = VideoRoomSeatsTemplate()
        currentSeatsTemplate = newFragment

        // 添加Fragment
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(
            R.id.fragment_container_seats,
            newFragment
        ).commit()
    }

    private fun switchToWeddingRoomSeatsTemplate() {
        if (this.currentSeatsTemplate is WeddingRoomSeatsTemplate) {
            return
        }

        val newFragment = WeddingRoomSeatsTemplate().apply {
            // Opens the red packet page in a half-screen web dialog on the activity's fragment
            // manager, so it does not depend on this fragment's child manager.
            setOnWeddingRedPacketClick {
                getActivity()?.let {
                    // Without a current room id, 0 is used.
                    val roomId = CurrentRoom.roomId() ?: 0L
                    // The half screen is as tall as a 750 x 1242 design scaled to the screen width.
                    val webDialogFragment = WebDialogBuilder()
                        .setHeight(ScreenUtil.screenWidth() * 1242 / 750)
                        .createFragment()
                    // The room id is appended as text directly to the end of the red packet URL.
                    webDialogFragment?.showUrl(it.supportFragmentManager, H5UrlConfig.redPacketUrl() + "${roomId}")
                }
            }
        }
        currentSeatsTemplate = newFragment
        // 添加Fragment
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(
            R.id.fragment_container_seats,
            newFragment
        ).commit()
        // Runs after currentSeatsTemplate is already the wedding layout, so the type guard in
        // showWeddingBlessDialog passes even before the child fragment is attached.
        checkWeddingBless()
    }

    /**
     * 根据座位索引获取座位View
     */
    fun getSeatViewByIndex(definiteIndex: Int): BaseSeatView? {
        // Returns null when a layout exists but is not active. When no layout is set, the check
        // passes and the safe call also yields null.
        if (currentSeatsTemplate?.isFragmentActive() == false) {
            return null
        }
        return currentSeatsTemplate?.getSeatView(definiteIndex)
    }

    /**
     * 根据uid获取座位View
     */
    fun getSeatViewByUid(uid: Long): BaseSeatView? {
        if (currentSeatsTemplate?.isFragmentActive() == false) {
            return null
        }
        return currentSeatsTemplate?.getSeatViewByUid(uid)
    }

    /**
     * 实现接口方法来切换模版
     */
    fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // Nothing happens without a current room id. The ludo mode is written to the view model
        // directly; any other mode asks the view model to fetch the template for the room, and
        // that template then arrives through the micSeatsTemplate observer.
        val roomId = CurrentRoom.roomId() ?: return
        if (mode == RoomMicMode.ROOM_MIC_LUDO_ROOM) {
            roomSeatViewModel.updateRoomMicMode(mode)
        } else {
            roomSeatViewModel.getMicTemplate(roomId)
        }
    }

    private fun isActivityAttach(context: Context?): Boolean {
        // True only when the context is an Activity whose application is non-null; a null or
        // non-activity context gives false.
        if (context is Activity && context.application != null) {
            return true
        }
        return false
    }
}
