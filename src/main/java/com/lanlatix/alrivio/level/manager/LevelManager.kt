/*
 * Keeps user level and SVip configuration, awards daily level experience and shows level-up,
 * headline, birthday-bag and invisible-join UI. Server pushes arrive through the two
 * ProtocolNotify listeners registered in init; they go to listeners and then to main-thread
 * dialogs or float views. Config maps start with local defaults at construction, and the pull
 * methods overwrite them from the server. Work is launched on the class's own scope and moved to
 * Dispatcher.main() before touching UI. The companion object holds the shared singleton accessor
 * and the level resource directory used for cached files.
 */
package com.lanlatix.alrivio.level.manager

import android.os.Bundle
import android.text.format.DateUtils
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.download.manager.downloadManager
import com.lanlatix.frame.locale.language.getLanguageManager
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.App
import levelup.LevelUpgradeDialogLauncher as LevelUpgradeDialogBuilder
import com.lanlatix.alrivio.level.BirthdayBagDialog
import com.lanlatix.alrivio.level.R
import com.lanlatix.alrivio.level.data.AddLevelExpType
import com.lanlatix.alrivio.level.data.GiftItemData
import com.lanlatix.alrivio.module.level.data.LevelUpgradeNotify
import com.lanlatix.alrivio.module.reward.data.RewardDetailData as UserLevelConfigRewardData
import com.lanlatix.alrivio.level.datasource.local.LevelLocalService
import com.lanlatix.alrivio.level.floatview.LevelUpgradeHeadlineData
import com.lanlatix.alrivio.level.floatview.LevelUpgradeHeadlineFloatView
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.frame.room.data.MemberRoomRole
import app.settings.Result2 as Outcome
import common.createLazy as unsafeLazy
import floatview.FloatViewData
import floatview.FloatViewFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.notify2.CongratulateUserLevelUpNotify as CongratulateLevelUpNotify
import leveldata.LEVEL_1_CAR_PLATE
import leveldata.LEVEL_2_CAR_PLATE
import leveldata.LEVEL_3_CAR_PLATE
import leveldata.LEVEL_3_CAR_PLATE_BG
import leveldata.LEVEL_4_CAR_PLATE
import leveldata.LEVEL_4_CAR_PLATE_BG
import leveldata.LEVEL_4_MIC_FRAME
import leveldata.LEVEL_5_CAR_PLATE
import leveldata.LEVEL_5_CAR_PLATE_BG
import leveldata.LEVEL_5_MIC_FRAME
import leveldata.LEVEL_6_CAR_PLATE
import leveldata.LEVEL_6_CAR_PLATE_BG
import leveldata.LEVEL_6_MIC_FRAME
import leveldata.LEVEL_BIRTHDAY_BAG_VIDEO
import leveldata.LEVEL_HIGH_GIFT_PANEL
import leveldata.LEVEL_MIDDLE_GIFT_PANEL
import leveldata.LevelConfig
import app.notify2.ServerLevelUpgradeNotify as LuckyNumberSetting
import leveldata.ReceiveBirthdayBagRequest
import leveldata.SVipLevelConfig
import levelupgrade.LevelUpgradeListener
import app.log2.Logger2.logInfo
import app.log2.Logger2.logResult
import app.log2.Logger2.logResult as traceResult
import listener.ListenerSet as CallbackList
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import kotlin.coroutines.CoroutineContext

/**
 * 等级
 */
class LevelManager : LevelInfoSource, CoroutineScope {

    /**
     * SupervisorJob keeps one failed launch, such as a failing HTTP call, from cancelling the
     * scope and every later launch; launches without a dispatcher argument run on the background
     * dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.background())
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext
    private val listeners = CallbackList<LevelUpgradeListener>()
    /**
     * Keyed by user level. It holds the six local configs from initVipConfigs until pullVipConfigs
     * overwrites entries with the same level.
     */
    private val vipLevelConfigs = HashMap<Int, LevelConfig>()
    private val floatViewFactory by unsafeLazy { FloatViewFactory() }

