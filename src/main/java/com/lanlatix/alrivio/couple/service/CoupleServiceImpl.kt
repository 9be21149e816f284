/*
 * Acts as the couple module's service. Data queries and state resets go straight to coupleManager.
 * View-model getters build the requested ViewModel through CoupleViewModelFactory on the caller's
 * ViewModelStoreOwner. Proposal actions read AppUtil.getTopActivity() and open a route or a dialog
 * on it only when that activity is a FragmentActivity that is neither finishing nor destroyed.
 * Members of ICoupleService not overridden here are delegated to the object
 * CoupleModule.createService() returns when the class is built. When jumpNext is set, pressing the
 * confirm button in sendProposal leads on to sendRingProposal.
 */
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
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.couple.ICoupleService
import com.lanlatix.alrivio.module.couple.data.IntimacyBlockType
import com.lanlatix.alrivio.module.couple.data.InviteProposalScene
import com.lanlatix.alrivio.couple.dialog.CpCommonDialog
import com.lanlatix.alrivio.couple.manager.coupleManager
import com.lanlatix.alrivio.couple.view.CoupleFloatData
import com.lanlatix.alrivio.couple.view.CoupleOnlineFloatView
import com.lanlatix.alrivio.couple.viewmodel.ICoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.couple.viewmodel.GuardActions
import com.lanlatix.alrivio.couple.viewmodel.GuardViewModel
import com.lanlatix.alrivio.couple.viewmodel.RingPreviewViewModel
import com.lanlatix.alrivio.module.store.data.RingInfo
import app.settings.Result2 as Resource
import app.couple.CoupleAndFriendInfo
import couple.CoupleRingViewModel
import model.CoupleLevelConfig
import floatview.FloatViewData
import listener.LoveHouseCallback

/**
 * Implements ICoupleService by forwarding data calls to the couple manager and by building view
 * models, routes and dialogs against whatever activity is currently on top.
 */
class CoupleServiceImpl : ICoupleService by CoupleModule.createService() {

    /**
     * Both suspend calls hand back the manager's Resource unchanged, so a failure reaches the
     * caller as a Resource value rather than being caught here.
     */
    override suspend fun fetchIntimacyList(uids: List<Long>, type: Long): Resource<Any> {
        return coupleManager.queryCoupleStatus(uids, type)
    }

    override suspend fun getCoupleInfo(uid: Long): Resource<CoupleAndFriendInfo> {
        return coupleManager.getCpAndFriends(uid)
    }

    fun getCoupleItem(profitLevel: Int): CoupleLevelConfig? {
        return coupleManager.getLevelConfig(profitLevel)
    }

    /**
     * ViewModelProvider keeps one instance per owner and class, so repeated calls with the same
     * owner return the same GuardViewModel; the factory is used only the first time.
     */
    override fun getGuardActions(owner: ViewModelStoreOwner): GuardActions {
        return ViewModelProvider(owner, CoupleViewModelFactory()).get(GuardViewModel::class.java)
    }

