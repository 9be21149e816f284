/*
 * Builds the login screen: it inflates a view binding, styles third-party login buttons, and plays
 * a looping raw video behind the content. Throttled button clicks report a stat event, show
 * loading and hand off to LoginViewModel. Setup runs through hooks overridden from
 * BaseLoginActivity. initViews builds the UI, initRouteAndMessage injects routed fields and the
 * pending message id, and processIntentState reports the launch source and may show a dialog
 * picked by kickReason. Activity results go on to the view model, and the video player is released
 * in onDestroy.
 */
package com.lanlatix.alrivio.account.login

import android.content.Intent
import android.media.MediaPlayer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.widget.ColorClickableSpan
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.ext.clicks
import com.lanlatix.frame.ext.rawResUri
import com.lanlatix.frame.ext.safeSetSpan as setSpanSafely
import com.lanlatix.frame.ext.throttleFirst
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.storage.sp.AppPref
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.ban.getBanManager
import com.lanlatix.alrivio.account.data.UserKickReason
import com.lanlatix.alrivio.account.login.component.LoginWayComp
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import com.lanlatix.alrivio.account.stat.LoginVideoPlayStatEvent
import app.settings.DebugConfig as DebugToggle
import com.lanlatix.alrivio.push.NotificationUtil
import com.lanlatix.alrivio.stat.DispatchStatHelper
import databinding.LoginActivityBinding
import app.settings.DebugConfig as AppEnv
import h5.H5UrlConfig
import kotlinx.coroutines.launch
import app.log2.Logger2 as Logger
import inject.StatusBarHelper
import loginstat.toStatType as toStatValue
import viewmodelfactory.LoginViewModelFactory

class LoginActivity : BaseLoginActivity() {
    /**
     * NONE skips locking, which holds only while the binding is first touched on the main thread;
     * every use here is in lifecycle callbacks or UI listeners.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        LoginActivityBinding.inflate(
            layoutInflater
        )
    }

    /**
     * These fields are read by handleKickReason, but no code in this class assigns them, so they
     * must be filled from outside, such as by Router.inject.
     */
    var thirdTypeName: String? = null
    var kickReason: Long? = null
    var blockedAccount: String? = null

    private val loginViewModel: LoginViewModel by viewModels { LoginViewModelFactory() }

    /**
     * Maps a login type name to its localized label; a null or unmatched name yields an empty
     * string, which then fills the kick-off message.
     */
    private fun getThirdTypeLabel(thirdTypeName: String?): String {
        return when (thirdTypeName) {
            ThirdType.FB.value -> {
                ResourceUtils.getString(R.string.account_fb)
            }

            ThirdType.GOOGLE.value -> {
                ResourceUtils.getString(R.string.account_google)
            }

            ThirdType.PHONE.value -> {
                ResourceUtils.getString(R.string.account_phone)
            }

            else -> {
                ""
            }
        }
    }

    override fun initLoginWays() {
        super.initLoginWays()
        // The login-way component is given a set holding only PHONE, so that is the single extra
        // way it receives here.
        LoginWayComp(
            this,
            binding.layoutLoginWay,
            HashSet<ThirdType>().apply {
                add(ThirdType.PHONE)
            }
        ).attach()
    }

    /**
     * 判断是否需要弹通知权限
     */
    override fun checkNotificationPermission() {
        // The base check runs first; this override only adds the request for devices that have not
        // logged in before.
        super.checkNotificationPermission()
        // The notification permission is requested only while AppPref.instance.deviceLogined is false.
        if (!AppPref.instance.deviceLogined) {
            NotificationUtil.requestPostNotificationPermission(this)
        }
    }

