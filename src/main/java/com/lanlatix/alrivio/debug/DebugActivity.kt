package com.lanlatix.alrivio.debug

import android.view.View
import androidx.activity.viewModels
import com.lanlatix.frame.debug.datasource.performanceDataController
import com.lanlatix.frame.debug.floatkit.floatKitManager
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.log.viewmodel.LogViewModel
import com.lanlatix.alrivio.account.AccountLocalService
import com.lanlatix.alrivio.storage.AppPref
import app.settings.DebugConfig
import app.ui.binding.DebugActivityBinding
import immersive.ImmersiveUtil
import toast.ToastUtil
import viewutil.invisible
import viewutil.visible

class DebugActivity : BaseActivity(), ValueClickListener {
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        DebugActivityBinding.inflate(layoutInflater)
    }

    val logViewModel by viewModels<LogViewModel>()

    val svgaCheckerResultText: String
        get() {
           return when {
               DebugConfig.isRelease() -> {
                   "RELEASE包不能设置"
               }
               // Order matters: the result-display flag is only meaningful once the checker itself
               // is on, so a disabled checker wins over the stored result flag.
               !DebugPrefs.enableSvgaChecker -> {
                   "需要先开启SVGA合规检查"
               }
               DebugPrefs.enableShowSvgaCheckResult -> {
                   "开启"
               }
               else -> {
                   "关闭"
               }
           }
        }

    val svgaCheckerStateText: String
        get() {
            return when {
                DebugConfig.isRelease() -> "RELEASE包不能设置"
                DebugPrefs.enableSvgaChecker -> "开启"
                else -> "关闭"
            }
        }

    override fun initViews() {
        super.initViews()
        ImmersiveUtil.setImmersive(this)
        // The binding is lazy, so the view is inflated on this first access to root.
        setContentView(binding.root)

        binding.tvUid.text = "uid: ${AppPref.uid}"

        updateRtcLabel()

        binding.etHttpUrl.setText(DebugPrefs.httpUrl)
        binding.etSocketUrl.setText(DebugPrefs.socketUrl)
        binding.etGameSocketUrl.setText(DebugPrefs.gameSocketUrl)
        binding.etFbAccount.setText(AccountLocalService.fbAccount)

        binding.btnRestart.setOnClickListener { onRestartClick(it) }
        binding.btnOpenWebUrl.setOnClickListener { onSaveUrlClick(it) }
        binding.btnSendWebWhiteHost.setOnClickListener { onSaveAndSendClick(it) }
        binding.btnReportLog.setOnClickListener { onReportLogClick(it) }

        // Test-account switching and the SVGA checker rows are only shown and wired when
        // isTestServer() is true. On other servers the switches stay unwired.
        if (isTestServer()) {
            binding.switchTestAccount.visible()
            binding.switchTestAccount.setOnClickListener { onSwitchTestClick(it) }
            binding.tvTestAccount.setText(AccountLocalService.fbAccount)
        } else {
            binding.switchTestAccount.invisible()
        }

        binding.etWebUrl.setText(DebugPrefs.webUrlEd)
        binding.etWebWhiteHost.setText(DebugPrefs.webWhiteHostEd)
        binding.switchEnvironment.setOnClickListener { onSwitchEnvironmentClick(it) }
        binding.tvEnvName.text = getEnvName()
        binding.btnYoutubeTest.setOnClickListener { onYoutubeTestClick(it) }
        if (isTestServer()) {
            binding.switchSvgaChecker.visible()
            binding.tvSvgaCheckerState.text = svgaCheckerStateText
            binding.clSvgaChecker.setOnClickListener { onSvgaCheckerClick(it) }
            binding.clSvgaCheckerResult.visible()
            binding.tvSvgaCheckerResult.text = svgaCheckerResultText
            binding.clSvgaCheckerResult.setOnClickListener { onSvgaCheckResultClick(it) }
        } else {
            binding.switchSvgaChecker.invisible()
        }

        // The initial state is set before the listener is attached, so restoring the saved value
        // does not re-run install or destroy.
        binding.switchPerformanceFloat.isChecked = DebugPrefs.showPerformanceFloatView

        binding.switchPerformanceFloat.setOnCheckedChangeListener { _, isChecked -> onFloatKitToggled(isChecked) }
    }

    fun onRestartClick(v: View) {
        // Empty fields are skipped for the connection and account values, so clearing a box keeps
        // the old stored value. The web URL and white host are saved as-is, empty included.
        saveHttpUrl()
        saveGameSocketUrl()
        saveSocketUrl()
        saveAccountInput()
        saveWebUrl()
        saveTestText()
        // The saved values are not applied to the running app, so a full restart is needed.
        ToastUtil.show("请杀死App重启")
    }

    fun onSaveUrlClick(v: View) {
        saveWebUrl()
        openWebFullScreen()
    }

    fun onSaveAndSendClick(v: View) {
        saveTestText()
        sendTextMessage()
    }

    fun onReportLogClick(v: View) {
        reportLog()
    }

    fun onSwitchTestClick(v: View) {
        // The dialog is created reflectively and shown without arguments
        val fragment = SwitchTestDialog::class.java.newInstance() as BaseDialogFragment
        fragment.arguments = null
        fragment.show(supportFragmentManager)
    }

    fun onSwitchEnvironmentClick(v: View) {
        val fragment = SwitchEnvironmentDialog::class.java.newInstance() as BaseDialogFragment
        fragment.arguments = null
        fragment.show(supportFragmentManager)
    }

    fun onYoutubeTestClick(v: View) {
        RouterManager.createRequest(this, "/youtubeTest").start()
    }

    fun onSvgaCheckerClick(v: View) {
        // This repeats the release check from the label text, so the label and the click both
        // refuse in release builds.
        if (DebugConfig.isRelease()) {
            ToastUtil.show("RELEASE包不能设置")
            return
        }

        SvgaCheckerTestDialog.newInstance(this).show(supportFragmentManager)
    }

    fun onSvgaCheckResultClick(v: View) {
        if (DebugConfig.isRelease()) {
            ToastUtil.show("RELEASE包不能设置")
            return
        }

        ShowSvgaCheckResultTestDialog.newInstance(this).show(supportFragmentManager)
    }

    fun onFloatKitToggled(isChecked: Boolean) {
        // The preference is written before install or teardown, so the stored state always follows
        // the switch even if the float kit call fails.
        DebugPrefs.showPerformanceFloatView = isChecked
        if (isChecked) {
            floatKitManager().install(application, false)
            // The float is clicked while any screen may be on top, so the route is started from
            // the current top activity. If there is none, the click does nothing.
            floatKitManager().setOnFloatClick {
                AppUtil.getTopActivity()?.also { activity ->
                    RouterManager.createRequest(activity, "/debug").start()
                }
            }
            floatKitManager().show()
            performanceDataController.start()
        } else {
            floatKitManager().hide()
            performanceDataController.destroy()
        }
    }

    fun sendTextMessage() {
        val text = binding.etWebWhiteHost.text.toString()
        // An empty field adds nothing. Otherwise the whole text is passed as one host.
        if (text.isEmpty()) {
            return
        }
        App.instance().jsBridgeManager.addWhiteHosts(listOf(text))
    }

    fun openWebFullScreen() {
        val url = binding.etWebUrl.text.toString()
        // Nothing is opened for an empty URL, but the empty value has already been saved by the
        // caller.
        if (url.isEmpty()) {
            return
        }

        RouterManager.createRequest(this, "/web/full_screen")
            .putExtra("extra_url", url)
            .start()
    }

    fun reportLog() {
        // A blank or non-numeric uid stops here without any feedback to the user.
        val uid = binding.etReportLogUid.text.toString().toLongOrNull() ?: return
        logViewModel.reportLog(uid).observe(this) {
            ToastUtil.showResult(it)
        }
    }

    fun saveAccountInput() {
        val text = binding.etFbAccount.text.toString()
        if (text.isEmpty()) {
            return
        }
        AccountLocalService.fbAccount = text
    }

    fun saveGameSocketUrl() {
        val text = binding.etGameSocketUrl.text.toString()
        if (text.isEmpty()) {
            return
        }
        DebugPrefs.gameSocketUrl = text
    }

    fun saveHttpUrl() {
        val text = binding.etHttpUrl.text.toString()
        if (text.isEmpty()) {
            return
        }
        DebugPrefs.httpUrl = text
    }

    fun saveSocketUrl() {
        val text = binding.etSocketUrl.text.toString()
        if (text.isEmpty()) {
            return
        }
        DebugPrefs.socketUrl = text
    }

    fun saveWebUrl() {
        DebugPrefs.webUrlEd = binding.etWebUrl.text.toString()
    }

    fun saveTestText() {
        DebugPrefs.webWhiteHostEd = binding.etWebWhiteHost.text.toString()
    }

    fun updateRtcLabel() {
        // This when has no else, so a new RtcType value will fail to compile here until it is
        // given a label.
        val rtcLabel = when(App.instance().mediaService.getRtcType()) {
            RtcType.AGORA_RTC -> {
                "声网"
            }
            RtcType.T_RTC -> {
                "腾讯云"
            }
        }
        binding.tvRtcType.text = rtcLabel
    }

    /**
     * Both dialogs report back through this callback, keyed by their class name. A checker change
     * can alter the result label too, because that label depends on the checker flag, so both
     * labels are refreshed.
     */
    override fun clickValue(type: String, value: String?) {
        if (type == SvgaCheckerTestDialog::class.java.name) {
            binding.tvSvgaCheckerState.text = svgaCheckerStateText
            binding.tvSvgaCheckerResult.text = svgaCheckerResultText
        } else if (type == ShowSvgaCheckResultTestDialog::class.java.name) {
            binding.tvSvgaCheckerResult.text = svgaCheckerResultText
        }
    }
}
