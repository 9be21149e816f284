/*
 * Shows the guard ranking board for one user, whose uid comes in through the route, and lets the
 * viewer guard ("protect") that user or invite someone. loadData asks GuardViewModel for the list,
 * and the observer in observeViewModel passes each success to applyGuardInfo. That call fills the
 * top bar, the viewer's own row, a three-slot header keyed by rank and a RecyclerView holding the
 * remaining ranks. A successful protect stamps the time in GuardLocaleService, sets
 * isUploadProtect and auto-refreshes. It then plays a background SVGA whose 90% mark swaps in the
 * animated protect button. The fields isGuarding, isUploadProtect, hasShowLimit and selfInfo carry
 * state between these callbacks.
 */
package com.lanlatix.alrivio.couple.activity

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.Result2 as Resource2
import common.LazyFactory
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.game.GameDialog
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.annotation.Autowired
import com.lanlatix.frame.router.annotation.Route
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.R as AppR
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.adapter.GuardRankBinder
import com.lanlatix.alrivio.couple.data.CoupleType
import com.lanlatix.alrivio.couple.data.GuardListUserInfo
import com.lanlatix.alrivio.couple.data.ProtectType
import com.lanlatix.alrivio.couple.local.GuardLocaleService
import com.lanlatix.alrivio.couple.view.GiftComp
import com.lanlatix.alrivio.couple.view.SendGiftComboComp
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.GuardViewModel
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel2
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel2
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.opensource.svgaplayer.SvgaCallback as SVGACallback
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import h5.H5UrlConfig
import coupleutil.CoupleTypeText
import databinding.GuardActivityBinding
import databinding.SearchUserInfoBinding
import decoration.SpaceItemDecoration2
import listener.GuardOperateListener
import v7.FamilyService as GuardRankItem
import model.GuardianListItem
import com.scwang.smart.refresh.layout.api.RefreshLayout as PullRefreshLayout
import inject.StatusBarHelper
import toast.ToastUtil
import viewutil.hide
import viewutil.show
import java.util.Calendar

@Route(path = "/guard")
class GuardActivity : BaseActivity(), GuardOperateListener {