    /**
     * Registered in init. Each level-up push is handed to handleLevelUpgradeNotify.
     */
    private val levelUpNotifyListener = object : ProtocolNotify<LuckyNumberSetting> {
        override val uri: String = "URI_LEVEL_UP_NOTIFY"

        override fun shouldHandle(data: LuckyNumberSetting): Boolean {
            return data != null
        }

        override fun handle(data: LuckyNumberSetting) {
            handleLevelUpgradeNotify(data)
        }
    }

    /**
     * Listeners are told first, on the background scope, and the dialog is shown afterwards on the
     * main thread because it needs a FragmentManager.
     */
    private fun handleLevelUpgradeNotify(notify: LuckyNumberSetting) {
        launch {
            val upgradeNotify = notify.levelUpgradeNotify
            listeners.dispatch { it.onLevelUpgradeNotify(upgradeNotify) }
            withContext(Dispatcher.main()) {
                showLevelUpgradeDialog(upgradeNotify)
            }
        }
    }

    /**
     * Registered in init. Each congratulation push becomes a headline float view rather than a
     * dialog.
     */
    private val congratulateListener = object : ProtocolNotify<CongratulateLevelUpNotify> {
        override val uri: String = "URI_CONGRATULATE_LEVEL_UP_NOTIFY"

        override fun shouldHandle(data: CongratulateLevelUpNotify): Boolean {
            return data != null
        }

        override fun handle(data: CongratulateLevelUpNotify) {
            showLevelUpgradeHeadline(data)
        }
    }

    private val levelHttpService by lazy { LevelHttpServiceHolder.create() }

    /**
     * Server SVip configs. It stays empty until a pull succeeds, and while it is empty the readers
     * fall back to defaultSVipConfigs.
     */
    private val svipConfigs = HashMap<Int, SVipLevelConfig>()

    /**
     * 默认配置
     */
    private val defaultSVipConfigs: HashMap<Int, SVipLevelConfig> = HashMap()

    /**
     * Both notify listeners are live from construction. The local config defaults are filled in
     * the same block, so reads before any pull still find entries.
     */
    init {
        App.instance.networkService.registerNotify(levelUpNotifyListener)
        App.instance.networkService.registerNotify(congratulateListener)
        initVipConfigs()
        initDefaultSVipConfigs()
    }

    override fun pullVipConfigs() {
        launch {
            val result = levelHttpService.getVipConfigs()
            // On failure the local defaults are left untouched and no retry is made here.
            if (result !is Outcome.Success) return@launch
            result.data.data?.configs?.forEach { config ->
                vipLevelConfigs[config.level] = config
                // Only configs marked useLocalResource have their gift panel replaced by the
                // bundled one. Level 3 gets LEVEL_MIDDLE_GIFT_PANEL, level 4 or higher gets
                // LEVEL_HIGH_GIFT_PANEL, and level 1 is set to null.
                if (config.useLocalResource) {
                    config.giftPanelProperties = when (config.level) {
                        in 2 until 4 -> LEVEL_MIDDLE_GIFT_PANEL
                        in 4..Int.MAX_VALUE -> LEVEL_HIGH_GIFT_PANEL
                        else -> null
                    }
                }
            }
        }
    }

    /**
     * Returns null for levels that have neither a local default nor a pulled config.
     */
    override fun getVipLevelConfig(userLevel: Int): LevelConfig? {
        return vipLevelConfigs[userLevel]
    }

    /**
     * 获取当前的配置，可能会是默认配置
     */
    private fun currentSVipConfigs(): HashMap<Int, SVipLevelConfig> {
        // The choice is all-or-nothing. Once any server entry exists, a level the server omitted
        // returns null instead of its default.
        return if (svipConfigs.isNotEmpty()) {
            svipConfigs
        } else {
            defaultSVipConfigs
        }
    }

    /**
     * 拉取服务端的配置
     * 请通过getSVipLevelConfig方法获取配置
     */
    override fun pullSVipConfigs() {
        launch {
            getSVipConfigs()
        }
    }

