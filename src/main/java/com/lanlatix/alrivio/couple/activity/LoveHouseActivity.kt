/*
 * Hosts the love house screen for the user in targetUid and implements LoveHouseCallback, so its
 * header, couple card and gift components and the routed fragments can ask it for profile data,
 * animations, dialogs and navigation. loadData fetches the couple record through CoupleViewModel.
 * On success it stores coupleUserInfo and swaps the /love_house_have_cp fragment into the fl
 * container; otherwise it swaps in the /love_house_add_cp fragment. coupleUserInfo is shared state
 * read by the theme panel, the divorce dialog and the couple card click, so those need a
 * successful load first. handleSearchResult turns a list of found uids into an invite dialog for
 * the first one, worded with the current coupleType.
 */
package com.lanlatix.alrivio.couple.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.couple.comp.LoveHouseCoupleCardComp
import com.lanlatix.alrivio.couple.comp.LoveHouseHeaderComp
import com.lanlatix.alrivio.couple.data.CoupleType
import com.lanlatix.alrivio.couple.data.LoveHouseType
import com.lanlatix.alrivio.couple.dialog.CpCommonDialog
import com.lanlatix.alrivio.couple.dialog.CoupleCongratulationsDialog
import com.lanlatix.alrivio.couple.fragment.LoveHouseThemePanelFragment
import com.lanlatix.alrivio.couple.view.GiftComp
import com.lanlatix.alrivio.couple.view.SendGiftComboComp
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.LoveHouseThemeViewModel
import com.lanlatix.alrivio.couple.viewmodel.LoveHouseViewModel
import com.lanlatix.alrivio.effect.EffectViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.data.GetProfileScene
import resource.GiftResType
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.couple.R as CoupleR
import coupleutil.CoupleTypeText
import inject.StatusBarHelper
import ui.toast.showFailure as showError
import app.settings.Result2 as Resource
import common.fastLazy as lazyFast
import app.couple.CoupleUserInfo as CoupleInfo
import coupledata.RouteConstants
import databinding.CoupleActivityBinding
import databinding.SearchUserInfoBinding
import viewutil.show
import listener.LoveHouseCallback
import java.io.File

class LoveHouseActivity : BaseActivity(), LoveHouseCallback {

    /**
     * Built on first access with LazyThreadSafetyMode.NONE, which adds no locking, so it must only
     * be touched from the main thread; initContent hands its root to setContentView.
     */
    internal val binding: CoupleActivityBinding by lazy(
        LazyThreadSafetyMode.NONE,
        LoveHouseActivitySpecialInlinedViewBindingClosure(this)
    )

    /**
     * ViewModelLazy takes the class, then the store, factory and extras producers, and resolves
     * the instance on first access; the other ViewModelLazy fields below follow the same pattern.
     */
    internal val coupleViewModel by ViewModelLazy(
        CoupleViewModel::class,
        LoveHouseActivitySpecialInlinedViewModelsDefaultClosure2(this),
        LoveHouseActivityCoupleViewModelClosure2,
        LoveHouseActivitySpecialInlinedViewModelsDefaultClosure3(null, this)
    )
    /**
     * May be null: every use goes through a safe call, so when it is null getUserInfo and
     * handleSearchResult do nothing and their callbacks never run.
     */
    private val profileViewModel by lazyFast { ProfileManager.obtainProfileViewModel(this) }
    private val effectViewModel by ViewModelLazy(
        EffectViewModel::class,
        LoveHouseActivitySpecialInlinedViewModelsDefaultClosure5(this),
        LoveHouseActivitySpecialInlinedViewModelsDefaultClosure4(this),
        LoveHouseActivitySpecialInlinedViewModelsDefaultClosure6(null, this)
    )
    private val loveHouseViewModel by ViewModelLazy(
        LoveHouseViewModel::class,
        LoveHouseActivitySpecialInlinedViewModelsDefaultClosure8(this),
        LoveHouseActivityLoveHouseViewModelClosure2,
        LoveHouseActivitySpecialInlinedViewModelsDefaultClosure9(null, this)
    )
    private val themeViewModel by ViewModelLazy(
        LoveHouseThemeViewModel::class,
        LoveHouseActivitySpecialInlinedViewModelsDefaultClosure11(this),
        LoveHouseActivityThemeViewModelClosure2,
        LoveHouseActivitySpecialInlinedViewModelsDefaultClosure12(null, this)
    )
    /**
     * Nullable like profileViewModel; when it is null getUserAvatarFrame starts no decor lookup
     * and its callback is not invoked from here.
     */
    private val userDecorViewModel by lazyFast { ProfileManager.getUserDecorViewModel(this) }

