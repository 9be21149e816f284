/*
 * Runs the home screen's game grid: a two-column list of game tiles, each of which opens its own
 * screen when tapped. It also keeps a header with the coin balance, theme colours, a skinned
 * background and a treasure-chest entry. The base class lifecycle drives the work in order:
 * initViews wires the list and click handlers, loadData starts the list, store, skin and chest
 * loads, observeViewModel binds LiveData results to views, and onResume refreshes game infos, the
 * chest state and the balance. The chest has two visual states, and every update sets both views
 * as a pair: the static chestIcon, or treasureChestGroup with its animation and dot.
 */
package com.lanlatix.alrivio.ui.home

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.dot.NormalDot
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.frame.util.StringFormatUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.widget.CommonDialog
import app.ui.binding.LamaTreasureBinding as FragmentWeldaDexBinding
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.game.WeldaDexViewModel
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.eldevia.EldeViaModule
import com.lanlatix.alrivio.module.newludo.data.LudoGameFrom
import com.lanlatix.alrivio.module.newludo.data.LudoGameMode
import com.lanlatix.alrivio.module.newludo.data.LudoGameType
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.treasurechest.data.TreasureChestLocalService
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.module.skin.SkinModule
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import com.lanlatix.alrivio.module.skin.data.SkinTheme
import com.lanlatix.alrivio.module.store.StoreModule
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.ui.home.comp.weldadex.NewUserGuideComp
import com.lanlatix.alrivio.ui.home.util.showDebugInfo
import app.settings.Result2
import common.fastLazy
import game.hub.WeldaDexItemInfo
import weldadex.WeldaDexAdapter
import resource.DefaultResType
import toast.ToastUtil
import unnamed.SignInActivityRlt
import unnamed.TreasureChestRewardDataRlt
import viewutil.gone
import viewutil.visible
import java.util.EnumMap

class WeldaDexFragment : BaseFragment(R.layout.fragment_game_hub) {
    private val binding by viewBinding(FragmentWeldaDexBinding::bind)
    /**
     * Activity-scoped, so any fragment of the same activity that asks for this class gets the same
     * instance and its loaded hub state.
     */
    private val viewModel: WeldaDexViewModel by activityViewModels()
    /**
     * The module getters can return null, so every use below goes through ?. and is skipped when
     * no view model is given; the chest and skin view models are scoped to the activity, while
     * mic-grab and wallet are scoped to this fragment.
     */
    private val eldeViaViewModel by fastLazy { EldeViaModule.getViewModel(this) }
    private val treasureChestViewModel by fastLazy { OperationModule.getCarouselViewModel(requireActivity()) }
    private val walletViewModel by fastLazy { WalletModule.getWalletViewModel(this) }
    private val skinViewModel by fastLazy { SkinModule.getSkinViewModel(requireActivity()) }
    private val listAdapter: MultiTypeAdapter by fastLazy { MultiTypeAdapter() }
    /**
     * Fragment-scoped, used only to start the chest effect download.
     */
    private val downloadViewModel: DownloadViewModel by viewModels()
    @Volatile
    private var isInsertLudoSurvive: Boolean = false

    override fun initComponents() {
        super.initComponents()
        NewUserGuideComp(this).attach()
    }

    override fun initViews() {
        super.initViews()
        // Returns early when the fragment is not attached to an activity, leaving the list and
        // click handlers unset.
        val activity = activity ?: return

        // adjust title
        binding.titleText.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Moves the title down by the status bar height so the two do not overlap.
            topMargin = DisplayUtils.getStatusBarHeight(activity)
        }
        // Game tiles get WeldaDexAdapter, with the tap and debug long-press handlers passed as
        // function references.
        listAdapter.register(Game::class.java, WeldaDexAdapter(viewModel, this, ::onItemClick, ::onItemDebugLongClick))
        binding.gameList.adapter = listAdapter
        // Two tiles per row.
        binding.gameList.layoutManager = GridLayoutManager(activity, 2)

        binding.rechargeClickArea.setOnClickListener {
            // Opens the wallet screen on tab index 1.
            RouterManager.createRequest(activity, "/wallet")
                .withInt("extra_tab", 1)
                    .start()
        }

        // Both chest views open the same dialog, so the chest can be tapped in either visual
        // state.
        binding.chestIcon.setOnClickListener {
            showTreasureChestDialog()
        }

