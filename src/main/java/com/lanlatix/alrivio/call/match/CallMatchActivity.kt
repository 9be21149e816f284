package com.lanlatix.alrivio.call.match

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.effect.svga.svgaParser as getSvgaParser
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.frame.oss.getIOssService
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.call.R as CallR
import com.lanlatix.alrivio.call.constant.CallMatchMustSetTags
import com.lanlatix.alrivio.call.constant.CallMatchNoChanceToMatch
import com.lanlatix.alrivio.call.constant.CallMatchNoFreeTimesError
import com.lanlatix.alrivio.call.data.EnterCallInfo
import com.lanlatix.alrivio.call.data.JoinCallFrom
import com.lanlatix.alrivio.call.match.viewmodel.CallMatchViewModel
import com.lanlatix.alrivio.call.viewmodel.CallViewModelFactory
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.viewmodel.ProfileExtraViewModel
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.wallet.data.CurrencyNotSufficientError
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import callbinding.CallMatchBinding
import java.net.URL
import kotlin.LazyThreadSafetyMode
import inject.StatusBarHelper
import app.settings.Result2 as Resource2
import common.fastLazy as lazyInit
import androidx.activity.viewModels

class CallMatchActivity : BaseActivity() {

    var paidMatch: Boolean = false

    private val binding by lazy(LazyThreadSafetyMode.NONE) { CallMatchBinding.inflate(layoutInflater) }
    private val callMatchViewModel by viewModels<CallMatchViewModel>() { CallViewModelFactory() }

    private val userTagsViewModel: ProfileExtraViewModel? by lazyInit { ProfileManager.getProfileExtraViewModel(this) }

    /**
     * Built lazily so the duration is read from the view model only on first use; timeout seconds
     * are converted to milliseconds, e.g. 30 seconds gives a 30000 ms countdown.
     */
    private val countDownTimer by lazyInit { MatchCountDownTimer(this, callMatchViewModel.getMatchTimeoutSeconds() * 1000) }

    override fun initViews() {
        StatusBarHelper.setup(this)
        setNavigationBarColor2(R.color.black)
        setContentView(binding.root)

        // Push the top layout below the status bar
        val layoutParams = binding.topLayout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = StatusBarHelper.getStatusBarHeight(this)

        binding.bg.setImageUrl(getIOssService().getObjectUrl("/big_img/call/call_match_bg.jpg"))

        binding.backBar.backCallback = {
            // Matching is cancelled before the screen closes so the request does not continue in
            // the background.
            callMatchViewModel.cancelMatching()
            finish()
        }

        binding.matchFailedTip.setOnClickListener { startMatching() }
    }

    override fun loadData() {
        startMatching()
    }

    override fun observeViewModel() {
        callMatchViewModel.matchResultLiveData.observe(this) {
            when (it) {
                is Resource2.Success -> {
                    val result = it.data
                    Router.build(this, "/call/chat")
                        .withParcelable("extra_enter_call_info", EnterCallInfo(result.channel, result.matchedUid, JoinCallFrom.MATCH))
                        .withBoolean("extra_success_finish_activity", true)
                        .start()
                }

                is Resource2.Failure -> {
                    // A match failure reported by the view model also stops the countdown before
                    // showing the retry state.
                    countDownTimer.cancel()
                    showMatchFailedState()
                }

                else -> {}
            }
        }
        userTagsViewModel?.selectedLabelData?.observe(this) {
            // Only tags for the current user that are not empty start a new match, which resumes
            // matching after the edit-tags dialog saves them.
            if (it.first == ProfileManager.getMyUid() && it.second.isNotEmpty()) {
                startMatching()
            }
        }
    }

    override fun initParams() {
        super.initParams()
        Router.inject(this)
    }

