/*
 * Supplies the share service: it forwards the IShareService members it does not override to the
 * object from ShareModule.createService(), and it serves as a coroutine scope on a background
 * dispatcher. Share dialogs are built with ShareDialogBuilder and shown on the current or given
 * activity's fragment manager. Device checks ask the security service and VisionService, then send
 * a ShareUserType through a lazily created ShareHttpService. That HTTP service and the suspend
 * check are internal so that the rebate invite closure can call them.
 */
package com.lanlatix.alrivio.share

import android.net.Uri
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import app.channel2.ChannelHelper
import com.lanlatix.alrivio.module.share.IShareService
import com.lanlatix.alrivio.module.share.ShareModule
import com.lanlatix.alrivio.share.data.ShareLinkSource
import com.lanlatix.alrivio.share.data.ShareUserType
import com.lanlatix.alrivio.share.ui.ShareUiUtil
import com.lanlatix.alrivio.share.viewmodel.ShareViewModel
import com.lanlatix.alrivio.share.viewmodel.ShareViewModelFactory
import h5.H5UrlConfig
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.log2.Logger2 as Logger
import sharehttp.ShareHttpService
import track.ShareTrackEvent
import share.ShareDialogBuilder
import vision.VisionService

class ShareServiceImpl : IShareService by ShareModule.createService(), CoroutineScope {
    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope or later launches, and
     * every launch in this class runs here because coroutineContext returns this scope's context.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.backgroundDispatcher())

    /**
     * Created once, on first use, by the app's network service; Kotlin's default lazy initialises
     * under synchronisation.
     */
    internal val shareHttpService: ShareHttpService by lazy {
        App.instance.networkService.createService(ShareHttpService::class.java)
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * ViewModelProvider returns the instance already stored for this owner and uses the factory
     * only when none exists.
     */
    override fun obtainShareViewModel(owner: ViewModelStoreOwner): share.ShareViewModel =
        ViewModelProvider(owner, ShareViewModelFactory()).get(ShareViewModel::class.java)

    override fun getChannelType(channel: ShareChannel): Int = ShareUiUtil.getChannelType(channel)

    override fun getChannelName(channel: ShareChannel): String = ShareUiUtil.getChannelName(channel)

    /**
     * The contract's name for the device type's report, which the main screen makes for a logged-in account.
     */
    override fun hideShareDialog() = reportUserType()

    /**
     * Fire-and-forget: it returns at once and all work runs in a background coroutine.
     */
    fun reportUserType() {
        launch {
            val start = SystemClock.elapsedRealtime()
            var isRunningInEmulator = false
            var isRunningInVirtualApk = false
            var inorganic = false
            // The flags start false, so a check that throws keeps the earlier results. For
            // example, if isVirtualApk throws, the emulator result stands, and neither the track
            // event nor the vision check runs.
            try {
                isRunningInEmulator = App.instance.securityService.isEmulator()
                isRunningInVirtualApk = App.instance.securityService.isVirtualApk()

                val uid = AccountManager.getUid()
                val appChannel = ChannelHelper.getChannelName()
                // This tracking event is sent on every successful pass, before the vision check
                // and whatever its outcome.
                val event = ShareTrackEvent()
                event.uid.setValue(uid)
                event.appChannel.setValue(appChannel)
                event.reportAsync()

                inorganic = VisionService.check()
            } catch (e: Exception) {
                Logger.d("tag_share", "checkIsInvalidDevice, exception:$e")
            }
            if (isRunningInEmulator || isRunningInVirtualApk || inorganic) {
                Logger.d("tag_share", "reportUserType, isRunningInEmulator:$isRunningInEmulator, isRunningInVirtualApk:$isRunningInVirtualApk, inorganic:$inorganic")
                // Emulator or virtual apk takes precedence: emulator plus inorganic gives
                // EmulatorOrVirtual, and inorganic alone gives AD.
                val userType = if (isRunningInEmulator || isRunningInVirtualApk) ShareUserType.EmulatorOrVirtual else ShareUserType.AD
                // A failed report is only logged and is not retried.
                try {
                    shareHttpService.reportType(userType.type)
                } catch (e: Exception) {
                    Logger.d("tag_share", "reportUserType, exception:$e")
                }
            }
        }
    }

    fun showShareDialog(title: String?, content: String?, url: String?, source: String?, subContent: String?) {
        // Does nothing when there is no current activity or it is not a FragmentActivity.
        val activity = AppUtil.currentActivity() as? FragmentActivity ?: return
        // show() may return null, and the ?. call then skips showDialog.
        ShareDialogBuilder()
            .setTitle(title)
            .setText(content)
            .setSuffixText(subContent)
            .setLink(url)
            .setSource(source)
            .show()?.showDialog(activity.supportFragmentManager)
    }

    override fun shareInvitation(activity: FragmentActivity, invitationCode: String) {
        // Builds the full-screen web deep link with the invite page URL and the code as encoded
        // query parameters, for example invitation_code=AB12.
        val inviteCodeUrl = Uri.parse(Router.getDeepLink("/web/full_screen")).buildUpon()
            .appendQueryParameter("extra_url", H5UrlConfig.getInviteRebateUrl())
            .appendQueryParameter("invitation_code", invitationCode)
            .toString()
        ShareDialogBuilder()
            .setTitle(ShareUiUtil.getShareTitle())
            .setText(ResourceUtils.getString(R.string.share_user_rebate_invite))
            .setSuffixText(ResourceUtils.getString(R.string.share_invite_code, invitationCode))
            .setLink(inviteCodeUrl)
            .setSource(ShareLinkSource.UserInvite.source)
            .show()?.showDialog(activity.supportFragmentManager)
    }

    // Reports the user type and returns true when the device is an emulator, runs in a virtual apk or is inorganic.
    internal suspend fun checkIsInvalidDevice(): Boolean {
        // The catch also wraps reportType, so a failed report returns false even for a flagged
        // device.
        try {
            val start = SystemClock.elapsedRealtime()
            val isRunningInEmulator = App.instance.securityService.isEmulator()
            val isRunningInVirtualApk = App.instance.securityService.isVirtualApk()
            val isInorganic = VisionService.check()
            // Logs how long the three checks took together.
            Logger.i("tag_share", "checkIsInvalidDevice cost:${SystemClock.elapsedRealtime() - start}")
            if (isRunningInEmulator || isRunningInVirtualApk || isInorganic) {
                Logger.d("tag_share", "checkInvalidDevice, isRunningInEmulator:$isRunningInEmulator, isRunningInVirtualApk:$isRunningInVirtualApk, inorganic:$isInorganic")
                val userType = if (isRunningInEmulator || isRunningInVirtualApk) ShareUserType.EmulatorOrVirtual else ShareUserType.AD
                shareHttpService.reportType(userType.type)
                // True is returned only after reportType completes without throwing.
                return true
            }
        } catch (e: Exception) {
            Logger.d("tag_share", "checkInvalidDevice, exception:$e")
        }
        return false
    }

    /**
     * Returns this object, so callers reach the overridden members rather than the delegate.
     */
    override val service: IShareService
        get() = this
}
