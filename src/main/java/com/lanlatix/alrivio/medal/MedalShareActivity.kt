/*
 * Shows a medal share card built from route extras and lets the user save it to the photo album or
 * share it. initParams runs the router injector to fill the six public fields, and initViews then
 * copies them into the layout, so the fields must be filled before initViews reads them. Both
 * buttons hand the clShareContent view to the view model and observe a result pair whose first
 * element means success. Sharing passes the pair's second element to the share dialog as the image
 * URL and reports outcomes through shareListener. Saving first checks storage permission, requests
 * it if needed, and on denial offers a dialog that leads to app settings.
 */
package com.lanlatix.alrivio.medal

import android.Manifest
import android.content.Intent
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.permission.PermissionUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.ShareCallback as ShareListener
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.share.getShareManager as shareManager
import com.lanlatix.alrivio.medal.viewmodel.MedalViewModel
import com.lanlatix.alrivio.share.ShareChannelHelper
import com.lanlatix.alrivio.share.data.ShareLinkSource
import databinding.ActivityMedalShareBinding
import inject.StatusBarHelper
import toast.ToastUtil
import share.ShareDialogBuilder
import kotlin.LazyThreadSafetyMode

class MedalShareActivity : BaseActivity() {

    companion object

    /**
     * These nullable fields are written by the router binder from intent extras, and the views
     * receive them as they are.
     */
    var medalUrl: String? = null

    var medalName: String? = null

    var obtainDate: String? = null

    var ownerIcon: String? = null

    var ownerName: String? = null

    var ownerId: String? = null

    /**
     * The binding is inflated on first access. LazyThreadSafetyMode.NONE skips locking, so it must
     * only be touched from the main thread, which holds for every use here.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMedalShareBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<MedalViewModel>()

    override fun initViews() {
        StatusBarHelper.transparentStatusBar(this)
        setContentView(binding.root)
        // The status bar was made transparent, so content draws under it; the top bar is pushed
        // down by the status bar height to stay clear of it.
        binding.topBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = StatusBarHelper.getStatusBarHeight(this@MedalShareActivity)
        }
        binding.ivMedal.setImageUrl(medalUrl)
        binding.tvMedalName.text = medalName
        binding.tvObtainDate.text = obtainDate
        binding.ivAvatar.setImageUrl(ownerIcon)
        binding.tvOwnerName.text = ownerName
        binding.tvOwnerId.text = "ID:$ownerId"
        binding.btnSave.setOnClickListener {
            checkStoragePermissionAndSaveImg()
        }
        binding.btnShare.setOnClickListener {
            // The loading indicator stays up until the observed result arrives.
            showLoading()
            // On success, the second element of the result pair becomes the shared image URL. On
            // failure, only a retry toast is shown.
            viewModel.saveImgAndUpload(binding.clShareContent).observe(this) {
                hideLoading()
                if (it.first) {
                    ShareDialogBuilder()
                        .setImageUrl(it.second)
                        .setText(ResourceUtils.getString(R.string.medal_title))
                        .setShareCallback(shareListener)
                        .setDeeplink("exampleapp://home.example/main")
                        .setSource(ShareLinkSource.MedalShare.source)
                        .show()?.showDialog(this.supportFragmentManager)
                } else {
                    ToastUtil.showResId(R.string.toast_medal_share_fail_retry_again)
                }
            }
        }
    }

    override fun initParams() {
        super.initParams()
        // Fill the fields from the route extras
        Router.injector.inject(this)
    }

    private fun checkStoragePermissionAndSaveImg() {
        val storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // If the permission is already held, the image is saved at once. Otherwise it is
        // requested, and a denial leads to the settings dialog instead of a save.
        if (PermissionUtils.hasPermissions(this, storagePermission)) {
            doSaveImageToAlbum()
        } else {
            PermissionUtils.getPermissionRequester(this)
                .withPermission(storagePermission)
                .subscribe { granted ->
                    if (granted) {
                        doSaveImageToAlbum()
                    } else {
                        showPermissionNoGrantedDialog()
                    }
                }
        }
    }

    private fun doSaveImageToAlbum() {
        showLoading()
        viewModel.saveImageToAlbum(binding.clShareContent).observe(this) {
            hideLoading()
            if (it.first) {
                ToastUtil.showResId(R.string.toast_medal_share_page_save_img_success)
            } else {
                ToastUtil.showResId(R.string.toast_medal_share_fail_retry_again)
            }
        }
    }

    private fun showPermissionNoGrantedDialog() {
        val tag = "storage_permission_dialog"
        // 避免重复弹出
        supportFragmentManager.findFragmentByTag(tag)?.let {
            // Removing synchronously makes sure the old dialog is gone before a new one is shown
            // under the same tag. The state-loss variant lets this run even after state is saved.
            supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.toast_storage_permission_no_granted))
            .setOnPositive {
                // The positive button sends the user to the system settings for this app to grant
                // storage access by hand.
                PermissionUtils.openAppSettings(this)
            }
            .setDismissAfterClick(true)
            .setShowDefaultCancel(true)
            .build()
            .show(supportFragmentManager, tag)
    }

    /**
     * Every share outcome hides the loading indicator. Only success and one failure code also show
     * a toast.
     */
    private val shareListener = object : ShareListener {
        override fun onShareCanceled() {
            hideLoading()
        }

        override fun onShareSuccess(channel: ShareChannel) {
            // 关闭正在加载的显示
            hideLoading()
            //谢谢转发
            ToastUtil.show(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_thanks_share))
        }

        override fun onShareFailed(shareChannel: ShareChannel, resultCode: Int) {
            // 关闭正在加载的显示
            hideLoading()
            // Only result code 1 produces a message, naming the channel's app as not installed.
            // Any other code just hides loading.
            when (resultCode) {
                1 -> {
                    ToastUtil.show(
                        ResourceUtils.getString(
                            com.lanlatix.alrivio.R.string.common_no_install,
                            ShareChannelHelper.channelAppName(shareChannel)
                        )
                    )
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result goes to the share manager as well as the base class.
        shareManager().onActivityResult(requestCode, resultCode, data)
    }
}
