/*
 * Debug settings screen that loads stored server URLs, account and web test values into a bound
 * layout, and wires buttons that write edited values back to DebugPrefs and AccountLocalService or
 * open dialogs and routed screens. The test-account and SVGA checker controls are wired only when
 * isTestServer() is true. The two SVGA dialogs report back through clickValue, which re-reads the
 * label getters so the labels follow whatever prefs the dialogs changed. The performance switch
 * installs the floating monitor and starts its data controller when on, and hides the monitor and
 * destroys the controller when off.
 */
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
    /**
     * The binding is inflated on first access with no locking, so it must only be touched on the
     * main thread; setContentView in initViews is its first use.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        DebugActivityBinding.inflate(layoutInflater)
    }

    val logViewModel by viewModels<LogViewModel>()

    /**
     * The order of checks sets priority: release builds are rejected first, then the result toggle
     * counts only when the checker itself is enabled, so checker off with the result flag on still
     * yields the second message.
     */
    val svgaCheckerResultText: String
        get() {
           return when {
               DebugConfig.isRelease() -> {
                   "RELEASE包不能设置"
               }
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

    /**
     * The release check comes first, so a release build shows that message even when the checker
     * pref is true.
     */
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
        setContentView(binding.root)

        // The uid is read once here; nothing on this screen refreshes it later.
        binding.userInfo.text = "uid: ${AppPref.uid}"

        updateRtcLabel()

        binding.httpUrl.setText(DebugPrefs.httpUrl)
        binding.socketUrl.setText(DebugPrefs.socketUrl)
        binding.gameSocketUrl.setText(DebugPrefs.gameSocketUrl)
        binding.fbAccount.setText(AccountLocalService.fbAccount)

        binding.saveBtn.setOnClickListener { onRestartClick(it) }
        binding.webGoBtn.setOnClickListener { onSaveUrlClick(it) }
        binding.webWhiteHostAddBtn.setOnClickListener { onSaveAndSendClick(it) }
        binding.reportLogBtn.setOnClickListener { onReportLogClick(it) }

        if (isTestServer()) {
            binding.switchTestAccount.visible()
            binding.switchTestAccount.setOnClickListener { onSwitchTestClick(it) }
            binding.accountText.setText(AccountLocalService.fbAccount)
        } else {
            binding.switchTestAccount.invisible()
        }

        binding.webUrlEd.setText(DebugPrefs.webUrlEd)
        binding.webWhiteHostEd.setText(DebugPrefs.webWhiteHostEd)
        binding.switchEnvironment.setOnClickListener { onSwitchEnvironmentClick(it) }
        binding.showEnvironment.text = getEnvName()
        binding.roomVideoTest.setOnClickListener { onYoutubeTestClick(it) }
        if (isTestServer()) {
            binding.switchSvgaChecker.visible()
            binding.tvSvgaChecker.text = svgaCheckerStateText
            binding.clSvgaChecker.setOnClickListener { onSvgaCheckerClick(it) }
            binding.clSvgaCheckerResult.visible()
            binding.tvSvgaCheckerResult.text = svgaCheckerResultText
            binding.clSvgaCheckerResult.setOnClickListener { onSvgaCheckResultClick(it) }
        } else {
            binding.switchSvgaChecker.invisible()
        }

        // The checked state is restored before the listener is attached, so setting it does not
        // install or destroy the float kit.
        binding.swPerformanceFloatView.isChecked = DebugPrefs.showPerformanceFloatView

        binding.swPerformanceFloatView.setOnCheckedChangeListener { _, isChecked -> onFloatKitToggled(isChecked) }
    }

    /**
     * The URL and account savers skip empty fields, so a blank input keeps the previous value.
     * saveWebUrl and saveTestText store blank text as well.
     */
    fun onRestartClick(v: View) {
        saveHttpUrl()
        saveGameSocketUrl()
        saveSocketUrl()
        saveAccountInput()
        saveWebUrl()
        saveTestText()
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

    /**
     * Even on a test server, a release build still stops here with a toast instead of opening the
     * dialog.
     */
    fun onSvgaCheckerClick(v: View) {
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
        DebugPrefs.showPerformanceFloatView = isChecked
        if (isChecked) {
            // The click handler routes from whichever activity is on top, so the debug screen can
            // be reopened from any screen; if there is no top activity the click does nothing.
            floatKitManager().install(application, false)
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
        val text = binding.webWhiteHostEd.text.toString()
        if (text.isEmpty()) {
            return
        }
        // Each call passes a one-element list holding just the typed host.
        App.instance.jsBridgeManager.updateHosts(listOf(text))
    }

    fun openWebFullScreen() {
        val url = binding.webUrlEd.text.toString()
        if (url.isEmpty()) {
            return
        }

        RouterManager.createRequest(this, "/web/full_screen")
            .extra("extra_url", url)
            .start()
    }

    fun reportLog() {
        // Empty or non-numeric input such as "12a" gives null and returns without any feedback.
        val uid = binding.logUidEt.text.toString().toLongOrNull() ?: return
        // Each click adds a new observer tied to this activity's lifecycle, and each result is
        // shown as a toast.
        logViewModel.reportLog(uid).observe(this) {
            ToastUtil.showResult(it)
        }
    }

    fun saveAccountInput() {
        val text = binding.fbAccount.text.toString()
        if (text.isEmpty()) {
            return
        }
        AccountLocalService.fbAccount = text
    }

    fun saveGameSocketUrl() {
        val text = binding.gameSocketUrl.text.toString()
        if (text.isEmpty()) {
            return
        }
        DebugPrefs.gameSocketUrl = text
    }

    fun saveHttpUrl() {
        val text = binding.httpUrl.text.toString()
        if (text.isEmpty()) {
            return
        }
        DebugPrefs.httpUrl = text
    }

    fun saveSocketUrl() {
        val text = binding.socketUrl.text.toString()
        if (text.isEmpty()) {
            return
        }
        DebugPrefs.socketUrl = text
    }

    fun saveWebUrl() {
        DebugPrefs.webUrlEd = binding.webUrlEd.text.toString()
    }

    fun saveTestText() {
        DebugPrefs.webWhiteHostEd = binding.webWhiteHostEd.text.toString()
    }

    fun updateRtcLabel() {
        // The when has no else branch, so it must stay exhaustive over RtcType's cases; a new case
        // will not compile until it gets a label here.
        val rtcLabel = when(App.instance.mediaService.getRtcType()) {
            RtcType.AGORA_RTC -> {
                "声网"
            }
            RtcType.T_RTC -> {
                "腾讯云"
            }
        }
        binding.rtcInfo.text = rtcLabel
    }

    /**
     * The type is matched against the dialog class names. The checker dialog refreshes both labels
     * because the result text depends on the checker state, while the result dialog refreshes only
     * its own label.
     */
    override fun clickValue(type: String, value: String?) {
        if (type == SvgaCheckerTestDialog::class.java.name) {
            binding.tvSvgaChecker.text = svgaCheckerStateText
            binding.tvSvgaCheckerResult.text = svgaCheckerResultText
        } else if (type == ShowSvgaCheckResultTestDialog::class.java.name) {
            binding.tvSvgaCheckerResult.text = svgaCheckerResultText
        }
    }
}
