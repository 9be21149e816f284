/*
 * Hosts a Cocos game that runs in a web view, using the game, binding, container, web view, view
 * model and URL that subclasses supply. initViews sets the content view, binds the views and puts
 * the container below the status bar. It then tells the view model the game was created, sets the
 * web view callback, attaches the game layout and loads the URL. observeViewModel sends
 * game-to-native ops, dialog requests and dismiss requests back into this page. On destroy the
 * view model is told the game is gone.
 */
package com.lanlatix.alrivio.zalvovo

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import chat.content.ChatMessage
import app.zalvovo.dto.CurrencyInsufficientDialogData
import app.zalvovo.dto.ExitGameDialogData
import cocosdto.GameLayoutConfig
import app.zalvovo.dto.GameRoomInfo
import app.zalvovo.dto.QuickText
import app.zalvovo.dto.UnknownDialogData
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.zalvovo.data.ClickAvatarOpData
import com.lanlatix.alrivio.zalvovo.data.ClickEmotionOpData
import com.lanlatix.alrivio.zalvovo.data.ClickMessageOpData
import com.lanlatix.alrivio.zalvovo.data.ClickMicOpData
import com.lanlatix.alrivio.zalvovo.data.GameToNativeOpData
import com.lanlatix.alrivio.zalvovo.data.ShowGameRuleOpData
import com.lanlatix.alrivio.zalvovo.datasource.local.ZalvoVoLocalService
import com.lanlatix.alrivio.zalvovo.viewmodel.BaseCocosWebGameViewModel
import com.lanlatix.alrivio.zalvovo.web.ZalvoVoWebView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.room.data.MemberInfoDialogSource
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.permission.PermissionUtils
import com.lanlatix.alrivio.webview.constant.NavigationBarMode
import app.settings.DebugConfig
import dimension.DimensionUtils
import immersive.ImmersiveUtil
import app.jsbridge.NativeMessage
import app.message.MessageActionListener
import webcallback.WebViewCallback

/**
 * Cocos游戏页面的抽象基类
 * @param VB 游戏对应的ViewBinding类型
 * @param VM 游戏对应的ViewModel类型
 */
abstract class BaseCocosWebGameActivity<VM : BaseCocosWebGameViewModel<*, *, *, *>, VB : ViewBinding> : BaseActivity(), MessageActionListener {
    private val instanceId: String = Integer.toHexString(System.identityHashCode(this))
    
    /**
     * 获取游戏
     */
    abstract fun getGame(): Game

    /**
     * 获取视图绑定实例
     */
    abstract fun getViewBinding(): VB

    /**
     * 绑定视图
     */
    abstract fun bindViews(binding: VB)

    /**
     * 获取显示游戏的容器
     */
    abstract fun getGameContainer(): View

    /**
     * 获取WebView实例
     */
    abstract fun getWebView(): ZalvoVoWebView

    /**
     * 获取ViewModel实例
     */
    abstract fun getViewModel(): VM

    /**
     * 获取游戏URL
     */
    abstract fun getGameUrl(): String

