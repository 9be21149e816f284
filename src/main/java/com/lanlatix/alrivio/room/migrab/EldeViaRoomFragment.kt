/*
 * Runs the mic-grab room screen. It places the top bar and background below the status bar, picks
 * up three child fragments by tag and puts a game fragment from EldeViaManager into fl_mic_grab.
 * Arguments written by newInstance are read in onCreate and passed to the view model's startGame
 * once the view exists. While the fragment is resumed, back presses open an exit dialog, and the
 * room is left only from its confirm button. Non-release builds also show a debug panel that
 * prints game and seat state from view model LiveData.
 */
package com.lanlatix.alrivio.room.migrab

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.module.eldevia.EldeViaModule as EldeViaManager
import com.lanlatix.alrivio.module.eldevia.fragment.IEldeViaFragment
import com.lanlatix.alrivio.room.BaseRoomFragment
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.RoomActivity
import com.lanlatix.alrivio.room.activity.ActivityComp
import com.lanlatix.alrivio.room.attr.info.RoomDetailInfoFragment
import com.lanlatix.alrivio.room.car.LudoRoomCarComp
import com.lanlatix.alrivio.room.chat.ChatMessageFragment
import com.lanlatix.alrivio.room.data.RoomType
import com.lanlatix.alrivio.room.databinding.FragmentEldeViaRoomBinding
import com.lanlatix.alrivio.room.gift.view.LudoRoomGiftComp
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.migrab.comp.EldeViaCallback
import com.lanlatix.alrivio.room.migrab.comp.EldeViaComp
import com.lanlatix.alrivio.room.migrab.micseat.EldeViaMicSeatFragment
import com.lanlatix.alrivio.room.RoomManager
import app.settings.DebugConfig
import common.createLazy
import density.DensityUtils
import inject.StatusBarHelper
import app.log2.Logger2 as Logger
import viewutil.ViewVisibilityUtils

/**
 * Room fragment for RoomType.MIC_GRAB; it is also the EldeViaCallback passed to EldeViaComp.
 */