    /**
     * True only when the top activity is a FragmentActivity that implements LoveHouseCallback and
     * its isUserSelf() returns true; any other top activity, or none, gives false.
     */
    override fun isCpWallShown(): Boolean {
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

    override fun sendRingProposal(ringInfo: RingInfo?, scene: InviteProposalScene) {
        // The activity is looked up at call time, so the route opens on whatever screen is on top
        // then; nothing opens if it is not a FragmentActivity or is finishing or destroyed.
        val activity: Activity? = AppUtil.getTopActivity() as? FragmentActivity
        activity?.let { act ->
            if (!act.isFinishing && !act.isDestroyed) {
                val builder = Router.build(act, "/couple_invitation_card_cp_party")
                    .extra("extra_scene", InviteProposalScene.NORMAL.scene)
                // ring_info is added only when a ring is given, so for null the target screen gets
                // no ring_info extra at all.
                ringInfo?.let { builder.withParcelable("ring_info", ringInfo) }
                builder.start()
            }
        }
    }

    override fun clearCoupleState() {
        coupleManager.clearCouple()
    }

    override fun clearCache() {
        coupleManager.releaseCouple()
    }

    /**
     * Reloads the user's couple and friends, and shows the invitations and proposals that came while the user was away.
     */
    override fun refreshCouple() {
        coupleManager.getMyCpAndFriends()
        coupleManager.pullOfflineInvite()
    }

    /**
     * Whether the self user has a couple or an intimate friend, as the couple manager last loaded or heard.
     */
    override fun hasCouple(): Boolean = coupleManager.getIntimacyUids().isNotEmpty()

    /**
     * Shares a key with getCoupleActions: both ask the provider for CoupleViewModel::class.java,
     * so for one owner they return the same instance, seen through different interfaces.
     */
    override fun getCoupleViewModel(owner: ViewModelStoreOwner): couple.CoupleViewModel {
        return ViewModelProvider(owner, CoupleViewModelFactory()).get(CoupleViewModel::class.java)
    }

    override fun getCurrentCoupleUid(): Long? {
        return coupleManager.coupleUid
    }

    fun getIntimacyText(level: Int, type: Int): String {
        return coupleManager.getCpDesc(level, type)
    }

    override fun blockIntimacy(uid: Long, blockType: IntimacyBlockType) {
        // The module-level block type is mapped to the couple package's own enum by constant name;
        // valueOf throws IllegalArgumentException if that enum has no constant with the same name.
        return coupleManager.showNoIntimacyRemindDialog(uid, com.lanlatix.alrivio.couple.data.IntimacyBlockType.valueOf(blockType.name))
    }

    fun getCoupleTypeText(type: Int): String {
        return coupleManager.getIntimacyTitle(type)
    }

    override fun intimacyFriendIds(): Set<Long> {
        return coupleManager.getIntimacyUids()
    }

    override fun getIntimacyLabel(level: Int): String {
        return coupleManager.getCpName(level)
    }

    override fun getCoupleRingViewModel(owner: ViewModelStoreOwner): CoupleRingViewModel {
        return ViewModelProvider(owner, CoupleViewModelFactory()).get(RingPreviewViewModel::class.java)
    }

    fun getCoupleActions(owner: ViewModelStoreOwner): ICoupleViewModel {
        return ViewModelProvider(owner, CoupleViewModelFactory()).get(CoupleViewModel::class.java)
    }

    /**
     * Returns this object, not the delegate built by CoupleModule.createService().
     */
    override val service: ICoupleService
        get() = this

    /**
     * Opens /couple_invitation_card with scene.scene as extra_scene and the optional ring, under
     * the same top-activity checks as sendRingProposal.
     */
    override fun proposeWithRing(ringInfo: RingInfo?, scene: InviteProposalScene) {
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
     * sure, if given, gets false on cancel and true on confirm; on confirm it runs before the
     * follow-up route, so the callback sees the choice before sendRingProposal looks up the top
     * activity again.
     */
    override fun sendProposal(scene: InviteProposalScene, jumpNext: Boolean, ringInfo: RingInfo, sure: ((Boolean) -> Unit)?) {
        (AppUtil.getTopActivity() as? FragmentActivity)?.let { activity ->
            if (!activity.isFinishing && !activity.isDestroyed) {
                CpCommonDialog.Builder()
                    .apply {
                        setTitle(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
                        setText(ResourceUtils.getString(R.string.couple_host_party_tips))
                        setConfirmText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
                        setCancelText(ResourceUtils.getString(R.string.couple_host_party_cancel))
                        setCancel(true)
                        setOnCancel {
                            sure?.invoke(false)
                        }
                        setOnPositive {
                            sure?.invoke(true)
                            // With jumpNext false, confirming only reports true and opens nothing.
                            if (jumpNext) {
                                sendRingProposal(ringInfo, scene)
                            }
                        }
                    }
                    .show(activity.supportFragmentManager)
            }
        }

    }

    fun createFloatView(data: FloatViewData): BaseFloatView {
        // The cast throws ClassCastException if data is any FloatViewData other than
        // CoupleFloatData.
        return CoupleOnlineFloatView(data as CoupleFloatData)
    }
}
