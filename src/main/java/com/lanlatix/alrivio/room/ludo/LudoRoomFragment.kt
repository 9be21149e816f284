/*
 * Hosts a ludo game inside a room screen, joining room features (mic seats, chat, bottom bar, gift
 * and car effects) with a ludo controller fetched from LudoManager for the hosting activity.
 * onCreate reads the invite indices and the starting game info from the arguments. initViews then
 * finds the child fragments by tag, attaches the game's surface and board views to the controller
 * and applies the starting game status. After that, the LiveData observers set in observeViewModel
 * drive the screen: game status switches between the matching panel and the online-member bar,
 * game events open settings, help, exit or profile pages, and controller messages open dialogs
 * whose ids are kept for later dismissal. Lifecycle callbacks are passed to the controller with
 * hostInstanceId, and background music runs from onViewCreated until onDestroyView.
 */
package com.lanlatix.alrivio.room.ludo

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.game.GameDialog
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.data.GameResultDialogData
import com.lanlatix.alrivio.data.LudoGameInfo
import com.lanlatix.alrivio.data.LudoGameMode
import com.lanlatix.alrivio.data.LudoGameStatus
import com.lanlatix.alrivio.data.LudoSound
import com.lanlatix.alrivio.data.NativeToGameOp
import com.lanlatix.alrivio.ludo.LudoManager
import com.lanlatix.alrivio.room.BaseRoomFragment
import com.lanlatix.alrivio.room.car.LudoRoomCarComp
import com.lanlatix.alrivio.room.chat.ChatMessageFragment
import com.lanlatix.alrivio.room.data.MemberInfoDialogSource
import com.lanlatix.alrivio.room.data.MicOperate
import com.lanlatix.alrivio.room.data.RoomType
import com.lanlatix.alrivio.room.gift.view.LudoRoomGiftComp
import com.lanlatix.alrivio.room.ludo.match.LudoMatchingFragment
import com.lanlatix.alrivio.room.ludo.micseat.LudoMicSeatFragment
import com.lanlatix.alrivio.room.ludo.setting.GameRoomDetailInfoFragment
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.micseat.game.BaseGameMatchingSeatView
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.operate.RoomBottomOperateFragment
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.viewmodel.RoomFlowViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.room.R
import gamedata.AudienceCloseGameData
import gamedata.AvatarClickEvent
import model.BaseEntity
import gamedata.ClickExitOp
import gamedata.ClickHelpOp
import gamedata.ClickRestartOp
import gamedata.ClickSettingOp
import gamedata.GameInitData
import gamedata.GameRoomInfo
import gamedata.HostingTipData
import gamedata.PlayerSpeakingData
import app.ludo2.LudoGameController as LudoViewModel2
import callback.RoomActivityCallback
import h5.H5UrlConfig
import inject.StatusBarHelper
import common.createLazy
import databinding.LudoRoomBinding
import viewutil.hide
import viewutil.show
import com.lanlatix.frame.aab.util.ResourceUtils

class LudoRoomFragment : BaseRoomFragment(RoomType.LUDO, R.layout.fragment_ludo_room) {

    private val binding: LudoRoomBinding by fragmentViewBinding(LudoRoomFragmentBindingClosure2)

    /**
     * Set in initViews from the child fragment manager by tag. Reading any of these three before
     * initViews has run throws UninitializedPropertyAccessException.
     */
    private lateinit var micSeatFragment: LudoMicSeatFragment
    private lateinit var chatMessageFragment: ChatMessageFragment
    private lateinit var bottomOperateFragment: RoomBottomOperateFragment

    /**
     * Filled in initViews and initComponents. handleNewIntent walks both lists to pass new intents
     * to each child fragment and view component.
     */
    private val fragmentList = ArrayList<BaseFragment>()
    private val compList = ArrayList<ViewComponent>()

