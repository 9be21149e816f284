/*
 * Hosts the home screen and routes incoming intents. On creation and on each new intent,
 * dispatchIntent sends an account that is not logged in or not registered to the login or register
 * page and closes this activity. Otherwise it shows the HomeFragment and forwards any dispatch
 * path other than the main one through Router, recording that in routedFromDispatch, which
 * isPendingDispatch reports negated. Each resume checks for updates, records launch statistics
 * and, for a logged-in account, runs the post-login reporting and cleanup calls.
 */
package com.lanlatix.alrivio

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.push.manager.pushService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.attribution.AttributionModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.share.ShareModule
import com.lanlatix.alrivio.push.NotificationUtil
import com.lanlatix.alrivio.stat.StatTracker
import com.lanlatix.alrivio.stat.manager.getServeReportManager as serveReportManager
import com.lanlatix.alrivio.storage.AppPref
import com.lanlatix.alrivio.ui.home.HomeFragment
import com.lanlatix.alrivio.update.updateManager
import immersive.ImmersiveUtil

class MainActivity : BaseActivity() {

    companion object {}

    enum class DispatchFrom {
        ON_CREATE, ON_NEW_INTENT
    }

    var routedFromDispatch = false

    private fun ensureHomeFragment() {
        showHomeFragment()
    }

    fun dispatchIntent(intent: Intent?, from: DispatchFrom) {
        // Read before the login checks; a null intent yields null here, and the later null check
        // still lets the home fragment show first.
        val target: String? = intent?.getStringExtra("key_dispatch_path")
        // Login is checked before registration; either redirect hands the original intent to the
        // new route and then finishes this activity so it is not left underneath.
        if (needsLogin()) {
            Router
                .build(this, "/login")
                .withIntent(intent)
                .start()
            finish()
            return
        }

        if (needsRegister()) {
            Router
                .build(this, "/register")
                .withIntent(intent)
                .start()
            finish()
            return
        }

        ensureHomeFragment()

        // The notification permission request runs only on the creation path, not for every new
        // intent.
        if (from == DispatchFrom.ON_CREATE) {
            // 处理推送消息提示
            NotificationUtil.requestPostNotificationPermission(this)
        }

        intent ?: return

        // Paths under the full /main path are skipped because this activity already shows that
        // page; any other non-empty path is opened on top of it.
        if (!target.isNullOrEmpty() && !target.startsWith(RouterManager.buildFullPath("/main"))) {
            routedFromDispatch = true
            Router
                .build(this, target)
                .withIntent(intent)
                .start()
        }
    }

    fun showHomeFragment() {
        val tag = "HomeFragment"
        // Reuses a fragment already registered under this tag instead of always creating a new
        // one.
        val fragment = supportFragmentManager.findFragmentByTag(tag) as? HomeFragment

        // An existing but detached fragment ends the call early, skipping both the transaction and
        // the home tracking.
        if (fragment != null && fragment.isDetached) {
            return
        }

        // commit only schedules the transaction, so the fragment is attached after this method
        // returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, fragment ?: HomeFragment.create(), tag)
            .commit()

        StatTracker.trackEnterHome()
    }

    fun needsLogin(): Boolean = !AccountModule.isLoggedIn()
    /**
     * True while AppPref reports the account not registered yet, which sends dispatch to the
     * register page.
     */
    fun needsRegister(): Boolean = !AppPref.isRegistered()

    /**
     * Runs on every resume, so the update check and the reporting in onPageShown repeat each time
     * the page returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        updateManager.checkUpdate(this)
        onPageShown()
    }

    fun isPendingDispatch(): Boolean = !routedFromDispatch

    override fun onNewIntentReceived(intent: Intent?) {
        super.onNewIntentReceived(intent)
        dispatchIntent(intent, DispatchFrom.ON_NEW_INTENT)
    }

    /**
     * The logged-in block below runs again on each resume of a logged-in session, not only right
     * after login.
     */
    private fun onPageShown() {
        StatTracker.trackLaunch(false)
        // 上报活跃数据
        serveReportManager.reportFirebaseAppInstanceId()

        // 登录后处理
        if (AccountModule.isLoggedIn()) {
            AttributionModule.release()
            AbstractEventReporter.setUserId(ProfileModule.getLoginUid())
            ShareModule.hideShareDialog()
            pushService.getPushTokenAndReport()
            serveReportManager.getNeedReportOrdersAndReport()
        }

    }

    /**
     * Window setup comes before setContentView, and dispatch comes last so the fl_content
     * container exists when showHomeFragment replaces into it.
     */
    override fun initView() {
        super.initView()

        window.setBackgroundDrawable(ColorDrawable(ResourceUtil.getColor(R.color.white)))
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        ImmersiveUtil.setImmersive(this)

        setContentView(R.layout.activity_main)

        dispatchIntent(intent, DispatchFrom.ON_CREATE)
    }

    /**
     * Finishes and returns false when this activity is not the task root; true means it is the
     * root and nothing was finished.
     */
    fun checkTaskRootOnBack(): Boolean {
        if (!isTaskRoot) {
            finish()
            return false
        }
        return true
    }
}