        binding.chestSvga.setOnClickListener {
            showTreasureChestDialog()
        }
    }

    /**
     * The dialog comes from the router by path; when the router returns null, nothing is shown.
     */
    private fun showTreasureChestDialog() {
        (Router.getFragment("/operation/treasure_chest") as BaseDialogFragment?)
            ?.show(childFragmentManager)
    }

    override fun loadData() {
        super.loadData()
        // load game hub list
        viewModel.loadWeldaDexList()
        StoreModule.refreshStore()
        // The current theme is read once here and applied to the title and coin colours.
        skinViewModel?.getCurrentTheme()?.let {
            updateTopTheme(it)
        }

        // Observes only the top background resource; updates arrive as a map keyed by
        // SkinResourceType.
        skinViewModel?.observeResourcesForTypes(setOf(SkinResourceType.ApWeldaDexTopBg))?.observe(viewLifecycleOwner) {
            updateTopSkin(it)
        }

        // Initiate treasure chest reward request
        treasureChestViewModel?.refreshRewards()
        downLoadTreasureChestEffect()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.hubStateLiveData.observe(viewLifecycleOwner) {
            // Replaces the whole list and redraws every tile.
            listAdapter.items = it.dataList
            listAdapter.notifyDataSetChanged()
        }

        walletViewModel?.getBalance()?.observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    binding.coinText.text = StringFormatUtil.formatCompactCount(it.data.toLong())
                }

                is Result2.Failure -> {
                }
            }
        }

        // observe treasure chest reward
        treasureChestViewModel?.apply {
            getTreasureChestReward().observe(viewLifecycleOwner) {
                // update treasure chest ui
                updateTreasureChest(it)
            }

            // The sign-in result also switches the chest between its two states, through
            // updateChestIC.
            getSignInActivity().observe(viewLifecycleOwner) {
                updateChestIC(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Per-game info reloads on every resume, while the list itself is requested in loadData.
        viewModel.loadWeldaDexInfos()

        val now = System.currentTimeMillis()
        // The chest cannot be opened again yet: show the static icon
        if (now <= TreasureChestLocalService.nextOpenTime && TreasureChestLocalService.nextOpenTime > 0) {
            binding.chestIcon.visible()
            binding.treasureChestGroup.gone()
        } else {
            treasureChestViewModel?.refreshRewards()
        }

        // sync balance
        walletViewModel?.syncBalance()
    }

    private fun insertLudoSurviveItem() {
        if (isInsertLudoSurvive) return
        val dataList = ArrayList<Any>()
        listAdapter.items.forEach {
            if (it is Game) {
                dataList.add(it)
                if (it == Game.LUDO) {
                    if (!dataList.contains(Game.LUDO_SURVIVE)) {
                        dataList.add(Game.LUDO_SURVIVE)
                        isInsertLudoSurvive = true
                    }
                }
            }
        }
        listAdapter.items = dataList
        listAdapter.notifyDataSetChanged()
    }

    private fun onEldeViaClick() {
        // A room id that is neither null nor 0 means the user is currently in a room, so a
        // confirmation dialog is shown before matching; Cancel does nothing.
        val roomId = App.instance.mediaManager.getRoomId()
        if (roomId != null && roomId != 0L) {
            CommonDialog.Builder()
                .setMessage(
                    ResourceUtil.getString(
                        R.string.common_currently_in_the_room,
                        ResourceUtil.getString(R.string.common_hot_song_scramble)
                    )
                )
                    .setPositiveText(ResourceUtil.getString(R.string.common_join))
                    .setNegativeText(ResourceUtil.getString(R.string.commonui_cancel))
                    .setOnPositive {
                        enterEldeVia()
                    }
                    .setOnNegative {}
                .setShowDefaultCancel(true)
                    .show(childFragmentManager)
        } else {
            enterEldeVia()
        }
    }

    private fun enterEldeVia() {
        showLoading()
        // Loading is dismissed on the first delivered result, whether success or failure.
        eldeViaViewModel?.observeMatchResult()?.observe(viewLifecycleOwner) {
            dismissLoading()
            when(it) {
                is Result2.Failure-> {
                    ToastUtil.showError(it)

                }
                is Result2.Success-> {
                    val roomId = it.data.data?.roomId
                    // A missing or zero room id in a successful response is treated as a failed
                    // match.
                    if (roomId != null && roomId != 0L) {
                        activity?.let { act ->
                            RouterManager.createRequest(act, "/room")
                                .withParcelable(
                                "extra_enter_room_info",
                                    EnterRoomInfo(roomId, JoinRoomFrom.ROOM_LIST_MIC_GRAB.from)
                                    )
                                    .start()
                        }
                    } else {
                        ToastUtil.showToast(R.string.mic_grab_match_fail)
                    }
                }
            }
        }
    }

    private fun onRalsatraClick() {
        activity?.let {
            RouterManager.createRequest(it, "/ralsatra").start()
        }
    }

    /**
     * Maps each Game to its screen; any value not listed falls into else, so tapping it does
     * nothing. LUDO_SURVIVE reuses the Ludo flow with the SURVIVE mode.
     */
    internal fun onItemClick(game: Game) {
        when (game) {
            Game.LUDO -> onLudoClick()
            Game.RALSATRA -> onRalsatraClick()
            Game.OKEY101 -> onOkey101Click()
            Game.UNO -> onUnoClick()
            Game.BRAIN_STORM -> onBrainStormClick()
            Game.OBLANEX -> onOblanexClick()
            Game.LUDO_SURVIVE -> onLudoClick(LudoGameMode.SURVIVE)
            Game.GUESS_ANSWER -> onGuessGameClick()
            Game.VIDEO_ROOM -> onVideoRoomClick()
            Game.MIC_GRAB -> onEldeViaClick()
            Game.VOICE_MATCHING -> onVoiceMatchClick()
            else -> { }
        }
    }

    internal fun onItemDebugLongClick(view: View, game: Game) {
        // Looks up the game's LiveData in liveDataByGame and passes its current value, or null
        // when the game has no entry.
        val liveData = viewModel.liveDataByGame.get(game) as LiveData<WeldaDexItemInfo>?
        view.showDebugInfo(game, liveData?.value)
    }

    private fun onLudoClick(gameMode: LudoGameMode? = null) {
        activity?.let {
            RouterManager.createRequest(it, "/newludo/page")
                    .withInt("extra_game_type", LudoGameType.MATCH.type)
                .withInt("extra_game_from", LudoGameFrom.INITIATIVE.from)
                    .let {
                        // The mode extra is added only when a mode is given, so a plain LUDO tap
                        // sends no extra_game_mode at all.
                        if (gameMode != null) {
                            it.withInt("extra_game_mode", gameMode.mode)
                        } else {
                            it
                        }
                    }
                    .start()
        }
    }

    private fun onOkey101Click() {
        activity?.let {
            RouterManager.createRequest(it, "/okey101").start()
        }
    }

    private fun onUnoClick() {
        activity?.let {
            RouterManager.createRequest(it, "/uno").start()
        }
    }

    private fun onVoiceMatchClick() {
        activity?.let {
            RouterManager.createRequest(it, "/call/match/intent_select").start()
        }
    }

    private fun onBrainStormClick() {
        activity?.let {
            RouterManager.createRequest(it, "/brainstorm/page")
                    .withInt("extra_game_from", LudoGameFrom.INITIATIVE.from)
                    .start()
        }
    }

    private fun onGuessGameClick() {
        activity?.let {
            RouterManager.createRequest(it, "/guess_create").start()
        }
    }

    private fun onOblanexClick() {
        activity?.let {
            RouterManager.createRequest(it, "/oblanex").start()
        }
    }

    private fun onVideoRoomClick() {
        activity?.let {
            RouterManager.createRequest(it, "/video_room_activity").start()
        }
    }

    /**
     * Success shows the static icon and re-syncs the balance; any other result shows the chest
     * group with its dot. This is the opposite of updateTreasureChest, where a failure shows the
     * static icon.
     */
    private fun updateChestIC(loadResult: Result2<SignInActivityRlt>) {
        when (loadResult) {
            is Result2.Success -> {
                binding.chestIcon.visible()
                binding.treasureChestGroup.gone()
                walletViewModel?.syncBalance()
            }
            else -> {
                binding.chestIcon.gone()
                binding.treasureChestGroup.visible()
                binding.chestDot.render(NormalDot(true))
            }
        }
    }

    private fun updateTreasureChest(loadResult: Result2<TreasureChestRewardDataRlt>) {
        // The animation URL is built on every call but used only when the chest can be signed in.
        val svgaUrl = App.instance.aliyunOssService.getObjectUrl("/activity/treasure_chest/operation_treasure_chest_can_open.svga")
        when (loadResult) {
            is Result2.Success -> {
                val data = loadResult.data
                // canSignIn() true shows the chest group with a dot and its animation; otherwise
                // the static icon is shown.
                if (data.canSignIn()) {
                    binding.treasureChestGroup.visible()
                    binding.chestDot.render(NormalDot(true))
                    binding.chestSvga.setUrl(svgaUrl)

                    binding.chestIcon.gone()
                } else {
                    binding.chestIcon.visible()
                    binding.treasureChestGroup.gone()
                }
            }
            else -> {
                binding.chestIcon.visible()
                binding.treasureChestGroup.gone()
            }
        }
    }

    private fun downLoadTreasureChestEffect() {
        // FilePath.videoPath is passed as the first argument and the remote mp4 URL as the second;
        // a null or empty path returns before any download starts.
        val url = FilePath.videoPath.orEmpty()
        if (url.isEmpty()) return
        // Queued at HIGH priority.
        downloadViewModel.downloadResource(url,
            App.instance.aliyunOssService.getObjectUrl("/activity/treasure_chest/operation_treausre_chest_can_open.mp4"),
            TaskPriority.HIGH,
            DefaultResType())
    }

    private fun updateTopSkin(skinRes: EnumMap<SkinResourceType, String?>?) {
        // A null map or a missing ApWeldaDexTopBg entry leaves the current background image in
        // place.
        if (skinRes == null) return
        val topBgFilePath = skinRes[SkinResourceType.ApWeldaDexTopBg]
        topBgFilePath ?: return
        binding.topBgImage.setSkinFilePath(topBgFilePath)

    }

    private fun updateTopTheme(theme: SkinTheme) {
        // Only Light and DARK change the colours; any other theme keeps the existing title and
        // coin colours.
        when(theme) {
            SkinTheme.Light -> {
                binding.titleText.setTextColor(ResourceUtil.getColor(R.color.color_222222))
                binding.coinText.setTextColor(ResourceUtil.getColor(R.color.color_FFE76500))
            }
            SkinTheme.DARK -> {
                val whiteColor = ResourceUtil.getColor(R.color.white)
                binding.titleText.setTextColor(whiteColor)
                binding.coinText.setTextColor(whiteColor)
            }
            else -> {

            }

        }

    }

}