    /**
     * Uid whose love house is shown. It starts at 0 and is compared with the signed-in uid by
     * isSelfUser. initComponents passes its value at that moment to the couple card, so later
     * changes don't reach that component.
     */
    var targetUid = 0L
    /**
     * lateinit and assigned only from a successful getCp result; reading it earlier, as
     * showThemePanel, divorce and onCoupleCardClick do, throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var coupleUserInfo: CoupleInfo
    /**
     * Relationship kind used to word the invite dialog in handleSearchResult; onAddCoupleClick
     * resets it to Couple before each search.
     */
    internal var coupleType = CoupleType.Couple

    /**
     * Set in initComponents and null before that, so loadData's safe call skips the intimacy icon
     * update if the result comes first.
     */
    internal var giftComp: GiftComp? = null

    /**
     * Built from activityResultRegistry on first access; initContent registers it as a lifecycle
     * observer.
     */
    private val searchUsersObserver by lazyFast {
        LoveHouseActivitySearchUsersObserverClosure2x1(this, activityResultRegistry)
    }

    /**
     * Runs the interface's default body first, then observes the decor lookup for the avatar
     * frame.
     */
    override fun getUserAvatarFrame(uid: Long, callback: (Resource<DecorItem?>) -> Unit) {
        super<LoveHouseCallback>.getUserAvatarFrame(uid, callback)
        userDecorViewModel?.apply {
            // The decor lookup is keyed on the given uid, which may be the owner or the partner.
            getDecor(uid, DecorType.AVATAR_FRAME, false).observe(
                this@LoveHouseActivity,
                LoveHouseActivityGetUserAvatarFrameClosure(callback)
            )
        }
    }

    /**
     * Always fetches the profile of targetUid, the page owner, not the partner.
     */
    override fun getUserInfo(callback: (UserInfo) -> Unit) {
        profileViewModel?.apply {
            getUidUserInfo(targetUid, true, null, GetProfileScene.UNDEFINED).observe(this@LoveHouseActivity, LoveHouseActivityGetUserInfoClosure(callback))
        }
    }

    override fun isUserSelf(): Boolean {
        return isSelfUser
    }

    /**
     * Downloads the receive-proposal animation at high priority and plays the file once a non-null
     * path arrives; null emissions are ignored. Here the callback is handed to the listener
     * closure rather than invoked directly.
     */
    override fun playReceiveAnimation(callback: () -> Unit) {
        effectViewModel.downloadResource(RouteConstants.receiveProposalAnimUrl(), TaskPriority.HIGH, GiftResType())
            .observe(this@LoveHouseActivity) { data ->
                data?.let {
                    binding.receiveAnimView.setAnimListener(LoveHouseActivityPlayReceiveAniClosure1x1(this@LoveHouseActivity, callback))
                    binding.receiveAnimView.autoDismiss(false)
                    binding.receiveAnimView.startPlay(File(it))
                }
            }
    }

    /**
     * Same download-then-play flow as playReceiveAnimation, but the callback fires from
     * onCompleted, so it runs after the animation ends and never runs if only null is emitted.
     */
    override fun playProposalAnimation(callback: () -> Unit) {
        effectViewModel.downloadResource(RouteConstants.proposalAnimPath(), TaskPriority.HIGH, GiftResType())
            .observe(this@LoveHouseActivity) { data ->
                data?.let {
                    binding.proposalAnimView.setAnimListener(object : com.lanlatix.alrivio.effect.animation.PlayAnimationView.AnimListener {
                        override fun onStart() {
                        }

                        override fun onCompleted() {
                            callback.invoke()
                        }

                    })
                    binding.proposalAnimView.startPlay(File(it))
                }
            }
    }

