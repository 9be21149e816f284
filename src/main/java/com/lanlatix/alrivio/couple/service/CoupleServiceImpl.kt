package com.lanlatix.alrivio.couple.service

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.data.IntimacyBlockType
import com.lanlatix.alrivio.couple.data.InviteProposalScene
import com.lanlatix.alrivio.couple.dialog.CpCommonDialog
import com.lanlatix.alrivio.couple.manager.getCoupleManager
import com.lanlatix.alrivio.couple.view.CoupleFloatViewData
import com.lanlatix.alrivio.couple.view.CoupleOnlineFloatView
import com.lanlatix.alrivio.couple.viewmodel.CoupleActions
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.couple.viewmodel.GuardActions
import com.lanlatix.alrivio.couple.viewmodel.GuardViewModel
import com.lanlatix.alrivio.couple.viewmodel.RingPreviewActions
import com.lanlatix.alrivio.couple.viewmodel.RingPreviewViewModel
import com.lanlatix.alrivio.store.data.RingInfo
import app.settings.Result2 as Resource
import coupleapi.CoupleService
import app.couple.CoupleUserInfo as CoupleInfo
import coupledata.CpSection
import floatview.FloatViewData
import lovehouse.LoveHouseCallback

/**
 * Implements CoupleService by forwarding data calls to the couple manager and by building view
 * models, routes and dialogs against whatever activity is currently on top.
 */
class CoupleServiceImpl : CoupleService {

    override suspend fun loadCoupleInfos(inUids: List<Long>, ownerId: Long): Resource<*> {
        return getCoupleManager().loadCoupleInfos(inUids, ownerId)
    }

    override suspend fun fetchRingInfo(ringId: Long): Resource<CoupleInfo> {
        return getCoupleManager().fetchRingInfo(ringId)
    }

    override fun getCoupleItem(profitLevel: Int): CpSection {
        return getCoupleManager().getCoupleItem(profitLevel)
    }

    override fun getGuardActions(owner: ViewModelStoreOwner): GuardActions {
        // ViewModelProvider returns the instance already stored in owner when one exists, so
        // repeated calls with the same owner share one GuardViewModel.
        return ViewModelProvider(owner, CoupleViewModelFactory()).get(GuardViewModel::class.java)
    }

    override fun isUserSelfOnCurrentPage(): Boolean {
        // Only a FragmentActivity that also implements LoveHouseCallback can answer; a null top
        // activity or any other screen yields false.
        return (AppUtil.getTopActivity() as? FragmentActivity)?.let { activity ->
            when (activity) {
                is LoveHouseCallback -> {
                    activity.isUserSelf()
                }
                else -> {
                    false
                }
            }
        } ?: false
    }

    /**
     * Navigation happens only when the top activity is a FragmentActivity that is neither
     * finishing nor destroyed; otherwise the call does nothing.
     */
    override fun openCpPartyInvitationCard(ringInfo: RingInfo?, scene: InviteProposalScene) {
        val activity: Activity? = AppUtil.getTopActivity() as? FragmentActivity
        activity?.let { act ->
            if (!act.isFinishing && !act.isDestroyed) {
                val builder = Router.build(act, "/couple_invitation_card_cp_party")
                    .extra("extra_scene", InviteProposalScene.NORMAL.scene)
                // The ring_info extra is added only when ringInfo is non-null, so the target
                // screen must handle its absence.
                ringInfo?.let { builder.withParcelable("ring_info", ringInfo) }
                builder.start()
            }
        }
    }

    override fun clearCouple() {
        getCoupleManager().clearCouple()
    }

    override fun releaseCouple() {
        getCoupleManager().releaseCouple()
    }

    override fun refreshCouple() {
        getCoupleManager().refreshCouple()
    }

    override fun getCpUid(): Long? {
        return getCoupleManager().getCpUid()
    }

    override fun getIntimacyText(cpUid: Int, ownerId: Int): String {
        return getCoupleManager().getIntimacyText(cpUid, ownerId)
    }

    override fun setIntimacyBlockType(cpUid: Long, type: IntimacyBlockType) {
        return getCoupleManager().setIntimacyBlockType(cpUid, type)
    }

    override fun getCoupleTypeText(profitLevel: Int): String {
        return getCoupleManager().getCoupleTypeText(profitLevel)
    }

    override fun getCoupleUids(): Set<Long> {
        return getCoupleManager().getCoupleUids()
    }

    override fun getLevelText(level: Int): String {
        return getCoupleManager().getLevelText(level)
    }

    override fun getRingPreviewViewModel(owner: ViewModelStoreOwner): RingPreviewActions {
        return ViewModelProvider(owner, CoupleViewModelFactory()).get(RingPreviewViewModel::class.java)
    }

    override fun getCoupleViewModel(owner: ViewModelStoreOwner): CoupleActions {
        return ViewModelProvider(owner, CoupleViewModelFactory()).get(CoupleViewModel::class.java)
    }

    override fun getCoupleService(): CoupleService {
        return this
    }

    /**
     * Unlike the party card, this route forwards the caller's scene value unchanged.
     */
    override fun openCoupleInvitationCard(ringInfo: RingInfo?, scene: InviteProposalScene) {
        (AppUtil.getTopActivity() as? FragmentActivity)?.let { activity ->
            if (!activity.isFinishing && !activity.isDestroyed) {
                val builder = Router.build(activity, "/couple_invitation_card")
                    .extra("extra_scene", scene.scene)
                ringInfo?.let { builder.withParcelable("ring_info", ringInfo) }
                builder.start()
            }
        }
    }

    /**
     * The dialog is shown only on a live FragmentActivity; when none is available, sure is never
     * invoked at all.
     */
    override fun showHostCpPartyDialog(scene: InviteProposalScene, jumpNext: Boolean, ringInfo: RingInfo, sure: ((Boolean) -> Unit)?) {
        (AppUtil.getTopActivity() as? FragmentActivity)?.let { activity ->
            if (!activity.isFinishing && !activity.isDestroyed) {
                CpCommonDialog.Builder()
                    .apply {
                        setTitle2(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
                        setText2(ResourceUtils.getString(R.string.couple_host_party_tips))
                        setConfirmText2(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
                        setCancelText2(ResourceUtils.getString(R.string.couple_host_party_cancel))
                        setCancel2(true)
                        // Cancelling reports false; confirming reports true before any navigation,
                        // so the callback runs even when jumpNext is false.
                        setOnCancel2 {
                            sure?.invoke(false)
                        }
                        setOnPositive4 {
                            sure?.invoke(true)
                            if (jumpNext) {
                                // Reuses the party card route, which reads the top activity again
                                // at this moment rather than the one the dialog was shown on.
                                openCpPartyInvitationCard(ringInfo, scene)
                            }
                        }
                    }
                    .show5(activity.supportFragmentManager)
            }
        }

    }

    override fun createFloatView(data: FloatViewData): BaseFloatView {
        // The cast throws ClassCastException if data is any FloatViewData other than
        // CoupleFloatViewData.
        return CoupleOnlineFloatView(data as CoupleFloatViewData)
    }
}