    private suspend fun getSVipConfigs() {
        val result = levelHttpService.getSVipConfigs()
        traceResult("tag_level", "getSVipConfigs", result)
        if (result !is Outcome.Success) return
        // Entries are merged by level and overwrite older ones. Levels absent from a later
        // response keep their earlier value.
        result.data.data?.configs?.forEach { (userLevel, config) ->
            svipConfigs[userLevel] = config
        }
    }

    /**
     * 获取缓存的配置，可能为null
     */
    override fun getCachedSVipLevelConfig(userLevel: Int): SVipLevelConfig? {
        return currentSVipConfigs()[userLevel]
    }

    /**
     * 获取SVip配副本，如果无网络情况下还能够提供默认数据
     */
    override suspend fun getSVipLevelConfig(userLevel: Int): SVipLevelConfig? {
        // On a miss it suspends for a fresh pull and then reads through currentSVipConfigs. For
        // example, offline with nothing pulled, level 3 yields the default with userSvipLevel 3,
        // and level 7 yields null.
        return svipConfigs[userLevel] ?: getSVipConfigs().run {
            currentSVipConfigs()[userLevel]
        }
    }

    /**
     * Fire and forget: the request's result is ignored, so a failure is not retried or reported.
     */
    override fun receiveBirthdayBag(msgId: Long) {
        launch {
            levelHttpService.receiveBirthdayBag(ReceiveBirthdayBagRequest(messageId = msgId))
        }
    }

    /**
     * Experience is granted at most once per calendar day. A stored time of 0 means never shared.
     */
    override fun onShareRoom() {
        val lastShareTime = LevelLocalService.getShareRoomTime()
        if (lastShareTime != 0L && DateUtils.isToday(lastShareTime)) {
            return
        }
        launch {
            val result = addLevelExp(AddLevelExpType.SHARE_ROOM)
            logResult("tag_level", "onShareRoom", result)
            if (result is Outcome.Success) {
                // The time is saved only on success, so a failed request is tried again on the
                // next share the same day.
                LevelLocalService.saveShareRoomTime(System.currentTimeMillis())
            }
        }
    }

    /**
     * Same once-per-day rule as onShareRoom, with its own stored timestamp, so entering and
     * sharing are counted separately.
     */
    override fun onEnterRoom() {
        val lastEnterTime = LevelLocalService.getEnterRoomTime()
        if (lastEnterTime != 0L && DateUtils.isToday(lastEnterTime)) {
            return
        }
        launch {
            val result = addLevelExp(AddLevelExpType.ENTER_ROOM)
            logResult("tag_level", "onEnterRoom", result)
            if (result is Outcome.Success) {
                LevelLocalService.saveEnterRoomTime(System.currentTimeMillis())
            }
        }
    }

    override suspend fun addLevelExp(expType: AddLevelExpType) =
        levelHttpService.addLevelExp(expType.type)

    override fun addListener(levelUpgradeListener: LevelUpgradeListener) {
        listeners.add(levelUpgradeListener)
    }

    override fun removeListener(levelUpgradeListener: LevelUpgradeListener) {
        listeners.remove(levelUpgradeListener)
    }

    override suspend fun fetchUserLevel(userId: Long) =
        levelHttpService.getUserLevelInfo(userId)

    private fun showLevelUpgradeHeadline(notify: CongratulateLevelUpNotify) {
        // The factory runs on the main thread because the view is created and added to the window
        // manager there. If create returns null, nothing is shown.
        launch(Dispatcher.main()) {
            floatViewFactory.create(
                LevelUpgradeHeadlineData(
                    2,
                    notify
                )
            )?.run {
                logInfo("LevelUpgradeNotify", "add LevelUpgradeHeadlineFloatView")
                WindowManagerProxy.requireModeWindowManager.addView2(this)
            }
        }
    }

    /**
     * The unchecked cast throws ClassCastException for any FloatViewData that is not a
     * LevelUpgradeHeadlineData.
     */
    override fun createFloatView(data: FloatViewData): BaseFloatView {
        return LevelUpgradeHeadlineFloatView(data as LevelUpgradeHeadlineData)
    }