    private fun startMatching() {
        // Each call adds a new observer to the returned LiveData, so retries and dialog
        // confirmations each start a separate request.
        callMatchViewModel.startMatching(paidMatch).observe(this) {
            when (it) {
                is Resource2.Success -> {
                    // Cancelling before starting restarts the countdown from the full timeout, so
                    // a retry never leaves two timers writing the subtitle.
                    countDownTimer.cancel()
                    countDownTimer.start()
                    showMatchingState()
                }
                is Resource2.Failure -> {
                    // A failed request stops any running countdown so its ticks cannot overwrite
                    // the failed-state text.
                    countDownTimer.cancel()
                    showMatchFailedState()
                    // Each error type opens its own recovery path; any other failure only shows
                    // the retry tip.
                    when (it.error) {
                        is CallMatchNoChanceToMatch,
                        is CallMatchNoFreeTimesError -> showSpendCoinToMatchDialog()
                        is CurrencyNotSufficientError -> WalletModule.showWalletNotSufficientDialog(this.supportFragmentManager, CommonThemeColor.WHITE, Currency.Coin, null)
                        is CallMatchMustSetTags -> showEditTagsDialog()
                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }

    private fun showSpendCoinToMatchDialog() {
        val commonDialog = CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(CallR.string.call_match_spend_coins_tip, callMatchViewModel.getFreeMatchTimes()))
            .setOnPositive {
                // Later attempts from this screen stay paid once the user accepts spending coins.
                paidMatch = true
                startMatching()
            }
            .setShowDefaultCancel(true)
            .build()
        commonDialog.show(this.supportFragmentManager, "SpendCoinToMatchDialog")
    }

    private fun showMatchingState() {
        binding.subtitleText.text = ResourceUtils.getString(R.string.common_time_s, callMatchViewModel.getMatchTimeoutSeconds())

        // The animation shows the opposite gender to the one being matched: male users see the
        // female animation, and all other values see the male one.
        val svgRes = if (callMatchViewModel.gender == Gender.MALE) {
            getIOssService().getObjectUrl("/big_img/call/matching_by_female.svga")
        } else {
            getIOssService().getObjectUrl("/big_img/call/matching_by_male.svga")
        }
        getSvgaParser().decodeFromURL(URL(svgRes), object : SVGAParser.ParseCompletion {
            override fun onError() {}

            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Parsing finishes asynchronously, so the result is dropped if the screen is
                // already closing.
                if (ActivityUtils.isFinishing(this@CallMatchActivity)) return
                binding.matchingAnim.visibility = View.VISIBLE
                val drawable = SVGADrawable(videoItem)
                binding.matchingAnim.setImageDrawable(drawable)
                binding.matchingAnim.startAnimation()
            }
        })

        binding.titleText.text = ResourceUtils.getString(CallR.string.call_matching)
        binding.matchFailedIc.visibility = View.GONE
        binding.matchFailedTip.visibility = View.GONE
    }

    private fun showMatchFailedState() {
        binding.matchFailedIc.setImageUrl(getIOssService().getObjectUrl("/big_img/call/call_match_failed_ic.png"))
        binding.titleText.text = ResourceUtils.getString(R.string.common_match_failed)
        binding.subtitleText.text = ResourceUtils.getString(R.string.common_match_not_find_friend)
        binding.matchingAnim.visibility = View.GONE
        binding.matchFailedIc.visibility = View.VISIBLE
        binding.matchFailedTip.visibility = View.VISIBLE
    }

    private fun showEditTagsDialog() {
        val dialog = Router.getFragment<BaseDialogFragment>("/edit_tags")
        if (dialog != null) {
            // The value 1 tells the edit-tags screen where it was opened from.
            val argBundle = Bundle().apply { putInt("extra_from", 1) }
            dialog.arguments = argBundle
            dialog.show(this.supportFragmentManager)
        }
    }

    // Shows the remaining match time in seconds
    class MatchCountDownTimer(private val activity: CallMatchActivity, millis: Long) : CountDownTimer(millis, 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division rounds down, so 29999 ms remaining shows as 29 seconds.
            activity.binding.subtitleText.text = ResourceUtils.getString(R.string.common_time_s, millisUntilFinished / 1000)
        }

        override fun onFinish() {}
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The system back path also cancels matching, like the back bar does.
        callMatchViewModel.cancelMatching()
    }

}