class EldeViaRoomFragment :
    BaseRoomFragment(RoomType.MIC_GRAB, R.layout.fragment_mic_grab_room),
    EldeViaCallback {

    private val binding: FragmentEldeViaRoomBinding by viewBinding(EldeViaRoomFragmentBindingClosure2)
    /**
     * Stays null when EldeViaManager returns no fragment; initComponents uses it as a fallback
     * owner when activity is null.
     */
    private var eldeViaFragment: IEldeViaFragment? = null
    /**
     * Fragments that receive onNewIntent: the three tagged children, then the game fragment if one
     * was created.
     */
    private val fragmentList = arrayListOf<BaseFragment>()
    private val compList = arrayListOf<ViewComponent>()
    /**
     * These three lateinit fields are set only in initViews, so onClickSingFinish relies on
     * initViews having run.
     */
    private lateinit var micSeatFragment: EldeViaMicSeatFragment
    private lateinit var chatMessageFragment: ChatMessageFragment
    private lateinit var bottomOperateFragment: EldeViaBottomOperateFragment
    private val memberViewModel by viewModels<RoomMemberViewModel>(factoryProducer = EldeViaRoomFragmentMemberViewModelClosure2)
    /**
     * Scoped to the activity when attached, otherwise to this fragment; every use goes through ?.
     * because the result may be null.
     */
    private val eldeViaViewModel by createLazy { EldeViaManager.getViewModel(activity ?: this) }
    /**
     * Filled in onCreate; newInstance stores 15 when given null.
     */
    private var maxUnPrepareSecond: Int? = null // 等待开始时长
    private var gameInfo: String? = null

    override fun initViews() {
        super.initViews()
        binding.topBarLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Pushes the top bar down by the status bar height so it is not drawn under the status
            // bar.
            topMargin = StatusBarHelper.getStatusBarHeight(requireActivity())
        }
        binding.roomBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Status bar height minus 44dp, which can be negative: with a 72px status bar and 44dp
            // = 132px, the margin is -60px and the background starts above the screen top.
            topMargin = StatusBarHelper.getStatusBarHeight(requireActivity()) - DensityUtils.dp2px(44)
        }
        // Tags must match fragments already in childFragmentManager; the cast in findFragmentByTag
        // is unchecked.
        micSeatFragment = findFragmentByTag("mic_seat_fragment")
        chatMessageFragment = findFragmentByTag("chat_message_fragment")
        bottomOperateFragment = findFragmentByTag("bottom_operate_fragment")
        fragmentList.add(micSeatFragment)
        fragmentList.add(chatMessageFragment)
        fragmentList.add(bottomOperateFragment)
        // Returns early when detached; shows nothing if the router has no dialog for the path.
        binding.ivRule.setOnClickListener {
            (activity ?: return@setOnClickListener).let {
                (Router.getFragment("/eldevia_rule") as BaseDialogFragment?)
                    ?.show(it.supportFragmentManager)
            }
        }
        binding.ivExit.setOnClickListener { exitDialog() }
        // Runs after the three tagged fragments are added, so the game fragment is appended last
        // to fragmentList.
        inflateEldeViaFragment()
        binding.ivMember.setOnClickListener(showMemberListClickListener)
        binding.tvMemberCount.setOnClickListener(showMemberListClickListener)
        // Release builds hide both debug views and set no listeners. Other builds start with the
        // panel shown, and a tap on either view swaps which of the two is visible.
        if (DebugConfig.isRelease()) {
            ViewVisibilityUtils.hide(binding.tvTestToggle)
            ViewVisibilityUtils.hide(binding.clTest)
        } else {
            ViewVisibilityUtils.hide(binding.tvTestToggle)
            ViewVisibilityUtils.show(binding.clTest)
            binding.tvTestToggle.setOnClickListener {
                if (binding.tvTestToggle.visibility == View.VISIBLE) {
                    ViewVisibilityUtils.hide(binding.tvTestToggle)
                    ViewVisibilityUtils.show(binding.clTest)
                } else {
                    ViewVisibilityUtils.show(binding.tvTestToggle)
                    ViewVisibilityUtils.hide(binding.clTest)
                }
            }
            binding.clTest.setOnClickListener {
                if (binding.clTest.visibility == View.VISIBLE) {
                    ViewVisibilityUtils.hide(binding.clTest)
                    ViewVisibilityUtils.show(binding.tvTestToggle)
                } else {
                    ViewVisibilityUtils.show(binding.clTest)
                    ViewVisibilityUtils.hide(binding.tvTestToggle)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only newInstance writes these keys, and it always writes the time, falling back to 15.
        arguments?.let {
            maxUnPrepareSecond = it.getInt(EXTRA_MIC_GRAB_MAX_UN_PREPARE_TIME)
            gameInfo = it.getString(EXTRA_MIC_GRAB_GAME_INFO)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the game only after the view exists, using the values read in onCreate; nothing
        // happens if the view model is null.
        eldeViaViewModel?.startGame(gameInfo, maxUnPrepareSecond)
    }

    override fun onPause() {
        super.onPause()
        (activity as? RoomActivity)?.backInterceptor = null
    }

    override fun onResume() {
        super.onResume()
        (activity as? RoomActivity)?.backInterceptor = {
            exitDialog()
            true
        }
    }

    override fun initComponents() {
        super.initComponents()
        // Passing this as the callback is how onClickSingFinish gets called.
        EldeViaComp(this, activity ?: eldeViaFragment, binding.ivSingerLight, binding.layoutEldeViaButton, binding.svgaEvaluateResult, this).attach()
        ActivityComp(this, binding.roomActivity).attach()
        LudoRoomGiftComp(this, binding.sendGiftNoticeView).attach()
        LudoRoomCarComp(this, binding.carEffectView, binding.sendGiftNoticeView).attach()
    }

    override fun loadData() {
        super.loadData()
        showMemberCount(memberViewModel.getRoomId())
        showRoomInfo()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Refreshes the count label on every emission, for as long as the view lifecycle lasts.
        memberViewModel.memberCountLiveData.observe(viewLifecycleOwner) {
            showMemberCount(it)
        }
        if (!DebugConfig.isRelease()) {
            eldeViaViewModel?.observeGameStatus()?.observe(viewLifecycleOwner) {
                // gameConfig is read when the status emits, so the server fields on the panel
                // refresh only when the client status changes.
                val info = eldeViaViewModel?.gameConfig
                binding.tvTestGameInfo.text = "游戏状态(客户端):" + it + " \n\n游戏信息(服务端):\n"+
                        "roomId:" + info?.roomId +" \ngameId:" + info?.gameId +" \ngameState:" + info?.gameState +" \ncurrentStateDuration:" + info?.currentStateDuration +" \n"+
                        "(currentRound/totalRound):" + info?.currentRound +"/" + info?.totalRound +" \n"+
                        "currentSongInfo:(id:" + info?.currentSongInfo?.id +", name:" + info?.currentSongInfo?.name +") \n"+
                        "currentSingerId:" + info?.currentSingerId +" \ncurrentSingerSingResult:" + info?.currentSingerSingResult
            }
            eldeViaViewModel?.observeMicGameInfoMap()?.observe(viewLifecycleOwner) {
                val builder = StringBuilder()
                // Writes one line per entry: seat key, uid, state and health.
                it.entries.iterator().forEach { any ->
                    builder.append("麦位:")
                        .append(any.key)
                        .append(", ")
                        .append("uid:")
                        .append(any.value.gameUid)
                        .append(", ")
                        .append("state:")
                        .append(any.value.userGameStatus)
                        .append(", ")
                        .append("health:")
                        .append(any.value.getHealth())
                    builder.append("\n")
                }
                binding.tvTestMicInfo.text = builder.toString()
            }
        }
    }

    override fun onClickSingFinish() {
        // Tells the bottom bar that the mic is now muted (true) once singing ends.
        bottomOperateFragment.handleMicMuteChanged(true)
    }

    override fun handleNewIntent(intent: Intent) {
        // Ignores intents while the fragment is not alive, and passes each one to every child in
        // fragmentList.
        if (!isAlive()) return
        for (fragment in fragmentList) {
            fragment.onNewIntent(intent)
        }
        for (comp in compList) {
            comp.onNewIntent(intent)
        }
    }

    private fun showMemberCount(count: Long) {
        binding.tvMemberCount.text = count.toString()
    }

    private fun showRoomInfo() {
        binding.tvRoomId.text = ResourceUtils.getString(
            R.string.room_attr_room_id,
            RoomManager.getRoomId()?.toString() ?: ""
        )
    }

    private fun exitDialog() {
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.room_mic_grab_exit_game_tips))
            .setOnPositive {
                (activity as? RoomActivity)?.leaveRoomInitiative()
            }
            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
            .setNegativeText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_cancel))
            .setOnNegative(EldeViaRoomFragmentExitDialogClosure2)
            .setShowDefaultCancel(true)
            .show(childFragmentManager)
    }

    private fun <T : Fragment> findFragmentByTag(tag: String): T = childFragmentManager.findFragmentByTag(tag) as T

    private fun inflateEldeViaFragment() {
        val fragment = EldeViaManager.createEldeViaFragment()
        if (fragment == null) {
            // Without a game fragment, fl_mic_grab stays as laid out and fragmentList keeps only
            // the three tagged children.
            Logger.d("tag_room", "inflateEldeViaFragment fail")
            return
        }
        eldeViaFragment = fragment
        // commitAllowingStateLoss lets the transaction go through even after the state has been
        // saved, but the change can then be lost on restore.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_mic_grab, fragment)
            .commitAllowingStateLoss()
        fragmentList.add(fragment)
    }

    private val showMemberListClickListener = View.OnClickListener {
        // Makes a new instance by reflection on each tap, with no arguments.
        val fragment = RoomDetailInfoFragment::class.java.newInstance()
        fragment.arguments = null
        fragment.show(childFragmentManager)
    }

    companion object {
        private const val EXTRA_MIC_GRAB_MAX_UN_PREPARE_TIME = "extra_mic_grab_max_un_prepare_time"

        private const val EXTRA_MIC_GRAB_GAME_INFO = "extra_mic_grab_game_info"

        fun newInstance(maxUnPrepareSecond: Int?, gameInfo: String?) =
            EldeViaRoomFragment().apply {
                arguments = Bundle().apply {
                    // A null time is stored as 15, so the key is always present when onCreate
                    // reads it.
                    putInt(EXTRA_MIC_GRAB_MAX_UN_PREPARE_TIME, maxUnPrepareSecond ?: 15)
                    putString(EXTRA_MIC_GRAB_GAME_INFO, gameInfo)
                }
            }
    }
}