    override fun initViews() {
        super.initViews()
        StatusBarHelper.setup(this)
        // The status bar helper is set up before the content view is attached.
        setContentView(binding.root)
        setNavigationBarColor2(com.lanlatix.alrivio.R.color.black)

        // The cast assumes the feedback button sits in a ConstraintLayout. Its top margin becomes
        // status bar height plus 12dp, e.g. a 48px bar at density 3 gives 48 + 36 = 84px.
        val statusLayoutParams = binding.feedbackBtn.layoutParams
        (statusLayoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin = StatusBarHelper.getStatusBarHeight(this) + ScreenUtil.dp2px(12f)
        }
        // Reassigning layoutParams makes the view pick up the changed margin on the next layout.
        binding.feedbackBtn.layoutParams = statusLayoutParams

        setupPrivacyText()

        // FB login
        val fbLoginBgDrawable = DrawableBuilder()
            .rectangle()
            .solidColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF0F79FC))
            .cornerRadius(ScreenUtil.dp2px(24f))
            .build()
        binding.fbLoginBtn.background = fbLoginBgDrawable
        // Collection is tied to lifecycleScope, so it stops when the activity is destroyed.
        // throttleFirst(1000L) lets a click through and then ignores clicks for the next second,
        // e.g. taps at 0, 400 and 1200 ms start two logins.
        lifecycleScope.launch {
            binding.fbLoginBtn.clicks().throttleFirst(1000L).collect {
                startThirdLogin(ThirdType.FB)
            }
        }

        // google login
        val googleLoginBgDrawable = DrawableBuilder()
            .rectangle()
            .solidColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
            .cornerRadius(ScreenUtil.dp2px(24f))
            .build()
        binding.googleLoginBtn.background = googleLoginBgDrawable
        lifecycleScope.launch {
            binding.googleLoginBtn.clicks().throttleFirst(1000L).collect {
                startThirdLogin(ThirdType.GOOGLE)
            }
        }

        // The test button reuses the Google button's drawable instance rather than building its
        // own.
        binding.testLoginBtn.background = googleLoginBgDrawable

        // Visible only when the debug toggle is on; its click goes through onFbLoginClick, which
        // calls authLogin directly and bypasses startAuth.
        binding.testLoginBtn.isVisible = DebugToggle.isEnabled()
        binding.testLoginBtn.setOnClickListener {
            onFbLoginClick(it)
        }

        // feedback
        binding.feedbackBtn.setOnClickListener {
            onFeedbackClick(it)
        }

        // debug
        if (!AppEnv.isRelease()) {
            binding.debugBtn.isVisible = true
            binding.debugBtn.setOnClickListener {
                onDebugClick(it)
            }
        } else {
            binding.debugBtn.isVisible = false
        }

        setupVideoBackground()
    }

    private fun setupPrivacyText() {
        // A LinkMovementMethod is required for the ClickableSpans below to receive taps.
        binding.agreementTv.movementMethod = LinkMovementMethod.getInstance()
        val privacyPolicy = ResourceUtils.getString(R.string.account_privacy_policy)
        val serviceTerm = ResourceUtils.getString(R.string.account_service_terms)
        val hint = ResourceUtils.getString(R.string.account_user_agreement_tips, serviceTerm, privacyPolicy)
        val spannableString = SpannableStringBuilder(hint)
        // indexOf finds the first occurrence of each term in the formatted hint. Each span covers
        // [index, index + length), e.g. index 20 with a 14-char term spans 20 to 34.
        val privacyPolicyIndex = hint.indexOf(privacyPolicy)
        val serviceTermIndex = hint.indexOf(serviceTerm)

        spannableString.setSpanSafely(
            object : ColorClickableSpan(com.lanlatix.alrivio.R.color.white) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    // Opens the full-screen web route with the service terms URL passed as
                    // extra_url.
                    Router.build(this@LoginActivity, "/web/full_screen")
                        .withString("extra_url", H5UrlConfig.getServiceTermsUrl())
                        .start()
                }
            },
            serviceTermIndex,
            serviceTermIndex + serviceTerm.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpanSafely(
            object : ColorClickableSpan(com.lanlatix.alrivio.R.color.white) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    Router.build(this@LoginActivity, "/web/full_screen")
                        .withString("extra_url", H5UrlConfig.getPrivacyPolicyUrl())
                        .start()
                }
            },
            privacyPolicyIndex,
            privacyPolicyIndex + privacyPolicy.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.agreementTv.text = spannableString
    }

    /**
     * Reports the click first, then shows loading, then starts auth; the loading state stays until
     * the base activity or view model dismisses it.
     */
    private fun startThirdLogin(thirdType: ThirdType) {
        // 上报点击事件
        AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK)
            .also { event ->
                event.typeParam.setValue(thirdType.toStatValue())
                event.sourceParam.setValue(getLoginSource())
            }.report()

        showLoading()

        // 第三方登录
        loginViewModel.startAuth(thirdType, this@LoginActivity)
    }

    /**
     * Both listeners are set before setVideoPath so the prepared and error callbacks are in place
     * when loading begins.
     */
    private fun setupVideoBackground() {
        val uri = rawResUri(R.raw.login_bg)
        binding.videoView.setScaleToFitWithCroppingEnable(true)
        binding.videoView.setOnPreparedListener(::onVideoPrepared)
        binding.videoView.setOnErrorListener(::onVideoError)
        binding.videoView.setVideoPath(uri)
    }

    /**
     * Runs the super handling first, then reports the dispatch source, then handles the kick
     * reason.
     */
    override fun processIntentState() {
        super.processIntentState()
        reportLaunchSource()
        handleKickReason()
    }

    override fun initRouteAndMessage() {
        super.initRouteAndMessage()
        // Injects routed fields into this activity.
        Router.inject(this)
        // The message type defaults to 0 when the intent has no msgtype extra.
        setPendingId(intent.getLongExtra("msgtype", 0))
    }

    private fun reportLaunchSource() {
        val dispatchPath = intent.getStringExtra("key_dispatch_path")
        // Only intents carrying a non-empty dispatch path are reported, with false passed to
        // reportDispatch.
        if (!dispatchPath.isNullOrEmpty()) {
            DispatchStatHelper.reportDispatch(false)
        }
    }

    private fun handleKickReason() {
        // A null reason means no kick, so nothing is shown. A value matching none of the three
        // branches below also shows nothing.
        val reason = kickReason ?: return
        if (reason == UserKickReason.REASON_KICK_ONLINE_BY_MULTIPOINT_LOGIN.value) {
            // 被踢
            val thirdType = getThirdTypeLabel(thirdTypeName)
            // The same label fills both placeholders of the kick-off message.
            val message = ResourceUtils.getString(R.string.account_kick_off, thirdType, thirdType)
            val dialog = CommonDialog.CommonDialogBuilder().setMessage(message)
                .setShowDefaultCancel(false).build()
            dialog.show(supportFragmentManager)
            return
        } else if (reason == UserKickReason.REASON_LOCAL_KICK_BLOCK.value) {
            // 封禁
            getBanManager().showBannerAccountTip(blockedAccount)
            return
        } else if (reason == UserKickReason.REASON_LOCAL_KICK_TOKEN_EXPIRE.value) {
            val dialog = CommonDialog.CommonDialogBuilder()
                .setMessage(ResourceUtils.getString(R.string.account_token_expire)).setShowDefaultCancel(false)
                .build()
            dialog.show(supportFragmentManager)
        }
    }

    // 开始播放视频
    private fun onVideoPrepared(mediaPlayer: MediaPlayer) {
        // If enabling looping or starting playback throws, the video view is hidden and a
        // PREPARE_ERROR event carries the exception.
        try {
            mediaPlayer.isLooping = true
            mediaPlayer.start()
        } catch (e: Exception) {
            binding.videoView.isVisible = false
            Logger.d("tag_account_login", "playVideoBg, prepare exception:$e")
            LoginVideoPlayStatEvent(LoginVideoPlayStatEvent.Action.PLAY_ERROR).also {
                it.codeParam.setValue(LoginVideoPlayStatEvent.Code.PREPARE_ERROR)
                it.reasonParam.setValue(e)
            }.report()
        }
    }

    /**
     * Hides the video and reports the error codes as one "what,extra" string, e.g. "1,-1004".
     */
    private fun onVideoError(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        Logger.d("tag_account_login", "playVideoBg on error:$what,$extra")
        binding.videoView.isVisible = false
        LoginVideoPlayStatEvent(LoginVideoPlayStatEvent.Action.PLAY_ERROR).also {
            it.codeParam.setValue(LoginVideoPlayStatEvent.Code.ON_ERROR)
            it.reasonParam.setValue("$what,$extra")
        }.report()
        // Returns false, so this listener does not mark the error as handled.
        return false
    }

    fun onFbLoginClick(@Suppress("UNUSED_PARAMETER") view: View) {
        showLoading()
        // Passes an empty token straight to authLogin with the FB type.
        loginViewModel.authLogin(
            ThirdType.FB,
            ""
        )
    }

    fun onFeedbackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        Router.build(this, "/feedback").start()
    }

    fun onDebugClick(@Suppress("UNUSED_PARAMETER") view: View) {
        Router.build(this, "/debug").start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the view model after the base class handles it.
        loginViewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the video player when the activity is destroyed.
        binding.videoView.release(true)
    }

    /**
     * Reports a SHOW event on every resume, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        // 上报显示事件
        AccountLoginStatEvent(CommonEventValue.Action.SHOW).also { event ->
            event.pageParam.setValue(AccountLoginStatEvent.Page.SIGN_UP_LOG_IN)
            event.sourceParam.setValue(getLoginSource())
        }.report()
    }

    override fun onNewIntentReceived(intent: Intent?) {
        super.onNewIntentReceived(intent)
        // Merges the new extras into the current intent so later getIntent reads see them. Keys
        // already present are replaced by the new values.
        intent?.extras?.let { getIntent().putExtras(it) }
    }
}
