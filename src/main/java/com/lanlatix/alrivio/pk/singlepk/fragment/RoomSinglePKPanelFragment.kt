/*
 * Shows the in-room one-on-one PK panel: a matching state with the creator, countdown and cancel
 * button, or a running/finished state with both sides' avatars, top-three contribution lists,
 * score bar, fire marker and weapon animations. PK data comes from an info object supplied before
 * onCreate, from fetches by id through the activity-scoped view model (on resume and every 60
 * seconds), and from the view model's shared PK info streams, accepted only when their id matches
 * the current one. New data is stored in singlePKInfo and redrawn, mostly through
 * updateUIWithPKInfo, which picks the layout by status. The timer and posted runnables are cleared
 * when the view is destroyed.
 */
package com.lanlatix.alrivio.pk.singlepk.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.frame.util.DisplayUtils as DisplayUtil
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.data.SinglePKInfo
import com.lanlatix.alrivio.pk.data.SinglePKStatus
import com.lanlatix.alrivio.pk.data.UserPKContributeInfo
import com.lanlatix.alrivio.pk.databinding.LayoutRoomSinglePkPanelBinding
import com.lanlatix.alrivio.pk.datasource.local.PKLocalService
import com.lanlatix.alrivio.pk.manager.singlePKManager
import com.lanlatix.alrivio.pk.singlepk.adapter.ContributionRankItemBinder
import com.lanlatix.alrivio.pk.stat.SinglePKStatEvent
import com.lanlatix.alrivio.pk.viewmodel.SinglePKViewModelFactory as PKViewModelFactory
import com.lanlatix.alrivio.pk.viewmodel.SinglePKViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import com.lanlatix.alrivio.room.RoomManager
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import app.settings.Result2 as Resource
import common.fastLazy
import decoration.SpaceItemDecoration
import gradient.ProgressGradient
import com.lanlatix.alrivio.module.room.data.DiffableItem as ContributionItem
import pkmodel.ContributionRankItem
import viewutil.gone
import viewutil.invisible as inVisible
import viewutil.visible

class RoomSinglePKPanelFragment : BaseFragment(R.layout.layout_room_single_pk_panel) {
    /**
     * Id used for fetches; loadSinglePKInfo does nothing while it is null.
     */
    var singlePKId: String? = null

    /**
     * When non-null at onCreate it becomes the current info, and the first resume draws it without
     * a fetch.
     */
    var inputSinglePKInfo: SinglePKInfo? = null
    private val binding: LayoutRoomSinglePkPanelBinding by viewBinding(LayoutRoomSinglePkPanelBinding::bind)
    private val singlePKViewModel by activityViewModels<SinglePKViewModel> { PKViewModelFactory() }
    private val profileViewModel: ProfileViewModel? by fastLazy { ProfileManager.obtainProfileViewModel(this) }
    /**
     * Current PK snapshot. The stream observers ignore updates while it is null, so the first
     * value must come from the supplied object or from a fetch.
     */
    private var singlePKInfo: SinglePKInfo? = null
    private val leftContributionListAdapter by fastLazy { MultiTypeListAdapter<ContributionItem>() }
    private val rightContributionListAdapter by fastLazy { MultiTypeListAdapter<ContributionItem>() }
    /**
     * Half of this width is subtracted when placing the fire view, so its centre sits on the score
     * boundary.
     */
    private val pkFireWidth = ResourceUtils.getDimension(R.dimen.pk_single_pk_fire_width)

    private var countDownTimer: CountDownTimer? = null
    /**
     * Levels of the weapon animations now shown. Starting at 0 means the first update loads
     * animations unless both sides are at level 0.
     */
    private var curLeftWeaponLevel = 0
    private var curRightWeaponLevel = 0

    private fun goUserProfilePage(uid: Long) {
        val activity = activity ?: return
        Router.build(activity, "/userProfile")
            .withLong("extra_uid", uid).start()
    }

