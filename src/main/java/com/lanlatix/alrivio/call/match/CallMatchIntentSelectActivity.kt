/*
 * Lets the user choose a gender and start a call match, then hands off to the matching route.
 * initViews builds the layout, wires the click handlers and loads a remote SVGA animation, while
 * initData restores the gender held by CallMatchViewModel and requests the remaining free match
 * count. The chosen gender is kept in a local field and is written back to the view model only
 * when a match starts. observeViewModel reacts to the free-count LiveData by turning paid matching
 * off and showing a tip dialog.
 */
package com.lanlatix.alrivio.call.match

import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.frame.oss.getIOssService
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.call.match.viewmodel.CallMatchViewModel
import com.lanlatix.alrivio.call.viewmodel.CallViewModelFactory
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.Gender
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import databinding.CallMatchIntentSelectBinding
import inject.StatusBarHelper
import java.net.URL

class CallMatchIntentSelectActivity : BaseActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be read on the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CallMatchIntentSelectBinding.inflate(layoutInflater)
    }

    private val viewModel: CallMatchViewModel by viewModels {
        CallViewModelFactory()
    }

    /**
     * Assigned by initData or by a select method; startMatch throws
     * UninitializedPropertyAccessException if it runs before either.
     */
    private lateinit var gender: Gender

    /**
     * Sets the field and both icons together, so only one option appears selected.
     */
    private fun selectFemale() {
        gender = Gender.FEMALE
        binding.selectLayout.ivFemale.setImageResource(R.drawable.match_female_selected_ic)
        binding.selectLayout.ivMale.setImageResource(R.drawable.match_male_normal_ic)
    }

    private fun selectMale() {
        gender = Gender.MALE
        binding.selectLayout.ivFemale.setImageResource(R.drawable.match_female_normal_ic)
        binding.selectLayout.ivMale.setImageResource(R.drawable.match_male_selected_ic)
    }

    private fun showNewUserFreeTipDialog() {
        CommonDialog.CommonDialogBuilder()
            .setHeaderIconUrl(getIOssService().getObjectUrl("/big_img/call/call_get_reward_header_ic.png"))
            .setMessage(ResourceUtils.getString(com.lanlatix.alrivio.call.R.string.call_match_new_user_tip))
            .setOnPositive {  }
            .build()
            .show(supportFragmentManager, "NewUserFreeTipDialog")
    }

    private fun showSpendCoinToMatchDialog() {
        // The message is formatted with the free match count, and only the positive button starts
        // a paid match.
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(com.lanlatix.alrivio.call.R.string.call_match_spend_coins_tip,  viewModel.getFreeMatchTimes()))
            .setOnPositive { startMatch(true) }
            .setShowDefaultCancel(true)
            .build()
            .show(supportFragmentManager, "SpendCoinToMatchDialog")
    }

    /**
     * The gender is stored before routing, and finish removes this page from the back stack.
     */
    private fun startMatch(paid: Boolean){
        viewModel.updateGender(gender)
        Router.build(this, "/call/match/matching")
            .withBoolean("extra_paid_match", paid)
            .start()
        finish() // finish current page
    }

    override fun initViews() {
        StatusBarHelper.setup(this)
        setStatusBarColor(R.color.black)
        setContentView(binding.root)
        // keep the top area below the status bar
        (binding.topLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = StatusBarHelper.getStatusBarHeight(this@CallMatchIntentSelectActivity)
        }

        binding.bg.setImageUrl(getIOssService().getObjectUrl("/big_img/call/call_match_bg.jpg"))

        binding.topBar.backCallback = { finish() }

        binding.selectLayout.btnClose.setOnClickListener { onBackClick() }
        binding.selectLayout.ivFemale.setOnClickListener { onFemaleClick() }
        binding.selectLayout.ivMale.setOnClickListener { onMaleClick() }
        binding.selectLayout.btnMatch.setOnClickListener { onMatchClick() }

        parser.decodeFromURL(
            URL(getIOssService().getObjectUrl("/big_img/call/prepare_match.svga")),
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Decoding finishes asynchronously and may end after the activity is gone, so
                    // views are not touched then.
                    if (ActivityUtils.isDestroyed(this@CallMatchIntentSelectActivity)){
                        return
                    }
                    // The view is made visible only after a successful decode; onError leaves it
                    // unchanged.
                    binding.svgaPrepare.visibility = View.VISIBLE
                    val drawable = SVGADrawable(videoItem)
                    binding.svgaPrepare.setImageDrawable(drawable)
                    binding.svgaPrepare.startAnimation()
                }

                override fun onError() {
                }
            }
        )
    }

    override fun initData() {
        gender = viewModel.gender
        // Any gender other than FEMALE, not only MALE, falls through to the male selection.
        if (gender == Gender.FEMALE) {
            selectFemale()
        } else {
            selectMale()
        }
        viewModel.requestRemainFreeMatchTimes()
    }

    private fun onBackClick() {
        finish()
    }

    private fun onFemaleClick() {
        selectFemale()
    }

    private fun onMaleClick() {
        selectMale()
    }

    private fun onMatchClick() {
        // With a match limit of 0 and 3 free times the coin dialog appears; with a limit of 2, or
        // with 0 free times, an unpaid match starts at once.
        if (viewModel.getMatchLimit() <= 0 && viewModel.getFreeMatchTimes() > 0) {
            showSpendCoinToMatchDialog()
            return
        }
        startMatch(false)
    }

    override fun observeViewModel() {
        viewModel.remainingFreeTimesLiveData.observe(this){
             val currentUser = ProfileManager.getMyUserInfo()
             // All five checks must pass, so a null user or a count of 0 never shows the tip; paid
             // matching is switched off before the dialog, whose positive action does nothing
             // further.
             if (currentUser != null && it > 0 && viewModel.isPaidMatchingEnabled() && currentUser.whitelistForNewTag  && currentUser.showNewTag)  {
                 viewModel.setPaidMatching(false)
                 showNewUserFreeTipDialog()
             }
        }
    }
}
