/*
 * Base activity that wraps its context with the language manager, runs a fixed chain of
 * overridable init hooks in onCreate, and turns a "sub_page" intent extra into a dialog fragment
 * both at creation and on each new intent. It owns a lazily built DialogQueue and two
 * LoadingDialog slots: a loading spinner that is reused, and a tip dialog that is replaced on
 * every request. Both dialogs are dismissed in onDestroy. Subclasses customise behaviour by
 * overriding the hooks, and shouldInit can cut the whole chain short.
 */
package com.lanlatix.frame.commonui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.apm.apmService
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dialogqueue.DialogQueue
import com.lanlatix.frame.commonui.dialogqueue.data.Priority
import com.lanlatix.frame.locale.language.languageManager
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.manager.deeplinkRouterManager
import com.lanlatix.frame.util.ActivityUtils
import dialog.LoadingDialog
import inject.StatusBarHelper
import common.LazyFactory

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {
    /**
     * Created on the first showLoadingDialog or ensureLoadingDialog call and kept afterwards,
     * since hiding only dismisses it.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Holds only the latest tip; each show call dismisses the old one and assigns a new instance.
     */
    var tipDialog: LoadingDialog? = null

    /**
     * Read through getDialogQueue, so the queue is constructed with this activity only when
     * something first asks for it.
     */
    private val dialogQueue: Lazy<DialogQueue> = LazyFactory.create {
        DialogQueue(this)
    }

    val enableDeeplink = true

    open fun handleDeeplink(intent: Intent?) {
        // Both this activity's switch and the global router manager must allow deeplinks, or the
        // intent is left alone.
        if (!isDeeplinkEnabled() || !deeplinkRouterManager.isDeeplinkEnabled()) {
            return
        }
        val subPage: String? = intent?.getStringExtra("sub_page")
        if (subPage.isNullOrEmpty()) {
            return
        }
        // The cast allows null, so an unknown sub_page is ignored; a route that resolves to a
        // non-dialog fragment is ignored too.
        val fragment = Router.getFragment(subPage) as? BaseDialogFragment
        if (fragment != null) {
            // subPage is non-null here, so the intent exists, and all of its extras, sub_page
            // included, become the fragment's arguments.
            fragment.arguments = intent?.extras
            fragment.show(supportFragmentManager)
        }
    }

    /**
     * The base value is always true, so only an override can turn deeplinks off for a screen.
     */
    open fun isDeeplinkEnabled(): Boolean {
        return enableDeeplink
    }

    fun getDialogQueue(): DialogQueue = dialogQueue.value

    /**
     * Delegates to the queue; the first call also creates it.
     */
    fun enqueueDialog(tag: String, priority: Priority, fragmentManager: FragmentManager, payload: Any?) {
        getDialogQueue().offer(tag, priority, fragmentManager, payload)
    }

    /**
     * Runs before super.onCreate, so it comes ahead of AppCompat setup and fragment restore.
     */
    open fun preCreate() {}

    /**
     * Returning false ends onCreate right after the APM callback: no status bar setup, no init
     * hooks and no deeplink handling.
     */
    open fun shouldInit(): Boolean = true

    open fun initParams() {}

    /**
     * Sets the screen's content; runs after [initParams] and before [initView].
     */
    open fun initContent() {}

    open fun initView() {}

    open fun initViews() {}

    open fun initComponents() {}

    open fun observeViewModel() {}

    open fun loadData() {}

    open fun initObservers() {}

    open fun initListeners() {}

    open fun initData() {}

    open fun onNewIntentReceived(intent: Intent?) {
        // do nothing
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping here makes this activity's resources follow the language manager; ResourceUtils
        // is told after the base context is attached.
        super.attachBaseContext(languageManager.wrapContext(newBase))
        ResourceUtils.onAttachBaseContext(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        preCreate()
        super.onCreate(savedInstanceState)
        apmService.onActivityCreated()
        if (!shouldInit()) {
            return
        }
        // 设置沉浸式状态栏
        StatusBarHelper.setup(this)
        // 初始化View相关
        initParams()
        initContent()
        initView()
        initViews()
        initComponents()
        initObservers()
        observeViewModel()
        initListeners()
        // initData and loadData come after observers and listeners are registered, so whatever
        // they trigger reaches handlers that are already in place.
        initData()
        loadData()
        // 处理启动的Deeplink
        handleDeeplink(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 销毁时候清空dialog
        dismissLoadingDialog()
        dismissTipDialog()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The subclass hook sees the new intent before deeplink routing runs on it.
        onNewIntentReceived(intent)
        // 处理deeplink
        handleDeeplink(intent)
    }

    fun showLoadingDialog() {
        ensureLoadingDialog()
        loadingDialog?.show()
    }

    fun ensureLoadingDialog() {
        if (loadingDialog == null) {
            // Built only when the slot is empty, so repeated show calls reuse one dialog.
            loadingDialog = LoadingDialog.Builder(this)
                .setType(1)
                .build()
        }
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    fun showLoading() = showLoadingDialog()

    fun hideLoading() = dismissLoadingDialog()

    /**
     * False when the loading dialog was never created.
     */
    fun isLoadingDialogShowing(): Boolean = loadingDialog?.isShowing == true

    fun dismissTipDialog() {
        tipDialog?.dismiss()
    }

    fun showTextTipDialog(tipWord: String, duration: Long = 1500L) {
        // The old tip is dismissed even when the new request is then dropped because the activity
        // is finishing.
        dismissTipDialog()

        // 若当前Activity正在析构，则无视请求
        if (ActivityUtils.isFinishingOrDestroyed(this)) {
            return
        }

        // With the default duration the tip is built with 1500 ms.
        tipDialog = LoadingDialog.Builder(this)
            .setType(0)
            .setText(tipWord)
            .setDuration(duration)
            .build()
        tipDialog?.show()
    }

    fun showResTipDialog(@DrawableRes iconRes: Int, @StringRes tipRes: Int, duration: Long = 1500L) {
        dismissTipDialog()

        // 若当前Activity正在析构，则无视请求
        if (ActivityUtils.isFinishingOrDestroyed(this)) {
            return
        }

        // Icon and text are resolved through ResourceUtils at call time, so they follow the
        // wrapped locale.
        tipDialog = LoadingDialog.Builder(this)
            .setType(5)
            .setIcon(ResourceUtils.getDrawable(iconRes))
            .setText(ResourceUtils.getString(tipRes))
            .setDuration(duration)
            .build()
        tipDialog?.show()
    }

    fun setStatusBarColor(@ColorRes color: Int) {
        window.statusBarColor = ResourceUtils.getColor(color)
    }

    fun setNavigationBarColor2(@ColorRes color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = ResourceUtils.getColor(color)
        }
    }
}
