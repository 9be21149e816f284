/*
 * Runs a step-by-step report flow for one user, identified by reportUid, by swapping step
 * fragments into fl_content. loadData finishes the activity when the uid is still 0; otherwise it
 * asks profileViewModel for that user. A successful profile result is stored on reportViewModel
 * and opens the type step, while any other result shows the network error view. After that, true
 * values from the three reportViewModel loading flags open the reason, chat and photo steps.
 */
package com.lanlatix.alrivio.profile.report

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModelFactory
import com.lanlatix.alrivio.profile.viewmodel.ReportViewModel
import databinding.ActivityReportBinding
import kotlin.LazyThreadSafetyMode
import app.settings.Result2 as Resource
import inject.StatusBarHelper

class ReportActivity : BaseActivity() {

    // Filled in by ReportActivity_IBinder from the "extra_uid" intent extra.
    var reportUid: Long = 0

    /**
     * NONE skips locking, so the binding must only be touched from the main thread; the first
     * access inflates it.
     */
    private val binding: ActivityReportBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityReportBinding.inflate(layoutInflater)
    }

    private val reportViewModel by viewModels<ReportViewModel> { ProfileViewModelFactory() }
    private val profileViewModel by viewModels<ProfileViewModel> { ProfileViewModelFactory() }

    fun showReportChatFragment() {
        // Each show method follows one pattern: reuse the fragment found by tag, or create a new
        // one. Calling the method again while its step is showing replaces that fragment with the
        // same instance.
        val existsFragment: Fragment? =
            supportFragmentManager.findFragmentByTag("select_report_chat") as? SelectReportChatFragment
        // A tagged fragment that is detached makes the call do nothing, so no transaction is
        // committed.
        if (existsFragment != null && existsFragment.isDetached) return

        val targetFragment = existsFragment ?: SelectReportChatFragment.createInstance()
        // The step is added to the back stack, so back returns to the step that was shown before
        // it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, targetFragment, "select_report_chat")
            .addToBackStack("select_report_chat")
            .commit()
    }

    fun showReportPhotoFragment() {
        val existsFragment: Fragment? =
            supportFragmentManager.findFragmentByTag("select_report_photo") as? SelectReportPhotoFragment
        if (existsFragment != null && existsFragment.isDetached) return

        val targetFragment = existsFragment ?: SelectReportPhotoFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, targetFragment, "select_report_photo")
            .addToBackStack("select_report_photo")
            .commit()
    }

    fun showReportReasonFragment() {
        val existsFragment: Fragment? =
            supportFragmentManager.findFragmentByTag("select_report_reason") as? SelectReportReasonFragment
        if (existsFragment != null && existsFragment.isDetached) return
        val targetFragment = existsFragment ?: SelectReportReasonFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, targetFragment, "select_report_reason")
            .addToBackStack("select_report_reason")
            .commit()
    }

    fun showReportTypeFragment() {
        val existsFragment: Fragment? =
            supportFragmentManager.findFragmentByTag("select_report_type") as? SelectReportTypeFragment
        if (existsFragment != null && existsFragment.isDetached) return
        val targetFragment = existsFragment ?: SelectReportTypeFragment.newInstance()
        // This is the only step not added to the back stack, so it is the root screen: back from
        // here has nothing to pop.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, targetFragment, "select_report_type")
            .commit()
    }

    fun showNetError() {
        binding.viewError.setupContent(
            com.lanlatix.alrivio.R.drawable.commonui_net_error_ic,
            com.lanlatix.alrivio.R.string.common_net_error
        )
    }

    override fun initViews() {
        super.initViews()
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        // The title bar's back button uses the same back handling as the system back key.
        binding.titleBar.backCallback = {
            onBackPressed()
        }
    }

    override fun loadData() {
        super.loadData()
        // A uid of 0 means no uid was injected, so the activity closes instead of loading.
        if (reportUid != 0L) {
            profileViewModel.getUidUserInfo(reportUid, false, null, GetProfileScene.UNDEFINED)
        } else {
            finish()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each flag opens its step only when it turns true; false values are ignored.
        reportViewModel.submitLoading.observe(this) {
            if (it) showReportReasonFragment()
        }

        reportViewModel.evidenceLoading.observe(this) {
            if (it) showReportChatFragment()
        }

        reportViewModel.reportLoading.observe(this) {
            if (it) showReportPhotoFragment()
        }

        profileViewModel.getSelfUserInfo().observe(this) { resource ->
            if (resource is Resource.Success) {
                reportViewModel.userInfo = resource.data
                showReportTypeFragment()
            } else showNetError()
        }
    }

    override fun initParams() {
        super.initParams()
        // This must run before loadData reads reportUid, or the uid stays 0 and the activity
        // finishes.
        Router.inject(this)
    }
}