    /**
     * Passes the couple level and love house status to the panel as arguments; requires
     * coupleUserInfo to be loaded.
     */
    override fun showThemePanel() {
        val themePanelFragment = LoveHouseThemePanelFragment()
        themePanelFragment.arguments = Bundle().apply {
            putInt("extra_cp_level", coupleUserInfo.level)
            putInt("extra_cp_status", coupleUserInfo.getLoveHouseStatus())
        }
        themePanelFragment.show(supportFragmentManager, "LoveHoseThemePanelFragment")
    }

    /**
     * Resets coupleType before the search so a later invite dialog is worded for a couple.
     */
    override fun onAddCoupleClick() {
        coupleType = CoupleType.Couple
        searchUsersObserver.launchSearch(1, "")
    }

    /**
     * The positive button is labelled cancel and the negative one relieve, so dissolveIntimacy
     * runs from setOnNegative. The message and the dissolve call both use CoupleType.Couple
     * regardless of the coupleType field.
     */
    override fun onRelieveCouple(uid: Long, intimacyId: String) {
        CommonDialog.CommonDialogBuilder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setMessage(
                ResourceUtils.getString(
                    R.string.common_couple_release_relationship,
                    CoupleTypeText.getText(CoupleType.Couple)
                )
            )
            .setShowDefaultCancel(true)
            .setPositiveText(ResourceUtils.getString(R.string.commonui_cancel))
            .setNegativeText(ResourceUtils.getString(R.string.common_relieve))
            .setOnNegative {
                coupleViewModel.dissolveIntimacy(uid, intimacyId, CoupleType.Couple)
                    .observe(
                        this@LoveHouseActivity,
                        LoveHouseActivityOnRelieveCoupleClickClosure1x1(this@LoveHouseActivity)
                    )
            }
            .build()
            .show(supportFragmentManager)
    }

    /**
     * Two-step flow: confirming the first dialog opens a second one whose text includes the
     * partner's name from coupleUserInfo, and the callback is passed on to that dialog's positive
     * closure.
     */
    override fun divorce(callback: () -> Unit) {
        CpCommonDialog.Builder()
            .setTitle(ResourceUtils.getString(CoupleR.string.couple_divorce))
            .setText(ResourceUtils.getString(CoupleR.string.couple_divorce_text))
            .setCancel(true)
            .setConfirmText(ResourceUtils.getString(CoupleR.string.couple_divorce))
            .setConfirmButtonBackground(R.drawable.couple_common_green_btn)
            .setOnPositive {
                CpCommonDialog.Builder()
                    .setTitle(ResourceUtils.getString(CoupleR.string.couple_divorce))
                    .setText(ResourceUtils.getString(CoupleR.string.couple_divorce_success_text, coupleUserInfo.name))
                    .setOnPositive(LoveHouseActivityDivorceClosure1x1(this@LoveHouseActivity, callback))
                    .show(this@LoveHouseActivity.supportFragmentManager)
            }
            .setCancel(true)
            .show(supportFragmentManager)
    }

    /**
     * Re-runs the same fetch and fragment swap as the initial load.
     */
    override fun reloadData() {
        loadData()
    }

    /**
     * Attaches the header, couple card, combo and gift components. Only giftComp is kept in a
     * field, because loadData later points it at the intimacy icon.
     */
    override fun initComponents() {
        super.initComponents()
        LoveHouseHeaderComp(this, binding.headerLayout, this).attach()
        LoveHouseCoupleCardComp(this, binding.coupleCardLayout, binding.ivLoveHouseBg, this, targetUid).attach()
        SendGiftComboComp(this, binding.sendGiftComboView).attach()
        giftComp = GiftComp(
            this,
            binding.staticGiftEffectView,
            binding.giftEffectView,
            binding.sendGiftNoticeView,
            binding.coupleCardLayout.ivLoveHouseTipBg,
            binding.coupleCardLayout.ivBlessingIc
        ).apply { attach() }
    }

