/*
 * Reacts to server push notifications about account blocks, function blocks and replaced user
 * info, and exposes dialog helpers through BanHandler. init registers the three ProtocolNotify
 * listeners with the app's network service; until it runs, none of these pushes reach this class.
 * Each listener checks the pushed uid against AccountManager.uid and drops pushes meant for anyone
 * else. An account block logs the user out with the server's reason, while the other cases show a
 * CommonDialog on the current activity.
 */
package com.lanlatix.alrivio.account.ban

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.setting.data.FeedBackIssueType
import com.lanlatix.frame.util.formatDateTime as time
import com.lanlatix.frame.util.wrapBidi as name
import h6.FamilyService
import h6.MediaService
import h6.ReplaceUserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handle account/function/replace-user-info block notifications from backend.
 */
internal class BanManager : BanHandler {

    /**
     * Matched by its uri string; handle only runs for pushes whose uid equals the signed-in user's
     * uid.
     */
    private val accountBlockListener = object : ProtocolNotify<FamilyService> {
        override val uri: String = "BG_BLOCK_ACCOUNT_NOTIFY"

        override fun shouldHandle(data: FamilyService): Boolean {
            return data.uid == AccountManager.uid
        }

        override fun handle(data: FamilyService) {
            onAccountBlocked(data)
        }
    }

    private val functionBlockListener = object : ProtocolNotify<MediaService> {
        override val uri: String = "BG_BLOCK_FUNCTION_NOTIFY"

        override fun shouldHandle(data: MediaService): Boolean {
            return data.uid == AccountManager.uid
        }

        override fun handle(data: MediaService) {
            onFunctionBlocked(data)
        }
    }

    private val replaceUserInfoListener = object : ProtocolNotify<ReplaceUserInfo> {
        override val uri: String = "BG_REPLACE_USERINFO_NOTIFY"

        override fun shouldHandle(data: ReplaceUserInfo): Boolean {
            return data.uid == AccountManager.uid
        }

        override fun handle(data: ReplaceUserInfo) {
            onReplaceUserInfo(data)
        }
    }

    private fun onAccountBlocked(notification: FamilyService) {
        // The pushed reason is handed to logout as is.
        loginManager().logout(notification.reason)
    }


    private fun onFunctionBlocked(notification: MediaService) {
        showFunctionBlockDialog(notification.tip)
    }

    /**
     * The timestamp is scaled from seconds to milliseconds before formatting, so 1700000000
     * becomes 1700000000000, and a null time is treated as 0. The tip goes through the imported
     * name extension and the date through the imported time extension before both fill the
     * common_function_block string.
     */
    override fun notifyFunctionBlock(tip: String?, time: Long?) {
        showFunctionBlockDialog(
            ResourceUtils.getString(
                R.string.common_function_block,
                tip.name(), (time ?: 0L).times(1000).time()
            )
        )
    }

    /**
     * Switches to the main dispatcher before reading the top activity and its fragment manager; if
     * the top activity is missing or is not a FragmentActivity, nothing is shown. A null tip shows
     * an empty message, and the dialog has no default cancel button.
     */
    private fun showFunctionBlockDialog(tipStr: String?) {
        CoroutineScope(Dispatcher.main).launch {
            val topActivity = AppUtil.currentActivity
            if (topActivity is FragmentActivity) {
                CommonDialog.CommonDialogBuilder()
                    .setMessage(tipStr ?: "")
                    .setShowDefaultCancel(false)
                    .build()
                    .show(topActivity.supportFragmentManager)
            }
        }
    }

    /**
     * Follows the same display path as showFunctionBlockDialog, but the message is the push's
     * content, or empty when that is null.
     */
    private fun onReplaceUserInfo(notification: ReplaceUserInfo) {
        CoroutineScope(Dispatcher.main).launch {
            val topActivity = AppUtil.currentActivity
            if (topActivity is FragmentActivity) {
                CommonDialog.CommonDialogBuilder()
                    .setMessage(notification.content ?: "")
                    .setShowDefaultCancel(false)
                    .build()
                    .show(topActivity.supportFragmentManager)
            }
        }
    }

    /**
     * Falls back to the account_banned string when tipContent is null. Confirming opens the
     * /feedback route with the account appeal issue type, and a cancel button is shown as well.
     */
    override fun showBannerAccountTip(tipContent: String?) {
        CoroutineScope(Dispatcher.main).launch {
            val topActivity = AppUtil.currentActivity
            if (topActivity is FragmentActivity) {
                CommonDialog.CommonDialogBuilder()
                    .setMessage(tipContent ?: ResourceUtils.getString(com.lanlatix.alrivio.account.R.string.account_banned))
                    .setOnPositive {
                        Router.build(topActivity, "/feedback")
                            .extra(
                                "extra_feedback_type",
                                FeedBackIssueType.ACCOUNT_APPEAL.value
                            )
                            .start()
                    }
                    .setShowDefaultCancel(true)
                    .build()
                    .show(topActivity.supportFragmentManager)

            }
        }
    }

    override fun init() {
        App.instance.networkService.registerNotify(functionBlockListener)
        App.instance.networkService.registerNotify(accountBlockListener)
        App.instance.networkService.registerNotify(replaceUserInfoListener)
    }
}