    private fun showLevelUpgradeDialog(notify: LevelUpgradeNotify) {
        // The dialog is skipped silently when the top activity is not a BaseActivity or the
        // launcher's show() returns null.
        val activity = AppUtil.topActivity() as? BaseActivity ?: return
        val fm = activity.supportFragmentManager
        val dialog = LevelUpgradeDialogBuilder().setNotify(notify).show() ?: return
        dialog.showDialog(fm)
    }

    /**
     * Both a missing download directory and a failed download give the same CommonDataNullError;
     * the downloader's own error is not passed on.
     */
    override suspend fun downloadLevelEffectPath(url: String): Outcome<String> {
        var filePath: String? = null
        val dir = FilePath.downloadDir()
        if (dir != null) {
            val result = downloadManager().download(dir, url)
            if (result is Outcome.Success) {
                filePath = result.data
            }
        }
        return if (filePath == null) Outcome.Failure(CommonDataNullError()) else Outcome.Success(filePath)
    }

    // Local defaults, replaced by server configs in pullVipConfigs
    private fun initVipConfigs() {
        val level1Cfg = LevelConfig(
            styleLevel = 1,
            carPlateDrawable = LEVEL_1_CAR_PLATE
        )
        val level2Cfg = LevelConfig(
            styleLevel = 2,
            carPlateDrawable = LEVEL_2_CAR_PLATE,
            giftPanelProperties = LEVEL_MIDDLE_GIFT_PANEL
        )
        val level3Cfg = LevelConfig(
            styleLevel = 3,
            carPlateDrawable = LEVEL_3_CAR_PLATE,
            carPlateBackground = LEVEL_3_CAR_PLATE_BG,
            giftPanelProperties = LEVEL_MIDDLE_GIFT_PANEL
        )
        val level4Cfg = LevelConfig(
            styleLevel = 4,
            carPlateDrawable = LEVEL_4_CAR_PLATE,
            carPlateBackground = LEVEL_4_CAR_PLATE_BG,
            giftPanelProperties = LEVEL_HIGH_GIFT_PANEL,
            micFrame = LEVEL_4_MIC_FRAME
        )
        val level5Cfg = LevelConfig(
            styleLevel = 4,
            carPlateDrawable = LEVEL_5_CAR_PLATE,
            carPlateBackground = LEVEL_5_CAR_PLATE_BG,
            giftPanelProperties = LEVEL_HIGH_GIFT_PANEL,
            micFrame = LEVEL_5_MIC_FRAME
        )
        val level6Cfg = LevelConfig(
            styleLevel = 4,
            carPlateDrawable = LEVEL_6_CAR_PLATE,
            carPlateBackground = LEVEL_6_CAR_PLATE_BG,
            giftPanelProperties = LEVEL_HIGH_GIFT_PANEL,
            micFrame = LEVEL_6_MIC_FRAME
        )
        vipLevelConfigs[1] = level1Cfg
        vipLevelConfigs[2] = level2Cfg
        vipLevelConfigs[3] = level3Cfg
        vipLevelConfigs[4] = level4Cfg
        vipLevelConfigs[5] = level5Cfg
        vipLevelConfigs[6] = level6Cfg
    }

    private fun initDefaultSVipConfigs() {
        // Fills levels 1 through 5, five entries, each carrying only its level number.
        for (i in 1..5) {
            defaultSVipConfigs[i] = SVipLevelConfig(
                userSvipLevel = i
            )
        }
    }