    /**
     * 应用状态栏边距
     */
    open fun applyStatusBarMargin() {
        // The container's layout params are cast to ConstraintLayout.LayoutParams, so its parent
        // must be a ConstraintLayout; the top margin equals the status bar height.
        getGameContainer().updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = ImmersiveUtil.getStatusBarHeight(this@BaseCocosWebGameActivity)
        }
    }

    /**
     * 加载游戏URL
     */
    open fun loadGameUrl() {
        // Runs once, as the last step of initViews, after the callback is set and the game is
        // attached.
        getWebView().loadUrl(getGameUrl())
    }

    /**
     * 处理游戏特定的退出对话框
     */
    abstract fun handleGameSpecificEvent(data: ExitGameDialogData)

    /**
     * 分发游戏操作
     */
    open fun dispatchGameOp(opData: GameToNativeOpData) {
        // Any other op subtype falls through with no action. Only avatar clicks have a default
        // behaviour (onAvatarClick); the other handlers below are empty until a subclass overrides
        // them.
        when(opData) {
            is ClickAvatarOpData -> onAvatarClick(opData.uid)
            is ClickMicOpData -> onMicClick(opData.uid)
            is ClickEmotionOpData -> onEmotionClick(opData)
            is ClickMessageOpData -> onMessageClick(opData)
            is ShowGameRuleOpData -> onShowGameRule(opData)
        }
    }

    /**
     * 处理麦位点击
     */
    open fun onMicClick(uid: Long) {

    }

    /**
     * 处理表情点击
     */
    open fun onEmotionClick(data: ClickEmotionOpData) {

    }

    /**
     * 处理消息点击
     */
    open fun onMessageClick(data: ClickMessageOpData) {

    }

    /**
     * 处理游戏规则显示
     */
    open fun onShowGameRule(data: ShowGameRuleOpData) {

    }

    /**
     * 处理游戏弹窗数据
     */
    open fun handleDialogData(data: GameRoomInfo) {
        // UnknownDialogData and any unlisted subtype are ignored.
        when (data) {
            is UnknownDialogData -> {}
            is ExitGameDialogData -> {
                handleGameSpecificEvent(data)
            }
            is CurrencyInsufficientDialogData -> {
                // If the type value maps to no Currency, the method returns without showing a
                // recharge dialog.
                val currency = Currency.fromValue(data.type.toByte())
                if(currency==null) return
                WalletModule.showRechargeDialog(supportFragmentManager, CommonThemeColor.WHITE, currency)
            }
        }
    }

    override fun initData() {
        super.initData()
        // Passing false chains the Bluetooth request after the audio request.
        requestRecordAudioPermission(false)
    }

    /**
     * 申请录音权限，only为false时随后申请蓝牙连接权限
     */
    fun requestRecordAudioPermission(only: Boolean) {
        val permissionTip = "android.permission.RECORD_AUDIO"
        // The stored tip count goes to the retry helper. When the callback reports showRationale
        // as false, the stored count is raised by one; for example, 2 becomes 3.
        val count = ZalvoVoLocalService.getRecordAudioPermissionTipCount2()
        PermissionUtils.requestPermissionWithRetry(
            this,
            permissionTip,
            ResourceUtil.getString(R.string.common_record_audio_permission_tip),
            count
        ) { granted, showRationale ->
            if (!showRationale) {
                ZalvoVoLocalService.setRecordAudioPermissionTipCount(count + 1)
            }
            // The Bluetooth request starts only from this callback, so the two prompts come one
            // after the other rather than at once.
            if (!only) {
                requestBluetoothConnectPermission()
            }
        }
    }

    /**
     * 蓝牙连接权限仅在 Android 12 及以上申请
     */
    private fun requestBluetoothConnectPermission() {
        // BLUETOOTH_CONNECT exists only from API 31 (Android 12), so older devices skip the
        // request entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        val permissionTip = "android.permission.BLUETOOTH_CONNECT"
        val count = ZalvoVoLocalService.getBluetoothConnectPermissionTipCount2()
        PermissionUtils.requestPermissionWithRetry(
            this,
            permissionTip,
            ResourceUtil.getString(R.string.common_bluetooth_connect_permission_tip),
            count
        ) { granted, showRationale ->
            if (!showRationale) ZalvoVoLocalService.setBluetoothConnectPermissionTipCount(count + 1)
        }
    }

    override fun initViews() {
        super.initViews()
        
        setStatusBarColor(R.color.black)
        val binding = getViewBinding()
        // The content view is set before bindViews, so the bound views are attached when the
        // subclass wires them up.
        setContentView(binding.root)
        bindViews(binding)
        // Non-release builds show the game and URL in a toast.
        if (!DebugConfig.isRelease()) {
            val game = getGame()
            val gameUrl = getGameUrl()
            showToast("DEBUG: gameCode:$game, gameUrl:$gameUrl")
        }
        // This runs after setContentView, when the container is in the hierarchy and has layout
        // params to update.
        applyStatusBarMargin()

        // 初始化游戏
        getViewModel().onGameCreated()
        // The callback is set before loadGameUrl, so events from the first page load reach it.
        getWebView().setWebViewCallback(webViewCallback)
        // The layout config pairs the game with 58dp converted to pixels.
        getViewModel().attachGame(
            getWebView(),
            getGameContainer(),
            GameLayoutConfig(getGame(), DimensionUtils.dp2px(58))
        )
        loadGameUrl()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        
        val vm = getViewModel()
        // Ops are observed with this activity as lifecycle owner and go through dispatchGameOp, so
        // subclass overrides of it receive them.
        vm.gameToNativeOpEvent().observeEvent(this) {
            dispatchGameOp(it)
        }
        vm.dialogEvent().observeEvent(this) {
            handleDialogData(it)
        }
        // The view model names the dialog to close by a Long tag, which is matched as a string
        // fragment tag.
        vm.dismissDialogEvent().observeEvent(this) {
            dismissDialogByTag(it)
        }
        // 仅订阅，不做处理
        vm.gameStatus().observe(this) {
        }
    }

    /**
     * 清理游戏
     */
    override fun onDestroy() {
        super.onDestroy()
        // The view model is told after the activity's own teardown.
        getViewModel().onGameDestroyed()
    }

    override fun onQuickTextClick(data: QuickText) {
        // Delegates to the MessageActionListener default implementation.
        super<MessageActionListener>.onQuickTextClick(data)
    }

    override fun onAvatarClick(uid: Long) {
        // If the router returns null, nothing is shown.
        val fragment = RouterManager.createRouteInstance("/room/room_member_info") as BottomDialogFragment? ?: return
        // The member dialog gets the clicked uid and the ZalvoVo source.
        fragment.arguments = Bundle().apply {
            putLong("extra_uid", uid)
            putSerializable("extra_source", MemberInfoDialogSource.ZalvoVo)
        }
        fragment.show(supportFragmentManager)
    }

    override fun showMessageOpPopup(targetView: View, message: ChatMessage, content: String) {
        super<MessageActionListener>.showMessageOpPopup(targetView, message, content)
    }

    /**
     * Most callbacks are no-ops. The callback lends this activity as activity and lifecycle owner
     * and reports the game URL.
     */
    protected val webViewCallback: WebViewCallback = object : WebViewCallback {
        override fun setTitle(text: String?) {}

        override fun closeWebView() {}

        override fun setNavigationBarMode(mode: NavigationBarMode) {}

        override fun <T> notifyNativeMessage(message: NativeMessage<T>) {}

        override fun getLifeCycleOwner(): LifecycleOwner = this@BaseCocosWebGameActivity

        override fun getActivity(): Activity = this@BaseCocosWebGameActivity

        // Reports the host as active until the activity is destroyed.
        override fun isHostActive(): Boolean = !this@BaseCocosWebGameActivity.isDestroyed

        override fun onProgressChanged(newProgress: Int) {}

        override fun onPageStarted(url: String?, favicon: Bitmap?) {}

        override fun onPageFinished(url: String?) {}

        override fun onReceivedSslError(handler: SslErrorHandler?, error: SslError?) {}

        override fun onReceivedError(request: String?, errorCode: Int, description: String?) {}

        override fun setImmersionMode() {}

        override fun url(): String = getGameUrl()
    }

    /**
     * Fragments that are missing or not DialogFragments are ignored. dismissAllowingStateLoss
     * still closes a dialog after state has been saved.
     */
    private fun dismissDialogByTag(tag: Long) {
        (supportFragmentManager.findFragmentByTag(tag.toString()) as? DialogFragment)?.dismissAllowingStateLoss()
    }

}