    /**
     * Scoped to this fragment. It serves mic-invite acceptance and the uid-to-mic-index lookup for
     * the profile dialog, while roomSeatViewModel below is owned by the activity and supplies seat
     * speaking changes.
     */
    private val seatViewModel: RoomSeatViewModel by viewModels(factoryProducer = LudoRoomFragmentSeatViewModelClosure2)
    /**
     * Nullable, so every use is null-safe. Without a controller, the screen keeps its room
     * features and skips the game parts. The block calls requireActivity, so resolving it only
     * works while the fragment is attached.
     */
    private val ludoViewModel: LudoViewModel2? by createLazy { LudoManager.getLudoViewModel(requireActivity()) }
    private val memberViewModel: RoomMemberViewModel by viewModels(factoryProducer = LudoRoomFragmentMemberViewModelClosure2)
    private val flowViewModel: RoomFlowViewModel by viewModels(factoryProducer = LudoRoomFragmentFlowViewModelClosure2)
    private val roomSeatViewModel: RoomSeatViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = LudoRoomFragmentRoomSeatViewModelClosure3
    )

    /**
     * -1 means no invite. Both indices are read from the arguments in onCreate, and newInstance
     * writes them under the same keys.
     */
    private var inviteOnMicIndex: Int = -1
    private var inviteGameMicIndex: Int = -1
    /**
     * Starting game state from the arguments. It is applied by initWithGameInfo each time
     * initViews runs and is never cleared.
     */
    private var gameInfo: LudoGameInfo? = null

    /**
     * Ids of the dialogs shown last. Each id's string form is also that dialog's fragment tag,
     * which is how dismissDialog finds it again. They are set when a dialog is shown and are not
     * reset afterwards.
     */
    private var audienceCloseGameDialogId: Long? = null
    private var gameResultDialogId: Long? = null
    private var hostingTipDialogId: Long? = null

    // Identifies this fragment as host in the ludo view model's lifecycle calls
    private var hostInstanceId: String = Integer.toHexString(System.identityHashCode(this))

    /**
     * Looks the dialog up by the id's string tag, the same tag the show methods use. Nothing
     * happens when no fragment has that tag or it is not a DialogFragment. The state-loss variant
     * lets the dismissal run even after state has been saved.
     */
    private fun dismissDialog(id: Long) {
        (childFragmentManager.findFragmentByTag(id.toString()) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /**
     * T is taken from the assignment target, so the cast is unchecked inside this method. The tags
     * looked up in initViews must already be in the child fragment manager.
     */
    private fun<T: Fragment> findFragmentByTag(tag: String): T {
        return childFragmentManager.findFragmentByTag(tag) as T
    }

    /**
     * Routes the starting state: Start sends a GameRoomInfo carrying the caller's own uid to the
     * controller, Matching opens the matching panel, and Creating opens mode selection. A null
     * info, or Start without gameMeta, does nothing, and any other status is ignored.
     */
    private fun initWithGameInfo(gameInfo: LudoGameInfo?) {
        if (gameInfo == null) return
        when (gameInfo.gameStatus) {
            LudoGameStatus.Start -> {
                val gameMeta = gameInfo.gameMeta ?: return
                ludoViewModel?.onGameData(
                    GameRoomInfo(
                        gameRoomId = gameInfo.gameRoomId,
                        gameId = gameInfo.gameId,
                        selfUid = ProfileManager.getMyUid(),
                        gameCreator = gameInfo.gameCreator,
                        gameMeta = gameMeta,
                        gamePlayers = gameInfo.gamePlayers
                    )
                )
            }
            LudoGameStatus.Matching -> {
                onLudoGameMatching(gameInfo)
            }
            LudoGameStatus.Creating -> {
                onLudoGameOpen()
            }
            else -> {}
        }
    }

    private fun onAvatarClick(uid: Long) {
        // The dialog comes from the router. If the route yields no BaseDialogFragment, no
        // arguments are set and nothing is shown.
        val memberInfoFragment = Router.injector.getFragment("/room/room_member_info") as BaseDialogFragment?
        memberInfoFragment?.apply {
            val args = Bundle()
            args.putLong("extra_uid", uid)
            args.putSerializable("extra_mic_seat_index", seatViewModel.getMicIndexByUid(uid))
            args.putSerializable("extra_source", MemberInfoDialogSource.LudoGameMic)
            arguments = args
        }
        memberInfoFragment?.show(childFragmentManager)
    }

    /**
     * Only asks the activity to confirm closing the room if it implements RoomActivityCallback;
     * otherwise the click is dropped.
     */
    private fun onExitClick() {
        (activity as? RoomActivityCallback)?.showRoomCloseTipDialog(LudoRoomFragmentOnExitClickClosure)
    }

    /**
     * Closes the audience-close and hosting-tip dialogs. The game result dialog stays open until
     * showMatchingUI dismisses it.
     */
    private fun onGameEnd() {
        audienceCloseGameDialogId?.let { dismissDialog(it) }
        hostingTipDialogId?.let { dismissDialog(it) }
    }

    /**
     * Game start hides the background image and the matching panel, then brings back the
     * online-member bar.
     */
    private fun onGameStart() {
        binding.bgIv.hide()
        removeMatchingUI()

        binding.onlineMemberCl.show()
        showMemberCount(memberViewModel.getRoomId())
    }

    private fun onHelpClick() {
        val context = activity ?: return
        // The index query depends on the current game mode: it is 1 when the mode equals
        // Quick.mode, so a quick game opens "...?index=1", and 0 for every other mode or when
        // there is no game info.
        Router.injector.build(context, "/web/full_screen")
            .withString("extra_url", H5UrlConfig.getHelpUrl() + "?index=" + if (LudoManager.getGameInfo()?.gameMode == LudoGameMode.Quick.mode) 1 else 0)
            .start()
    }

    private fun onLudoGameMatching(gameInfo: LudoGameInfo?) {
        // The tag check keeps the matching fragment from being added twice. A null gameInfo
        // returns before showMatchingUI, so the visible panels are left as they were.
        if (childFragmentManager.findFragmentByTag("LudoMatchingFragment") != null) return
        val frag = LudoMatchingFragment.newInstance(gameInfo ?: return)
        showMatchingUI()
        childFragmentManager.beginTransaction()
            .replace(R.id.game_matching_fl, frag, "LudoMatchingFragment")
            .commitAllowingStateLoss()
    }

    /**
     * Only non-null bet amount and max player count go into the arguments, so the target page sees
     * those keys just when they were given. The fragment is added without a tag, so
     * removeMatchingUI cannot remove it; it can only hide the container.
     */
    private fun onLudoGameModeSelected(mode: LudoGameMode, betAmount: Int? = null, maxPlayerNum: Int? = null) {
        val frag = Router.injector.getFragment("/ludo/fragment/select_player_num") as BaseFragment?
        frag?.apply {
            val args = Bundle()
            args.putSerializable("extra_mode", mode)
            maxPlayerNum?.let { args.putInt("extra_max_player_num", it) }
            betAmount?.let { args.putInt("extra_bet_amount", it) }
            arguments = args
        }
        frag?.let {
            showMatchingUI()
            childFragmentManager.beginTransaction()
                .replace(R.id.game_matching_fl, it)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Opens the mode-selection page in the matching container. A null mode is stored as a null
     * extra_mode, which is what the Creating status and the userId observer pass.
     */
    private fun onLudoGameOpen(mode: LudoGameMode? = null) {
        val frag = Router.injector.getFragment("/ludo/fragment/select_mode") as BaseFragment?
        frag?.apply {
            val args = Bundle()
            args.putSerializable("extra_mode", mode)
            arguments = args
        }
        frag?.let {
            showMatchingUI()
            childFragmentManager.beginTransaction()
                .replace(R.id.game_matching_fl, it)
                .commitAllowingStateLoss()
        }
    }

    private fun onRestartClick() {
        // The restart request returns LiveData, observed with the view lifecycle so the observer
        // goes away when the view is destroyed.
        ludoViewModel?.restartLudoGame()?.observe(viewLifecycleOwner) { LudoRoomFragmentOnRestartClickClosure(it) }
    }

    private fun onSettingClick() {
        GameRoomDetailInfoFragment.newInstance(false).show(childFragmentManager)
    }

    private fun playBackgroundMusic() {
        // Starts the background track as MUSIC at HIGH priority. It is called again by
        // switchBackgroundMusicPlayer whenever the player type changes.
        App.instance.soundPlayer.playWithPriority(LudoSound.BACKGROUND_MUSIC.soundName, SoundType.MUSIC, SoundPriority.HIGH, -1)
    }

    /**
     * Removes only the fragment tagged LudoMatchingFragment. Untagged mode and player-count pages
     * stay in the container, but hiding the container takes them off screen.
     */
    private fun removeMatchingUI() {
        val frag = childFragmentManager.findFragmentByTag("LudoMatchingFragment")
        frag?.let { childFragmentManager.beginTransaction().remove(frag).commitAllowingStateLoss() }
        binding.gameMatchingFl.hide()
    }

    /**
     * The id is stored before showing so onGameEnd and the controller's dismiss events can close
     * this dialog. Confirming goes on to the room close tip from the activity.
     */
    private fun showAudienceCloseGameDialog(id: Long) {
        val tag = id.toString()
        audienceCloseGameDialogId = id
        GameDialog.Builder()
            .setMessage(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
            .setTitle(ResourceUtils.getString(R.string.room_game_close_game_tip))
            .setMessageImageResId(R.drawable.room_game_close_game_ic)
            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
            .setNegativeText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_cancel))
            .setOnPositive {
                showRoomCloseTipDialog()
            }.show(childFragmentManager, tag)
    }

    /**
     * Maps controller messages to dialogs by their runtime type; any other entity is ignored.
     */
    private fun showDialog(entity: BaseEntity) {
        when(entity) {
            is AudienceCloseGameData -> {
                showAudienceCloseGameDialog(entity.id)
            }
            is GameResultDialogData -> {
                showGameResultDialog(entity)
            }
            is HostingTipData -> {
                showHostingTipDialog(entity.id)
            }
            else -> {}
        }
    }

    private fun showGameResultDialog(result: GameResultDialogData) {
        // The id is recorded even if the router returns no fragment. showMatchingUI then tries to
        // dismiss it, which does nothing when no dialog with that tag exists.
        gameResultDialogId = result.id
        val frag = Router.injector.getFragment("/ludo/game_result") as BaseDialogFragment?
        frag?.arguments = Bundle().apply {
            putParcelable("extra_result_data", result)
        }
        frag?.show(childFragmentManager, result.id.toString())
    }

    /**
     * Information-only dialog with a single back button. Its id is kept so the game end or a
     * dismiss event can close it.
     */
    private fun showHostingTipDialog(id: Long) {
        val tag = id.toString()
        hostingTipDialogId = id
        GameDialog.Builder()
            .setHeaderTitle(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
            .setTitle(ResourceUtils.getString(R.string.room_game_hosting_tip))
            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_back))
            .show(childFragmentManager, tag)
    }

    /**
     * Every path that puts a page into the matching container goes through here. It resets the
     * controller's matching state, swaps the member bar for the container and closes the last
     * result dialog.
     */
    private fun showMatchingUI() {
        ludoViewModel?.resetMatching()
        binding.onlineMemberCl.hide()
        binding.gameMatchingFl.show()
        gameResultDialogId?.let { dismissDialog(it) }
    }

    private fun showMemberCount(count: Long) {
        binding.onlineMemberCount.text = count.toString()
    }

    private fun showRoomCloseTipDialog() {
        (activity as? RoomActivityCallback)?.showRoomCloseTipDialog(LudoRoomFragmentShowRoomCloseTipDialogClosure)
    }

    /**
     * Acts only when the music already has a player type that differs from the requested one. For
     * example, joining the channel while the track plays on SYSTEM_MEDIA stops it and starts it
     * again. A null type, meaning the music is not known to the player, leaves it untouched.
     */
    private fun switchBackgroundMusicPlayer(playerType: PlayerType) {
        val bgMusic = LudoSound.BACKGROUND_MUSIC.soundName
        val preType = App.instance.soundPlayer.getPlayerType(bgMusic) ?: return
        if (preType == playerType) return
        App.instance.soundPlayer.stop2(bgMusic)
        playBackgroundMusic()
    }

    override fun handleNewIntent(intent: Intent) {
        // Returns early when isAlive reports false. The controller gets new intents separately
        // through onNewIntent.
        if (!isAlive()) return
        fragmentList.forEach {
            it.onNewIntent(intent)
        }
        compList.forEach {
            it.onNewIntent(intent)
        }
    }

    override fun initComponents() {
        super.initComponents()
        // Both components share sendGiftNoticeView, and each is attached right away as it is
        // added.
        compList.add(LudoRoomGiftComp(this, binding.sendGiftNoticeView).apply { attach() })
        compList.add(LudoRoomCarComp(this, binding.carEffectView, binding.sendGiftNoticeView).apply { attach() })
    }

    override fun initViews() {
        super.initViews()
        // Pushes the safe area below the status bar. Without an activity, the existing top margin
        // is kept.
        binding.safeAreaCl.apply {
            val param = layoutParams as ConstraintLayout.LayoutParams
            activity?.let {
                param.topMargin = StatusBarHelper.getStatusBarHeight(it)
            }
            layoutParams = param
        }

        micSeatFragment = findFragmentByTag("mic_seat_fragment")
        chatMessageFragment = findFragmentByTag("chat_message_fragment")
        bottomOperateFragment = findFragmentByTag("bottom_operate_fragment")

        fragmentList.addAll(listOf(
            micSeatFragment,
            chatMessageFragment,
            bottomOperateFragment
        ))

        // Accepting the mic invite runs once: the index is then cleared from the field and the
        // arguments, so a recreated view or fragment does not send the accept again.
        if (inviteOnMicIndex != -1) {
            seatViewModel.seatOperate(MicOperate.MIC_ACCEPT_INVITE, MicIndex.fromIndex(inviteOnMicIndex), ProfileManager.getMyUid())
            arguments?.remove("extra_invite_on_mic_index")
            inviteOnMicIndex = -1
        }

        // The game views are attached before initWithGameInfo, so Start data is sent to a
        // controller that already has its surface and board views.
        ludoViewModel?.attachGameView(binding.surfaceView, binding.boardView, GameInitData(BaseGameMatchingSeatView._calculateBaseSize()))

        binding.onlineMemberCl.setOnClickListener {
            GameRoomDetailInfoFragment.newInstance(true).show(childFragmentManager)
        }

        initWithGameInfo(gameInfo)

        // A game mic invite the fragment was opened with is taken up by joining that matching seat.
        if (inviteGameMicIndex != -1) {
            // The join request returns LiveData, observed with the view lifecycle like the restart
            // call.
            ludoViewModel?.joinLudoGameMatching(inviteGameMicIndex)?.observe(viewLifecycleOwner) {
                LudoRoomFragmentInitViewsClosure3(it)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        memberViewModel.memberCountLiveData.observe(viewLifecycleOwner) {
            showMemberCount(it)
        }
        flowViewModel.channelStateLiveData.observe(viewLifecycleOwner) {
            // Channel state arrives as a pair, and its second value picks the player: entering the
            // channel moves the music to the media SDK player, leaving moves it back to system
            // media, and other states change nothing.
            when(it.second) {
                ChannelState.CHANNEL_IN -> {
                    switchBackgroundMusicPlayer(PlayerType.MEDIA_SDK)
                }
                ChannelState.CHANNEL_LEAVE -> {
                    switchBackgroundMusicPlayer(PlayerType.SYSTEM_MEDIA)
                }
                else -> {}
            }
        }
        ludoViewModel?.let { viewModel ->
            viewModel.gameStatusLiveData.observe(viewLifecycleOwner) {
                when(it) {
                    LudoGameStatus.Start -> {
                        onGameStart()
                    }
                    LudoGameStatus.End -> {
                        onGameEnd()
                    }
                    else -> {}
                }
            }
            viewModel.getGameEvent().observe(viewLifecycleOwner) {
                when(it) {
                    is ClickSettingOp -> {
                        onSettingClick()
                    }
                    is ClickRestartOp -> {
                        onRestartClick()
                    }
                    is ClickHelpOp -> {
                        onHelpClick()
                    }
                    is ClickExitOp -> {
                        onExitClick()
                    }
                    is AvatarClickEvent -> {
                        onAvatarClick(it.uid)
                    }
                    else -> {}
                }
            }
            // Any new user id value reopens mode selection.
            viewModel.userIdLiveData.observe(viewLifecycleOwner) {
                onLudoGameOpen()
            }
            viewModel.getSelectedGameMode().observe(viewLifecycleOwner) {
                onLudoGameModeSelected(it)
            }
            viewModel.getSelectedGameLevel().observe(viewLifecycleOwner) {
                onLudoGameOpen(it)
            }
            // A missing game mode falls back to Classical, while the bet and player count are
            // passed through as they are, null included.
            viewModel.getSelectModeLive().observe(viewLifecycleOwner) {
                onLudoGameModeSelected(
                    mode = it.ludoGameMode ?: LudoGameMode.Classical,
                    betAmount = it.gameFee,
                    maxPlayerNum = it.maxPlayerCount
                )
            }
            viewModel.gameInfoLiveData.observe(viewLifecycleOwner) {
                // Only the Matching status is handled here. Start and End come through
                // gameStatusLiveData above.
                if (it?.gameStatus == LudoGameStatus.Matching) {
                    onLudoGameMatching(it)
                }
            }
            viewModel.getMessage().observe(viewLifecycleOwner) {
                showDialog(it)
            }
            // The controller sends dialog ids to close. They match the tags set by the show
            // methods.
            viewModel.getDismissLive().observe(viewLifecycleOwner) {
                dismissDialog(it)
            }
        }
        roomSeatViewModel.seatChanges.observe(viewLifecycleOwner) {
            // Only seats whose uid the controller knows as a player are forwarded, with the
            // speaking flag sent as 1 or 0. For example, seat uid 42 speaking becomes
            // PlayerSpeakingData(42, 1).
            it.filter {
                    seat -> ludoViewModel?.isPlayerExists(seat.uid) ?: false
            }.forEach { seat ->
                ludoViewModel?.sendGameOp(NativeToGameOp.OP_PLAYER_SPEAKING, PlayerSpeakingData(seat.uid,if (seat.speaking) 1 else 0))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ludoViewModel?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ludoViewModel?.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inviteOnMicIndex = arguments?.getInt("extra_invite_on_mic_index", -1) ?: -1
        inviteGameMicIndex = arguments?.getInt("extra_invite_game_mic_index", -1) ?: -1
        gameInfo = arguments?.getParcelable("extra_room_ludo_game_info")
    }

    /**
     * The controller's views are released and its destroy is signalled along with the view, not
     * the fragment, so a recreated view goes through onViewCreated again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        App.instance.soundPlayer.stop2(LudoSound.BACKGROUND_MUSIC.soundName)
        ludoViewModel?.releaseViews()
        ludoViewModel?.onDestroy2(hostInstanceId)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        ludoViewModel?.onNewIntent(intent)
    }

    override fun onPause() {
        // The controller is told first, then every sound is paused.
        super.onPause()
        ludoViewModel?.onPause2(hostInstanceId)
        App.instance.soundPlayer.pauseAll()
    }

    override fun onResume() {
        super.onResume()
        ludoViewModel?.onResume2(hostInstanceId)
        // Resumes sounds, passing a set that holds only the background music name.
        App.instance.soundPlayer.resumeAll(HashSet<String>().apply { add(LudoSound.BACKGROUND_MUSIC.soundName) })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ludoViewModel?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        ludoViewModel?.onStart2(hostInstanceId)
    }

    override fun onStop() {
        super.onStop()
        ludoViewModel?.onStop2(hostInstanceId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playBackgroundMusic()
        // Hands the controller the application, the activity, this host id, the surface view and
        // the saved state. Without an activity this is skipped.
        activity?.let { ludoViewModel?.onCreate(AppUtil.getApplication(), it, hostInstanceId, binding.surfaceView, savedInstanceState) }
    }

    companion object {
        /**
         * Pass -1 for either index when there is no invite. The keys must match those read in
         * onCreate and the one removed in initViews.
         */
        fun newInstance(inviteOnMicIndex: Int, inviteGameMicIndex: Int, gameInfo: LudoGameInfo?): LudoRoomFragment {
            return LudoRoomFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_invite_on_mic_index", inviteOnMicIndex)
                    putInt("extra_invite_game_mic_index", inviteGameMicIndex)
                    putParcelable("extra_room_ludo_game_info", gameInfo)
                }
            }
        }
    }
}