    /**
     * Only the first birthday message whose body parses to a non-empty reward list shows a dialog.
     * Messages whose body fails to parse or is empty are skipped.
     */
    override fun checkBirthdayDay() {
        launch {
            val result = levelHttpService.getBirthdayBags()
            if (result !is Outcome.Success) return@launch
            val data = result.data.data
            val bgNotify = data?.filter { it.isBirthdayBagMessage() }
            if (bgNotify.isNullOrEmpty()) return@launch
            bgNotify.forEach { item ->
                val giftList = item.messageBody.froJsonErrorNull<List<UserLevelConfigRewardData>>()
                if (giftList.isNullOrEmpty()) return@forEach
                // rewardDuration arrives in seconds and is shown in days; for example, 172800
                // becomes 2.
                val items = giftList.map { reward ->
                    GiftItemData(
                        id = reward.rewardResourceId,
                        icon = reward.rewardResourceUrl,
                        name = reward.getResourceName(getLanguageManager().languageCode),
                        num = reward.num,
                        rewardNum = reward.rewardNum,
                        // seconds to days
                        rewardDuration = reward.rewardDuration / 86400
                    )
                }
                withContext(Dispatcher.main()) {
                    showBirthdayBagRewardDialog(item.msgId, ArrayList(items))
                }
                // Leaves the whole coroutine, not just this item, so at most one dialog is shown
                // per check.
                return@launch
            }
        }
    }

    /**
     * The dialog reads the message id and reward list from these two argument keys. Like the other
     * dialogs, it is dropped when the top activity is not a BaseActivity.
     */
    private fun showBirthdayBagRewardDialog(msgId: Long, list: ArrayList<GiftItemData>) {
        val activity = AppUtil.topActivity() as? BaseActivity ?: return
        val fm = activity.supportFragmentManager
        val arguments = Bundle().apply {
            putLong("key_message_id", msgId)
            putParcelableArrayList("key_reward_list", list)
        }
        // Creating it through reflection requires BirthdayBagDialog to have a public no-argument
        // constructor.
        BirthdayBagDialog::class.java.newInstance().apply {
            this.arguments = arguments
            show(fm)
        }
    }

    override fun birthdayBagVideo(): String = LEVEL_BIRTHDAY_BAG_VIDEO

    /** Where the level resource [name] is kept on this device. */
    fun getResourcePath(name: String): String = levelDirCache + name

    /**
     * Returns true only when the prompt is shown: a FragmentActivity is on top, the current user
     * is not the room OWNER, and the join was invisible. The caller gets false in every other
     * case.
     */
    override fun showBreakInvisibleDialog(): Boolean {
        val activity = AppUtil.topActivity() as? FragmentActivity
        val fm = activity?.supportFragmentManager
        if (fm != null) {
            val curRoom = getRoomService()
            if (curRoom.getMemberController().getMemberRole(ProfileManager.getMyUid()) != MemberRoomRole.OWNER && curRoom.getJoinController().isInvisibleJoin()) {
                CommonDialog.CommonDialogBuilder()
                    .setMessage(ResourceUtils.getString(R.string.level_break_invisible_tip))
                    .setPositiveText(ResourceUtils.getString(R.string.level_continue_invisible))
                    .setNegativeText(ResourceUtils.getString(R.string.level_confirm_op))
                    .setOnNegative {
                        // Only the negative button ends invisibility. The positive button has no
                        // handler here, so it just closes the prompt.
                        launch { RoomManager.breakInvisible() }
                    }.build().show(fm)
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * The cast throws ClassCastException if getLevelManager() returns another LevelInfoSource
         * implementation.
         */
        val instance: LevelManager get() = getLevelManager() as LevelManager

        /**
         * A getter, not a cached value: every read rebuilds the path and calls ensureDir again.
         */
        val levelDirCache: String
            get() {
                val dir = FilePath.levelDir() + File.separator
                FileUtils.ensureDir(dir)
                return dir
            }

        fun buildCachedFilePath(url: String): String {
            // The name is the md5 of the url plus the text after the last dot of its path's last
            // segment, e.g. "a/b.mp4" gives md5 + ".mp4"; a segment with no dot adds no extension.
            val ext = url.substringBefore('?').substringBefore('#').substringAfterLast('/').substringAfterLast('.', "")
            return if (ext.isEmpty()) levelDirCache + StringUtils.md5(url) else levelDirCache + StringUtils.md5(url) + "." + ext
        }
    }
}