    override fun loadData() {
        super.loadData()
        // Each emission reruns the whole branch, so a repeated result replaces the fragment in fl
        // again and resets the background.
        coupleViewModel.getCp(targetUid).observe(this) { coupleData ->
            if (coupleData is Resource.Success) {
                coupleUserInfo = coupleData.data
                val coupleFragment: BaseFragment? =
                    Router.getFragment<BaseFragment>("/love_house_have_cp")
                // If no fragment is routed the container is left as it is, but coupleUserInfo, the
                // gift target and the background are still updated.
                if (coupleFragment != null) {
                    // commitAllowingStateLoss lets the swap run even after the activity state was
                    // saved, at the cost that the change can be lost if the state is restored.
                    supportFragmentManager.beginTransaction()
                        .replace(
                            CoupleR.id.fl,
                            coupleFragment.apply {
                                arguments = Bundle().apply {
                                    // The fragment gets the page owner's uid and the partner's uid
                                    // under separate keys, plus the love house status.
                                    putLong("extra_cp_uid", targetUid)
                                    putLong("/love_house_cp_uid", coupleUserInfo.uid)
                                    putInt("love_house_status", coupleUserInfo.getLoveHouseStatus())
                                }
                            }
                        ).commitAllowingStateLoss()
                }

                // The intimacy icon is wired when the viewer is either side of the couple: the
                // partner uid matches the signed-in uid, or the page belongs to the signed-in
                // user.
                if (coupleUserInfo.uid == ProfileManager.getMyUid() || isSelfUser) {
                    giftComp?.updateToView(binding.coupleCardLayout.ivIntimacyValueIc)
                }

                // Only the AfterMarried status gets the second background; every other status, and
                // any non-success result, uses the default one.
                if (coupleUserInfo.getLoveHouseStatus() == LoveHouseType.AfterMarried.status) {
                    binding.root.setBackgroundResource(CoupleR.drawable.couple_love_house_bg2)
                } else {
                    binding.root.setBackgroundResource(CoupleR.drawable.couple_love_house_bg)
                }
            } else {
                // Any non-Success result, including a failure, lands here and shows the
                // add-partner fragment with only the owner's uid.
                binding.root.setBackgroundResource(CoupleR.drawable.couple_love_house_bg)
                val coupleFragment: BaseFragment? =
                    Router.getFragment<BaseFragment>("/love_house_add_cp")

                coupleFragment?.apply {
                    arguments = Bundle().apply {
                        putLong("extra_cp_uid", targetUid)
                    }
                    supportFragmentManager.beginTransaction().replace(CoupleR.id.fl, this)
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Each selected theme makes the background image visible and loads its URL into it.
        themeViewModel.themeSelectLD.observeData(this) {
            binding.ivLoveHouseBg.show()
            binding.ivLoveHouseBg.setImageUrl(it)
        }
    }

    override fun initContent() {
        super.initContent()
        setContentView(binding.root)

        // Pushes the title bar down by the status bar height so it isn't drawn under the status
        // bar. The cast assumes the title bar sits in a ConstraintLayout.
        val topMarginLayoutParams = binding.headerLayout.titleBar.layoutParams as ConstraintLayout.LayoutParams
        topMarginLayoutParams.topMargin = StatusBarHelper.getStatusBarHeight(this)

        lifecycle.addObserver(searchUsersObserver) // 添加对搜索用户结果的监听
    }

    override fun initParams() {
        super.initParams()
        Router.inject(this)
    }

    /**
     * Recomputed on each read, so it follows any later change to targetUid.
     */
    internal val isSelfUser
        get() = targetUid == ProfileManager.getMyUid()

    /**
     * True until the activity starts finishing or has been destroyed.
     */
    internal val isAlive: Boolean
        get() = !isFinishing && !isDestroyed

    override fun openUserProfile(uid: Long) {
        // Starts the route from whatever activity is currently in front rather than this one, and
        // silently does nothing when there is none.
        val dialogActivity = AppUtil.currentActivity() ?: return
        Router.build(dialogActivity, "/userProfile")
            .withLong("extra_uid", uid)
            .start()
    }

    override fun onCoupleCardClick() {
        openUserProfile(coupleUserInfo.uid)
    }

    /**
     * Posting to the root view queues the block on the main thread to run after the current
     * message finishes, not immediately.
     */
    override fun runWhenReady(block: () -> Unit) {
        binding.root.post(block)
    }

    override fun showAfterMarriedDialog(callback: () -> Unit) {
        CoupleCongratulationsDialog.newInstance(callback).show(supportFragmentManager)
    }

    /**
     * Only the first uid is used. An empty list, or a first uid equal to the signed-in user's own,
     * ends here with no feedback.
     */
    internal fun handleSearchResult(uids: List<Long>) {
        if (uids.isEmpty()) {
            return
        }
        val id = uids[0]
        if (id == ProfileManager.getMyUid()) {
            // 不能搜索自己的
            return
        }
        profileViewModel?.apply {
            getUidUserInfo(id, true, null, GetProfileScene.UNDEFINED).observe(this@LoveHouseActivity) {
                if (it is Resource.Success) {
                    val userInfo = it.data
                    val coupleTypeText = CoupleTypeText.getText(coupleType)
                    val searchUserInfoBinding =
                        SearchUserInfoBinding.inflate(LayoutInflater.from(this@LoveHouseActivity))
                    searchUserInfoBinding.ivAvatar.setImageUrl(userInfo.url)
                    // Shows the goodId when goodIdInfo is present, else the shortId; for example,
                    // with goodIdInfo null and shortId 1024, the text 1024 is formatted into
                    // common_short_id.
                    searchUserInfoBinding.tvShortId.text = ResourceUtils.getString(
                        R.string.common_short_id,
                        userInfo.goodIdInfo?.let { goodIdInfo -> goodIdInfo.goodId.toString() }
                            ?: userInfo.shortId.toString()
                    )
                    searchUserInfoBinding.tvName.text = userInfo.name
                    // The dialog embeds the avatar, id and name view, and its invite button hands
                    // the found uid to the closure. The default cancel button is off, so it is
                    // dismissed by tapping outside or pressing back.
                    CommonDialog.CommonDialogBuilder()
                        .setThemeColor(CommonThemeColor.RED.value)
                        .setTopBgRes(R.drawable.couple_become_dialog_top_ic)
                        .setTitle(
                            ResourceUtils.getString(
                                CoupleR.string.couple_form,
                                coupleTypeText
                            )
                        )
                        .setTitleColor(R.color.color_FFEC395A)
                        .setMessage(
                            ResourceUtils.getString(
                                CoupleR.string.couple_invite_message,
                                coupleTypeText
                            )
                        )
                        .setCustomMessageView2(
                            searchUserInfoBinding.root
                        )
                        .setPositiveText(ResourceUtils.getString(R.string.common_invite))
                        .setOnPositive(LoveHouseActivityOnSearchUserResultClosure1x1(this@LoveHouseActivity, id))
                        .setShowDefaultCancel(false)
                        .setCanceledOnTouchOutside(true)
                        .setCancelable(true)
                        .build().show(supportFragmentManager)
                } else if (it is Resource.Failure) {
                    // Only Success and Failure are handled; any other state emitted by the lookup
                    // is ignored.
                    it.showError()
                }
            }
        }
    }

    /**
     * Message-only confirmation without the default cancel button.
     */
    internal fun showInvitedSentDialog() {
        CommonDialog.CommonDialogBuilder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setMessage(ResourceUtils.getString(CoupleR.string.couple_invited_sent))
            .setShowDefaultCancel(false)
            .build()
            .show(supportFragmentManager)
    }

    /**
     * Message-only tip worded for CoupleType.Couple, without the default cancel button.
     */
    internal fun showReleaseTipDialog() {
        CommonDialog.CommonDialogBuilder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setMessage(
                ResourceUtils.getString(
                    R.string.common_couple_release_tip,
                    CoupleTypeText.getText(CoupleType.Couple)
                )
            )
            .setShowDefaultCancel(false)
            .build()
            .show(supportFragmentManager)
    }
}