    /**
     * Reposts itself through pollSinglePKInfo, giving one fetch every 60 s until removed when the
     * view is destroyed.
     */
    private var pollRunnable = Runnable { pollSinglePKInfo() }

    /**
     * Triggers one fetch without rescheduling; it is removed together with the poll when the view
     * is destroyed.
     */
    internal var reLoadRunnable = Runnable {
        loadSinglePKInfo()
    }

    /**
     * False only between an onCreate that received an info object and the following onResume,
     * which consumes it once and sets it back to true.
     */
    private var resumeLoadPKInfo = true

    /**
     * Each call observes a new result tied to the view lifecycle. Success replaces the snapshot
     * and redraws; failure asks the manager to request the PK only when nothing is shown yet, so
     * existing data stays on screen.
     */
    private fun loadSinglePKInfo() {
        val pkId = singlePKId ?: return
        val result = singlePKViewModel.getSinglePK(pkId)
        result.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    singlePKInfo = it.data
                    updateUIWithPKInfo()
                }
                is Resource.Failure -> {
                    if(singlePKInfo == null) {
                        // 加载失败且没有pk信息时，补发请求
                        singlePKManager.requestPK(pkId)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Finds which room the user is in: the same room as the current one opens the member info
     * dialog, any other room or a failed lookup opens the profile page.
     */
    private fun onUserClick(uid: Long) {
        val result = profileViewModel?.getUserInRoomId(uid)
        result?.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    val room = RoomManager.getRoomId()
                    // The returned value is converted with toLong(): for current room 42, a result
                    // of 42 shows the dialog and 43 opens the profile page.
                    if (room != null && it.data.toLong() == room) {
                        Router.getFragment<BaseDialogFragment>("/room/room_member_info")?.apply {
                            val args = Bundle()
                            args.putLong("extra_uid", uid)
                            arguments = args
                        }?.show(parentFragmentManager)
                    } else {
                        goUserProfilePage(uid)
                    }
                }
                is Resource.Failure -> {
                    goUserProfilePage(uid)
                }
                else -> {}
            }
        }
    }

    /**
     * Fetches now and schedules the next run 60 s later, so the chain continues until the runnable
     * is removed.
     */
    private fun pollSinglePKInfo() {
        loadSinglePKInfo()
        postDelayed(pollRunnable, 60000)
    }

    /**
     * Returns silently when the route yields no dialog; the recipient uid and the PK scene go in
     * as arguments.
     */
    private fun showSendGiftPanel(uid: Long) {
        val fragment = Router.getFragment<BaseDialogFragment>("/room/send_gift_panel")?.apply {
            val args = Bundle()
            args.putLong("extra_to_uid", uid)
            args.putInt("extra_from_scene", FromScene.SCENE_USER_PK.scene)
            arguments = args
        } ?: return

        fragment.show(parentFragmentManager, "SendGiftPanel")
    }

    /**
     * The old timer is cancelled first because every redraw calls this, which would otherwise run
     * several timers. An end time 90 000 ms ahead starts a 90 000 ms timer; an end time already
     * past shows zero and the end title.
     */
    private fun startCountDown() {
        countDownTimer?.cancel()
        val pkInfo = singlePKInfo ?: return
        val leftTime = pkInfo.endTime - System.currentTimeMillis()
        if (leftTime > 0) {
            countDownTimer = Countdown(leftTime, this@RoomSinglePKPanelFragment).start()
        } else {
            updateLeftTime(0)
        }
    }

    internal fun updateBigLeftTime(millis: Long) {
        binding.bigCountdownTv.visible()
        // Math.rint rounds to the nearest second, ties to even: 2 400 ms gives 2, 2 600 ms gives
        // 3, 2 500 ms gives 2.
        val count = Math.rint(millis / 1000.0).toInt() // 四舍五入
        binding.bigCountdownTv.text = count.toString()
    }

    /**
     * Only the creator is known while matching; the acceptor avatar is made invisible rather than
     * gone, so it keeps its space in the layout.
     */
    private fun updateInMatchingPKUI() {
        val pkInfo = singlePKInfo ?: return
        binding.inMatchBg.visible()
        binding.pkingBg.gone()
        binding.waitingCl.visible()
        binding.creatorAvatar.setImageUrl(pkInfo.pkCreator.url)
        binding.creatorNameTv.text = pkInfo.pkCreator.name
        binding.acceptorAvatar.inVisible()
        binding.acceptorNameTv.text = ""
        binding.pkBottomInfoCl.gone()
        binding.weaponCl.gone()
        binding.cancelBtn.visible()
        binding.countdownCl.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = DisplayUtil.dp(260f)
        }

        // The stored match start time is overwritten with the locally saved one before the
        // countdown starts.
        pkInfo.startMatchingTime = PKLocalService.singlePKStartMatchingTime
        startCountDown()
    }

    /**
     * Displays whole seconds by formatting the rounded count: 59 600 ms rounds to 60 and is
     * formatted as 60 000 ms. At zero or below the title switches to the end text.
     */
    internal fun updateLeftTime(millis: Long) {
        val count = Math.rint(millis / 1000.0).toInt() // 四舍五入
        binding.countdownTv.text = DateFormatter.formatDuration(count * 1000L)
        if (millis > 0) {
            binding.countdownTitleTv.text = ResourceUtils.getString(R.string.pk_countdown)
        } else {
            binding.countdownTitleTv.text = ResourceUtils.getString(R.string.pk_end)
        }
    }

    /**
     * Draws the running or finished layout and restarts the countdown. Send-gift buttons and
     * avatar clicks are bound only for sides whose user info is present.
     */
    private fun updatePKUI() {
        val pkInfo = singlePKInfo ?: return
        binding.pkingBg.visible()
        binding.inMatchBg.gone()
        binding.cancelBtn.gone()
        binding.waitingCl.gone()
        binding.pkBottomInfoCl.visible()
        binding.weaponCl.visible()
        binding.countdownCl.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = DisplayUtil.dp(305f)
        }
        startCountDown()
        val leftUserInfo = pkInfo.leftPKUserInfo
        val leftUser = leftUserInfo.userInfo
        if (leftUser != null) {
            binding.creatorAvatar.setImageUrl(leftUser.url)
            binding.creatorNameTv.text = leftUser.name
            // 不能给自己送礼物
            binding.leftSendGiftBtn.isEnabled = (leftUser.uid != ProfileManager.getMyUid())
            binding.leftSendGiftBtn.setOnClickListener {
                showSendGiftPanel(leftUser.uid)
            }
            binding.creatorAvatar.setOnClickListener { onUserClick(leftUser.uid) }
        }
        // The list is always padded to three items with a placeholder user of uid 0 and score 0;
        // one contributor gives ranks 1, 2, 3 where 2 and 3 are placeholders.
        val leftList = mutableListOf<ContributionRankItem>()
        for (i in 0..2) {
            var contributeInfo = leftUserInfo.contributeList?.getOrNull(i)
            if (contributeInfo == null) {
                contributeInfo = UserPKContributeInfo(UserInfo.createDefault(0L, ""), 0L)
            }
            leftList.add(ContributionRankItem(contributeInfo, i + 1))
        }
        // The left list becomes ranks 3, 2, 1 while the right keeps 1, 2, 3, so the two sides are
        // mirrored.
        leftList.reverse()
        leftContributionListAdapter.submitList(leftList)

        val leftScore = leftUserInfo.score.toInt()
        val rightUserInfo = pkInfo.rightPKUserInfo
        val rightUser = rightUserInfo.userInfo
        if (rightUser != null) {
            binding.acceptorAvatar.visible()
            binding.acceptorAvatar.setImageUrl(rightUser.url)
            binding.acceptorNameTv.text = rightUser.name
            // 不能给自己送礼物
            binding.rightSendGiftBtn.isEnabled = (rightUser.uid != ProfileManager.getMyUid())
            binding.rightSendGiftBtn.setOnClickListener {
                showSendGiftPanel(rightUser.uid)
            }
            binding.acceptorAvatar.setOnClickListener { onUserClick(rightUser.uid) }
        }
        val rightList = mutableListOf<ContributionRankItem>()
        for (i in 0..2) {
            var contributeInfo = rightUserInfo.contributeList?.getOrNull(i)
            if (contributeInfo == null) {
                contributeInfo = UserPKContributeInfo(UserInfo.createDefault(0L, ""), 0L)
            }
            rightList.add(ContributionRankItem(contributeInfo, i + 1))
        }
        rightContributionListAdapter.submitList(rightList)
        val rightScore = rightUserInfo.score.toInt()
        binding.pkProgressView.setProgress(leftScore, rightScore)
        // Posted so it runs after layout, when startProgressLength reflects the new scores; the
        // isViewCreated check skips it if the view was destroyed first.
        binding.pkProgressView.post {
            if (!isViewCreated) {
                return@post
            }
            // 进度条结束
            val length = binding.pkProgressView.startProgressLength - pkFireWidth / 2
            // 坐标在 rtl 会正反转
            val offsetX = if (DisplayUtil.isRtl()) -length else length
            binding.pkFireView.translationX = offsetX
        }
        updateWeaponArea()
    }

    /**
     * Matching and PKing/PKOver each draw their layout and pass the info to the view model; any
     * other status hides the zoom-out button, shows the PK background and asks the manager to
     * request the PK again.
     */
    private fun updateUIWithPKInfo() {
        val pkInfo = singlePKInfo ?: return
        val pkStatus = SinglePKStatus.fromStatus(pkInfo.pkStatus)
        when (pkStatus) {
            SinglePKStatus.Matching -> {
                updateInMatchingPKUI()
                singlePKViewModel.sendPKInfoEnded(pkInfo)
            }
            SinglePKStatus.PKing, SinglePKStatus.PKOver -> {
                updatePKUI()
                singlePKViewModel.sendPKInfoEnded(pkInfo)
            }
            else -> {
                binding.zoomOutBtn.gone()
                binding.pkingBg.visible()
                binding.inMatchBg.gone()
                // 补发获取数据请求
                singlePKManager.requestPK(pkInfo.pkId)
            }
        }
    }

    /**
     * Skips the fetch when both levels equal the ones shown. A side's level is recorded only when
     * its animation entity arrives, so a missing entity leaves the old level and a later update
     * tries again.
     */
    private fun updateWeaponArea() {
        val pkInfo = singlePKInfo ?: return
        val leftLevel = pkInfo.leftPKUserInfo.level
        val rightLevel = pkInfo.rightPKUserInfo.level
        if (curLeftWeaponLevel == leftLevel && curRightWeaponLevel == rightLevel) {
            return
        }
        val svgas = singlePKViewModel.getWeaponSvgaEntity(leftLevel, rightLevel)
        svgas.observe(viewLifecycleOwner) {
            val leftPKWeaponEntity = it.first
            if (leftPKWeaponEntity != null) {
                // Uses the level from the snapshot captured when this method ran, not from any
                // newer info.
                curLeftWeaponLevel = pkInfo.leftPKUserInfo.level
                binding.leftWeaponSvga.loops = -1
                binding.leftWeaponSvga.setImageDrawable(SVGADrawable(leftPKWeaponEntity))
                binding.leftWeaponSvga.startAnimation()
            }
            val rightPKWeaponEntity = it.second
            if (rightPKWeaponEntity != null) {
                curRightWeaponLevel = pkInfo.rightPKUserInfo.level
                binding.rightWeaponSvga.loops = -1
                binding.rightWeaponSvga.setImageDrawable(SVGADrawable(rightPKWeaponEntity))
                binding.rightWeaponSvga.startAnimation()
            }
            // The centre animation has no level cache and is replaced each time the pair is
            // fetched.
            val centerPKWeaponEntity = it.center
            if (centerPKWeaponEntity != null) {
                binding.centerWeaponSvga.loops = -1
                binding.centerWeaponSvga.setImageDrawable(SVGADrawable(centerPKWeaponEntity))
                binding.centerWeaponSvga.startAnimation()
            }
        }
    }

    override fun initViews() {
        super.initViews()

        // Two gradients are given to the progress view, each running from stop 0 to stop 1.
        binding.pkProgressView.setGradient(
            ProgressGradient(
                gradientColors = listOf(
                    Color.parseColor("#FFB6110A"),
                    Color.parseColor("#FFFF2D24")
                ),
                stops = listOf(0f, 1.0f)
            ),
            ProgressGradient(
                gradientColors = listOf(
                    Color.parseColor("#FF0F33B0"),
                    Color.parseColor("#FF2F5AF4")
                ),
                stops = listOf(0f, 1.0f)
            )
        )
        // pk贡献榜
        leftContributionListAdapter.register(ContributionRankItem::class.java, ContributionRankItemBinder())
        // Both lists use the same item binder and horizontal layout with the same spacing.
        rightContributionListAdapter.register(ContributionRankItem::class.java, ContributionRankItemBinder())
        binding.leftContributionRv.apply {
            adapter = leftContributionListAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpaceItemDecoration(4.5f, 0f, 0f))
        }
        binding.rightContributionRv.apply {
            adapter = rightContributionListAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpaceItemDecoration(4.5f, 0f, 0f))
        }
        // Minimizing is delegated to the manager by PK id and does nothing before any info is
        // loaded.
        binding.zoomOutBtn.setOnClickListener {
            singlePKInfo?.let {
                singlePKManager.notifySinglePKMinimize(it.pkId)
            }
        }
        // The click is reported before the cancel request; the result observer has an empty body,
        // so the result itself is not inspected here.
        binding.cancelBtn.setOnClickListener {
            val pkInfo = singlePKInfo ?: return@setOnClickListener
            // 上报取消点击事件
            SinglePKStatEvent.reportBtnClick(SinglePKStatEvent.Btn.CancelPK)
            val observable = singlePKViewModel.cancelSinglePK(pkInfo.pkId)
            observable.observe(viewLifecycleOwner) {}
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Both streams replace the snapshot and redraw only when the id matches the PK already
        // shown.
        singlePKViewModel.getPKInfo().observe(viewLifecycleOwner) {
            if (singlePKInfo?.pkId != it.pkId) {
                return@observe
            }
            singlePKInfo = it
            updateUIWithPKInfo()
        }
        singlePKViewModel.getPKInfoStarted().observe(viewLifecycleOwner) {
            if (singlePKInfo?.pkId != it.pkId) {
                return@observe
            }
            singlePKInfo = it
            updateUIWithPKInfo()
        }
    }

    /**
     * When an info object was supplied it becomes the current snapshot, so the first resume
     * redraws without fetching.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        if (inputSinglePKInfo != null) {
            singlePKInfo = inputSinglePKInfo
            // 传递了对象过来，onResume时不重新加载pk信息
            resumeLoadPKInfo = false
        }
    }

    /**
     * The first resume after a supplied object redraws the running layout directly and resets the
     * flag; every other resume fetches by id.
     */
    override fun onResume() {
        super.onResume()
        if (!resumeLoadPKInfo) {
            resumeLoadPKInfo = true
            // 不重新加载pk信息，进行面板的更新
            updatePKUI()
            return
        }
        loadSinglePKInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so a recreated view gets a fresh observer and the old timer,
        // animation and runnables are stopped with the old view.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                countDownTimer?.cancel()
                binding.bigCountdownTv.animate().cancel()
                removeCallbacks(pollRunnable)
                removeCallbacks(reLoadRunnable)
            }
        })

        // The first poll runs 60 s after view creation; the resume fetch covers the time before
        // it, and the poll reposts itself afterwards.
        postDelayed(pollRunnable, 60_000)
    }
}