    /**
     * Filled by Router.inject in initParams; it stays 0 until then, so isSelf and loadData depend
     * on injection having run first.
     */
    @Autowired(name = "extra_cp_uid")
    var selfUid: Long = 0
    /**
     * Mirrors the last loaded list's flag, with null read as false; it decides the header button
     * text and whether a header click invites or opens a guard check.
     */
    private var isGuarding: Boolean = false
    /**
     * Set only after a successful protect, so the next list load triggers the guardian signal and
     * keeps the old own score on screen; cleared after that load.
     */
    internal var isUploadProtect = false
    /**
     * Once a LIMIT result arrives, later taps on the other-protect button go straight to the gift
     * panel instead of calling protectUser again.
     */
    internal var hasShowLimit = false
    /**
     * Set in initViews to exactly one day after the screen was built; onOtherProtectClick compares
     * the stored protect time with it.
     */
    private var nextDayTime: Long = 0


    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        GuardActivityBinding.inflate(layoutInflater)
    }

    internal val guardViewModel: GuardViewModel by viewModels(factoryProducer = GuardActivityGuardViewModelClosure2)

    internal val coupleViewModel: CoupleViewModel by viewModels(
        factoryProducer = GuardActivityCoupleViewModelClosure2
    )

    private val listAdapter: MultiTypeListAdapter<GuardRankItem> by lazy(GuardActivityListAdapterClosure2)
    private val giftViewModel: GiftViewModel2? by LazyFactory.create { GiftModule.getGiftViewModel(this) }
    private var isFirst = true

    private val profileViewModel: ProfileViewModel2? by LazyFactory.create { ProfileManager.obtainProfileViewModel(this) }
    /**
     * Fixed to Couple; only used to pick the relationship word shown in the invite dialog.
     */
    internal val coupleType = CoupleType.Couple
    /**
     * Keys 1, 2 and 3 are ranks; a GuardListUserInfo whose rank is not one of these keys is never
     * bound to the header.
     */
    private val topThreeList = HashMap<Int, GuardTopItem>(3)

    /**
     * uid and name belong to the board owner from the list's user field, while score is the
     * viewer's own last score from myGuardInfo.
     */
    private var selfInfo: UserInfo = UserInfo(0, "", 0)

    /**
     * Attaches the gift combo and gift effect components to views of this screen's binding.
     */
    override fun initComponents() {
        super.initComponents()
        SendGiftComboComp(this, binding.sendGiftComboView).attach()
        GiftComp(
            this,
            binding.staticGiftEffectView,
            binding.giftEffectView,
            binding.sendGiftNoticeView,
            binding.staticGiftEffectView,
            binding.topBar
        ).attach()
    }


    /**
     * Opens the profile from whatever activity is on top, not necessarily this one; if there is
     * none, nothing happens.
     */
    override fun onOpenProfile(uid: Long) {
        (AppUtil.getTopActivity() ?: return)
            .let {
                Router.build(it, "/userProfile")
                    .withLong("extra_uid", uid)
                    .start()
            }
    }

    override fun initViews() {
        super.initViews()
        StatusBarHelper.transparentStatusBar(this)
        setContentView(binding.root)
        (binding.topBar.layoutParams as ConstraintLayout.LayoutParams)
            .topMargin = StatusBarHelper.getStatusBarHeight(this)
        // Only GuardListUserInfo items have a binder, so the list accepts just those rows; this
        // activity is passed as the binder's listener.
        listAdapter.register(GuardListUserInfo::class.java, GuardRankBinder(this))
        binding.rvGuardList.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )

        binding.rvGuardList.adapter = listAdapter


        binding.rvGuardList.addItemDecoration(
            SpaceItemDecoration2(
                ScreenUtil.dp2px(6f)
            )
        )

        // Pull-to-refresh reloads the whole list, and load-more stays off because every load
        // replaces the data.
        binding.refreshLayout.setOnRefreshListener(::onPullRefresh)

        binding.refreshLayout.setEnableLoadMore(false)
        // Each slot keeps its header views plus a uid that starts at 0, meaning empty until a rank
        // is bound.
        with(binding.layoutTopThree) {
            topThreeList[1] = GuardTopItem(
                tvGuardTop1Name,
                tvGuardTop1Value,
                ivGuardTop1Avatar,
                ivGuardTop1Btn,
                0L
            )

            topThreeList[2] = GuardTopItem(
                tvGuardTop2Name,
                tvGuardTop2Value,
                ivGuardTop2Avatar,
                ivGuardTop2Btn,
                0L
            )
            topThreeList[3] = GuardTopItem(
                tvGuardTop3Name,
                tvGuardTop3Value,
                ivGuardTop3Avatar,
                ivGuardTop3Btn,
                0L
            )
        }
        // Only the avatar is clickable here; the slot's own button gets its listener later in
        // bindTopThreeRank.
        topThreeList.entries.forEach {
            it.value.ivAvatar.setOnClickListener { view ->
                onTopItemClick(it, view)
            }
        }
        nextDayTime = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
        }.timeInMillis
        // Only on someone else's board is the other-protect area shown and wired.
        if (!isSelf()) {
            binding.clOtherProtect.show()
            binding.layoutGuardBtn.setOnClickListener {
                onOtherProtectClick(it)
            }
        }
        binding.topBar.getRightView().setOnClickListener {
            onTopBarRightClick(it)
        }
    }

    private fun onTopBarRightClick(view: View) {
        Router.build(this, "/web/full_screen")
            .withString("extra_url", H5UrlConfig.getGuardActivityUrl())
            .start()
    }

    private fun onOtherProtectClick(view: View) {
        // If the saved protect time is earlier than nextDayTime, the viewer protects or sends a
        // gift; otherwise the guard user panel opens for the board owner.
        if (GuardLocaleService.guardUser < nextDayTime) {
            if (!hasShowLimit) {
                guardViewModel.protectUser(selfInfo.uid)
            } else {
                // once the protect limit was hit, guarding goes on by sending gifts
                Router.getFragment<BaseDialogFragment>("/room/send_gift_panel")?.let {
                    it.arguments = bundleOf(
                        "extra_from_scene" to FromScene.SCENE_PROTECT_RANK_BOARD.scene,
                        "extra_to_uid" to selfInfo.uid
                    )
                    it.show(supportFragmentManager)
                }

            }
        } else {
            openGuardUserPanel(selfInfo.uid, selfInfo.name)
        }
    }

    /**
     * A slot whose uid is still 0 has never been bound, so the click is ignored.
     */
    private fun onTopItemClick(its: MutableMap.MutableEntry<Int, GuardTopItem>, view: View) {
        if (its.value.uid == 0L) return
        val uid = its.value.uid
        onOpenProfile(uid)
    }

    private fun onPullRefresh(it: PullRefreshLayout) {
        loadData()
    }


    /**
     * Passes true together with the injected board uid; the result arrives through
     * getGuardianListLiveData.
     */
    override fun loadData() {
        super.loadData()
        guardViewModel.getGuardianList(true, selfUid)
    }

    /**
     * Compares the injected board uid with the logged-in user's uid.
     */
    internal fun isSelf(): Boolean =
        selfUid == ProfileManager.getMyUid()

    /**
     * Asks for confirmation first; only the positive action goes on to the enable check in
     * goToGuardActivity.
     */
    internal fun guardUser(uid: Long) {
        GameDialog.Builder()
            .setTitle(ResourceUtils.getString(R.string.couple_cp))
            .setMessage(ResourceUtils.getString(R.string.couple_guard_warn))
            .setPositiveText(ResourceUtils.getString(R.string.couple_protect))
            .setOnPositive { goToGuardActivity(uid) }
            .build()
            .show(supportFragmentManager)
    }

    /**
     * Opens a new instance of this same screen for uid when checkEnable reports true, and shows an
     * explanatory dialog when it reports false.
     */
    override fun goToGuardActivity(uid: Long) {
        guardViewModel.checkEnable(uid).observe(this) {
            if (it) {
                Router.build(this, "/guard")
                    .withLong("extra_cp_uid", uid)
                    .start()
            } else {
                CommonDialog.CommonDialogBuilder()
                    .setMessage(ResourceUtils.getString(R.string.couple_guard_not_to_protect))
                    .build()
                    .show(supportFragmentManager)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // finishRefresh runs for every emission, failures included, so the spinner always stops;
        // only Success updates the screen.
        guardViewModel.getGuardianListLiveData().observe(this) { f ->
            binding.refreshLayout.finishRefresh()
            when (f) {
                is Resource2.Success -> {
                    applyGuardInfo(f.data)
                    // Right after a successful protect on another user's board the guardian signal
                    // fires; in every other case the protect signal fires.
                    if (isUploadProtect && !isSelf()) {
                        guardViewModel.triggerGuardianSignal()
                    } else {
                        guardViewModel.triggerProtectSignal()
                    }
                    isUploadProtect = false
                }

                else -> Unit
            }
        }

        // result.first is the outcome and result.second the uid that the gift panel is addressed
        // to when the limit is hit.
        guardViewModel.getProtectResult().observe(this) { result ->
            when (result.first) {
                ProtectType.SUCCESS -> {
                    // The stored time is what onOtherProtectClick later compares with nextDayTime.
                    GuardLocaleService.guardUser = System.currentTimeMillis()
                    isUploadProtect = true
                    // autoRefresh reloads the list, which brings control back to the list observer
                    // while isUploadProtect is still true.
                    binding.refreshLayout.autoRefresh()
                    playBgAnimation()
                }

                ProtectType.LIMIT -> {
                    hasShowLimit = true
                    guardViewModel.triggerProtectSignal()
                    Router.getFragment<BaseDialogFragment>("/room/send_gift_panel")?.let {
                        it.arguments = bundleOf(
                            "extra_from_scene" to FromScene.SCENE_PROTECT_RANK_BOARD.scene,
                            "extra_to_uid" to result.second
                        )
                        it.show(supportFragmentManager)
                    }

                }

                else -> Unit
            }

        }

        // Each switch event rebuilds and replays the animated protect button.
        guardViewModel.getSwitchSignal().observeEvent(this) {
            setupProtectButton()
        }

        guardViewModel.getProtectValue().observe(this, GuardActivityObserveViewModelClosure4)

        // When the gift view model is unavailable, nothing is observed; each sent gift value is
        // added to the shown own guard value.
        giftViewModel?.getSendGiftValue()?.observe(this) {
            updateGuardValue(it.toInt())
        }

    }

    /**
     * Missing user data gives uid 0 and an empty name, which then become the target of the
     * other-protect actions.
     */
    private fun bindTopBarUser(data: GuardianListItem) {
        with(binding) {
            ivTopBarAvatar.setImageUrl(data.user?.avatarUrl)
            selfInfo.uid = data.user?.uid ?: 0
            selfInfo.name = data.user?.name ?: ""
            tvTopBarName.text = data.user?.name ?: ""
        }
    }

    /**
     * Binds one ranked entry into its header slot and, on the viewer's own board, turns that
     * slot's button into an invite or guard control.
     */
    private fun bindTopThreeRank(data: GuardListUserInfo) {
        topThreeList[data.rank]?.let {
            it.tvNickname.text = data.name
            it.tvGuardValue.text = data.score.toString()
            it.ivAvatar.setImageUrl(data.avatarUrl)
            it.uid = data.uid
        }
        if (isSelf()) {
            topThreeList[data.rank]?.ivBtn?.show()
            // While guarding, the button loses its icon and padding and shows centred protect
            // text.
            if (isGuarding) {
                topThreeList[data.rank]?.ivBtn?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                topThreeList[data.rank]?.ivBtn?.setPadding(0, 0, 0, 0)
                topThreeList[data.rank]?.ivBtn?.setGravity(Gravity.CENTER)
                topThreeList[data.rank]?.ivBtn?.setText(ResourceUtils.getString(R.string.couple_protect))
            }
            topThreeList[data.rank]?.ivBtn?.setOnClickListener {
                onGuardButtonClick(data, it)
            }
        }
    }

    /**
     * Shows the animated button and hides the static one; after the single play finishes, the
     * static button is shown again. The tip animation starts along with it.
     */
    internal fun setupProtectButton() {
        binding.svGuardBtn.show()
        binding.btnOtherProtect.hide()
        binding.svGuardBtn.callback = object : SVGACallback {
            override fun onFinished() {
                // Callbacks can arrive after the screen has closed, so views are touched only
                // while it is alive.
                if (ActivityUtils.isFinishingOrDestroyed(this@GuardActivity)) return
                binding.btnOtherProtect.show()
            }

            override fun onStep(frame: Int, percentage: Double) = Unit

            override fun onStop() = Unit

            override fun onPause() {
            }
        }
        parser.decodeFromAssets(
            "guard_protect_btn.svga",
            object : SVGAParser.ParseCompletion {
                override fun onError() {}

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (ActivityUtils.isFinishingOrDestroyed(this@GuardActivity)) return
                    val drawable = SVGADrawable(videoItem)
                    // Played once so that onFinished fires and brings back the static button.
                    binding.svGuardBtn.loops = 1
                    binding.svGuardBtn.setImageDrawable(drawable)
                    binding.svGuardBtn.startAnimation()
                }
            })
        playTipAnimation()
    }

    /**
     * Plays the background SVGA after a successful protect and hands over to the protect button
     * near its end.
     */
    internal fun playBgAnimation() {
        binding.animBg.show()
        // A local flag, captured by the callback, makes setupProtectButton run only once per call;
        // e.g. in a 100-frame animation it fires at frame 90, when percentage reaches 0.9.
        var protectButtonShown = false
        binding.animBg.callback = object : SVGACallback {
            override fun onFinished() {

            }

            // The step is posted to the UI thread, and the liveness check is repeated there
            // because the screen may close before the post runs.
            override fun onStep(frame: Int, percentage: Double) {
                if (ActivityUtils.isFinishingOrDestroyed(this@GuardActivity)) return
                this@GuardActivity.runOnUiThread {
                    if (!isAlive()) return@runOnUiThread
                    // the protect button replaces the background animation near its end
                    if (!protectButtonShown && percentage >= 0.9) {
                        protectButtonShown = true
                        setupProtectButton()
                    }
                }
            }

            override fun onStop() {

            }

            override fun onPause() {
            }
        }
        binding.animBg.startAnimation()
    }

    /**
     * The tip rises 40 px while fading in over 1600 ms and is hidden when the animation ends.
     */
    private fun playTipAnimation() {
        val translateAnimation = TranslateAnimation(0f, 0f, 0f, -40f)
        val alphaAnimation = AlphaAnimation(0f, 1f)
        translateAnimation.duration = 1600
        alphaAnimation.duration = 1600
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.repeatCount = 0
        binding.tvGuardMeProtectValue.show()
        binding.tvGuardMeProtectValue.startAnimation(animationSet)
        // The listener is set after startAnimation, so the end callback depends on the animation
        // still running when it is attached.
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                if (ActivityUtils.isFinishingOrDestroyed(this@GuardActivity)) return
                binding.tvGuardMeProtectValue.hide()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationStart(animation: Animation?) {

            }
        })

    }

    /**
     * Shows the gain since the previous load; e.g. a stored score of 120 and new data of 150 give
     * the text "+30". The first load only records the score.
     */
    private fun bindSelfGuard(data: GuardListUserInfo) {
        if (data.score > selfInfo.score && !isFirst) {
            binding.tvGuardMeProtectValue.text = ResourceUtils.getString(
                R.string.couple_increased_guard_value,
                (data.score - selfInfo.score).toString()
            )
        }
        binding.tvGuardMeValue.text = selfInfo.score.toString()
        selfInfo.score = data.score

        binding.ivGuardMeAvatar.setImageUrl(data.avatarUrl)

        binding.tvGuardMeName.text = data.name
        if (!isUploadProtect) {
            binding.tvGuardMeValue.text = selfInfo.score.toString()
        }
        // Rank 0 leaves the rank text as it was.
        if (data.rank != 0) {
            binding.tvGuardMeRank.text = data.rank.toString()
        }
        // From here on, score increases produce the gained-value text.
        isFirst = false
    }

    /**
     * Fills selfUid from the route extras; it must run before isSelf or loadData is relied on.
     */
    override fun initParams() {
        super.initParams()
        Router.inject(this)
    }

    override fun isUserSelf(): Boolean = isSelf()

    /**
     * Shows the invitation-sent dialog in the red theme, with no default cancel button.
     */
    internal fun showInvitedSent() {
        CommonDialog.CommonDialogBuilder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setMessage(ResourceUtils.getString(R.string.couple_invited_sent))
            .setShowDefaultCancel(false)
            .build()
            .show(supportFragmentManager)
    }

    /**
     * Searching for yourself does nothing; otherwise the user's profile is loaded and shown in an
     * invite dialog, and failures are shown as a toast.
     */
    private fun onSearchUserResult(uid: Long) {
        if (uid == ProfileManager.getMyUid()) return
        profileViewModel?.getUidUserInfo(uid, true, null, GetProfileScene.UNDEFINED)?.observe(this) { f ->
            when (f) {
                is Resource2.Success -> {
                    val coupleName = CoupleTypeText.getText(coupleType)
                    val bindView = SearchUserInfoBinding.inflate(LayoutInflater.from(this))
                    f.data.apply {
                        bindView.ivAvatar.setImageUrl(url)
                        // A good id, when present, is shown in place of the short id.
                        bindView.tvShortId.text = ResourceUtils.getString(
                            AppR.string.common_short_id,
                            goodIdInfo?.let { it.goodId.toString() } ?: shortId.toString()
                        )
                        bindView.tvName.text = name
                    }
                    CommonDialog.CommonDialogBuilder()
                        .setThemeColor(CommonThemeColor.RED.value)
                        .setTopBgRes(AppR.drawable.couple_become_dialog_top_ic)
                        .setTitle(ResourceUtils.getString(R.string.couple_form, coupleName))
                        .setTitleColor(AppR.color.color_FFEC395A)
                        .setMessage(ResourceUtils.getString(R.string.couple_invite_message, coupleName))
                        .setCustomMessageView2(bindView.root)
                        .setPositiveText(
                            ResourceUtils.getString(AppR.string.common_invite)
                        )
                        .setOnPositive(
                            GuardActivityOnSearchUserResultClosure1x1(this@GuardActivity, uid)
                        )
                        .setShowDefaultCancel(true)
                        .setCanceledOnTouchOutside(true)
                        .build()
                        .show(supportFragmentManager)
                }

                is Resource2.Failure -> {
                    ToastUtil.showFailure(f)
                }

                else -> Unit
            }
        }
    }

    override fun onSearchUser(uid: Long) {
        onSearchUserResult(uid)
    }

    /**
     * Reads the uid stored in the slot; if the rank has no slot, nothing happens. Not guarding
     * starts the invite flow; guarding goes to the enable check.
     */
    private fun onGuardButtonClick(data: GuardListUserInfo, it: View) {
        val uid = topThreeList[data.rank]?.uid ?: return
        if (!isGuarding) {
            onSearchUser(uid)
        } else {
            goToGuardActivity(uid)
        }
    }

    /**
     * If the router returns no fragment for the path, no panel is shown.
     */
    fun openGuardUserPanel(uid: Long, name: String) {
        Router.getFragment<BaseDialogFragment>("/guard_user")?.let {
            it.arguments = bundleOf(
                "guard_user_name" to name,
                "guard_user_uid" to uid
            )
            it.show(supportFragmentManager)
        }
    }

    /**
     * Header views for one rank slot, with the uid of the user currently bound to it (0 when
     * empty).
     */
    data class GuardTopItem(
        val tvNickname: TextView,
        val tvGuardValue: TextView,
        val ivAvatar: NetworkImageView,
        val ivBtn: TextView,
        var uid: Long
    )

    override fun isGuarding(): Boolean {
        return isGuarding
    }

    /**
     * Updates guarding state, top bar and own row, then splits guardList between the header and
     * the RecyclerView.
     */
    internal fun applyGuardInfo(data: GuardianListItem) {
        isGuarding = data.isGuarding == true
        bindTopBarUser(data)
        data.myGuardInfo?.let {
            bindSelfGuard(it)
        }
        // the first ranks fill the top three header, the rest go to the list
        data.guardList?.let {
            // With at most three entries, every entry goes to the header and the list is emptied;
            // e.g. two entries fill ranks 1 and 2.
            if (it.size <= topThreeList.size) {
                data.guardList?.let {
                    it.forEach {
                        bindTopThreeRank(it)
                    }
                }
                listAdapter.clearItems()
                return
            }
            // With more than three entries, e.g. five, entries 0–2 go to the header and entries
            // 3–4 go to the list.
            val first3 = it.subList(0, topThreeList.size)
            first3.forEach {
                bindTopThreeRank(it)
            }
            listAdapter.submitItems(
                it.subList(
                    topThreeList.size,
                    it.size
                )
            )
        }
    }

    /**
     * Adds value to the number currently shown; e.g. "150" plus 20 shows "170". Text that is not a
     * number is left unchanged, but the tip still plays.
     */
    internal fun updateGuardValue(value: Int) {
        binding.tvGuardMeProtectValue.text = ResourceUtils.getString(
            R.string.couple_increased_guard_value,
            value.toString()
        )
        playTipAnimation()
        binding.tvGuardMeValue.text.toString().toIntOrNull()?.let {
            binding.tvGuardMeValue.text = (it + value).toString()
        }

    }

    /**
     * Used before posted UI work runs, to skip it once the activity is finishing or destroyed.
     */
    fun isAlive(): Boolean = !isFinishing && !isDestroyed

    /**
     * Mutable holder updated in place by bindTopBarUser and bindSelfGuard.
     */
    data class UserInfo(
        var uid: Long,
        var name: String,
        var score: Long
    )
}
