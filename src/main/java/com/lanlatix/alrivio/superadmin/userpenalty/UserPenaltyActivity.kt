/*
 * Runs a super-admin screen that collects a target user id, one punishment reason, one or more
 * punishment operations and at least one evidence image or video, then submits a penalty. The view
 * model fills the operation list and the reason grid. The reason grid reports taps back through
 * the PunishmentReasonListener methods, and the choice is stored in punishmentReason. Tapping
 * Complete validates the input, then chains a profile lookup, an anchor-status lookup, a
 * confirmation dialog and finally the penalty request. remainingPenaltyCount is filled by
 * Router.inject, picks the dialog text and is lowered after each successful penalty.
 */
package com.lanlatix.alrivio.superadmin.userpenalty

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.frame.aab.util.getResString
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.upload.UploadCallback
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.dp2px
import com.lanlatix.frame.videoselect.VideoSelectLifecycleObserver
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.superadmin.constant.SuperAdminPunishAnchorError
import com.lanlatix.alrivio.superadmin.constant.SuperAdminPunishHighLevelUserError
import com.lanlatix.alrivio.superadmin.constant.SuperAdminPunishOverLimitError
import com.lanlatix.alrivio.superadmin.data.PunishmentOperationType
import com.lanlatix.alrivio.superadmin.data.PunishmentReasonType
import com.lanlatix.alrivio.superadmin.userpenalty.dialog.PenalizeUserConfirmDialog
import com.lanlatix.alrivio.superadmin.viewmodel.SuperAdminViewModel
import app.settings.Result2 as Resource2
import common.createLazy
import databinding.SuperAdminUserPenaltyActivityBinding
import app.decor.GridSpacingItemDecoration
import kotlin.LazyThreadSafetyMode
import listener.PenalizeConfirmListener
import listener.PunishmentReasonListener
import model.PunishmentOperationItem
import model.PunishmentReasonItem
import player.playVideo
import preview.previewImages
import statusbar.initStatusBar
import ui.toast.showFailure as showFailToast
import ui.toast.showToast
import viewbinder.PunishmentOperationViewBinder
import viewbinder.PunishmentReasonViewBinder

class UserPenaltyActivity : BaseActivity(), PunishmentReasonListener {
    /**
     * Read only when choosing the confirmation message; a value of zero or below changes that
     * message but does not stop the dialog or the request.
     */
    var remainingPenaltyCount = 0

    /**
     * NONE is enough because the binding is only touched from activity callbacks on the main
     * thread; the first access happens in onAfterCreate through setContentView.
     */
    private val binding: SuperAdminUserPenaltyActivityBinding by lazy(
        LazyThreadSafetyMode.NONE,
        UserPenaltyActivitySpecialInlinedViewBindingClosure(this)
    )

    private val punishmentOperationsAdapter: MultiTypeAdapter by createLazy(
        UserPenaltyActivityPunishmentOperationsAdapterClosure2
    )

    private val punishmentReasonsAdapter: MultiTypeAdapter by createLazy(
        UserPenaltyActivityPunishmentReasonsAdapterClosure2
    )

    private val superAdminViewModel: SuperAdminViewModel by ViewModelLazy(
        SuperAdminViewModel::class,
        UserPenaltyActivitySpecialInlinedViewModelsDefaultClosure2(this),
        UserPenaltyActivitySpecialInlinedViewModelsDefaultClosure(this),
        UserPenaltyActivitySpecialInlinedViewModelsDefaultClosure3(null, this)
    )

    private val profileViewModel by createLazy { ProfileManager.getProfileViewModel(this) }

    private val anchorViewModel by createLazy { AnchorModule.getAnchorViewModel(this) }

    /**
     * UN_KNOWN means no reason has been picked yet, and onCompleteClick refuses to continue while
     * it holds.
     */
    private var punishmentReason = PunishmentReasonType.UN_KNOWN

    /**
     * Keeps the LiveData of the latest user lookup only so its observers can be removed before the
     * next lookup starts; the star type is enough because nothing is read from it here.
     */
    private var userInfoLiveData: LiveData<*>? = null

    /**
     * Same role as userInfoLiveData for the anchor-status lookup, so a reply to an earlier tap
     * cannot open a dialog.
     */
    private var anchorLiveData: LiveData<*>? = null

    /**
     * Built with activityResultRegistry; it is attached to the lifecycle in loadData, and its
     * selectImage is called from the upload widget's add button.
     */
    private val selectImageObserver: SelectImageLifecycleObserver by lazy {
        UserPenaltyActivitySelectImageObserverClosure2x1(this, activityResultRegistry)
    }

    private val selectVideoObserver: VideoSelectLifecycleObserver by createLazy {
        UserPenaltyActivitySelectVideoObserverClosure2x1(this, activityResultRegistry)
    }

    override fun getSelectedReason(): PunishmentReasonType = punishmentReason

    override fun onAfterCreate() {
        super.onAfterCreate()
        initStatusBar(this)
        setContentView(binding.root)

        binding.rvPunishmentOperations.apply {
            setHasFixedSize(true)
            adapter = punishmentOperationsAdapter
            // Vertical scrolling is turned off in the layout manager, so this list never scrolls
            // on its own.
            layoutManager = object : LinearLayoutManager(this@UserPenaltyActivity, RecyclerView.VERTICAL,
                false) {
                override fun canScrollVertically() = false
            }
        }
        // The binder is registered before any items arrive; items are only set later, in loadData.
        punishmentOperationsAdapter.register(PunishmentOperationItem::class.java, PunishmentOperationViewBinder())

        binding.rvPunishmentReasons.apply {
            setHasFixedSize(true)
            adapter = punishmentReasonsAdapter
            // Two-column reason grid; scrolling is turned off as for the operation list.
            layoutManager = object : GridLayoutManager(this@UserPenaltyActivity, 2) {
                override fun canScrollVertically() = false
            }
        }
        punishmentReasonsAdapter.register(PunishmentReasonItem::class.java, PunishmentReasonViewBinder(this))
        // The span count passed here matches the grid's two columns, with 8dp converted to pixels
        // for both spacings.
        binding.rvPunishmentReasons.addItemDecoration(
            GridSpacingItemDecoration(2, dp2px(8f),
                dp2px(8f), false)
        )

        binding.btnComplete.setOnClickListener {
            onCompleteClick()
        }

        binding.uploadPictures.setCallback(object : UploadCallback {
            override fun onAddClick() {
                selectImageObserver.selectImage(config = null)
            }

            override fun onItemClick(uriList: ArrayList<String>, pathList: ArrayList<String>,
                position: Int) {
                previewImages(this@UserPenaltyActivity, uriList, position)
            }
        })

        binding.uploadVideos.setCallback(object : UploadCallback {
            override fun onAddClick() {
                selectVideoObserver.selectVideo()
            }

            override fun onItemClick(uriList: ArrayList<String>, pathList: ArrayList<String>,
                position: Int) {
                // The position comes from the tapped item, so it indexes the same uriList the
                // widget passed in.
                val videoUri = Uri.parse(uriList[position])
                playVideo(videoUri)
            }
        })
    }

    /**
     * Both selectors are added as lifecycle observers here, before the user can tap an add button.
     * Each emission from the view model replaces the whole item list and redraws everything.
     */
    override fun loadData() {
        super.loadData()
        lifecycle.addObserver(selectImageObserver)
        lifecycle.addObserver(selectVideoObserver)

        superAdminViewModel.getPunishmentOperations().observe(this) {
            punishmentOperationsAdapter.items = it
            punishmentOperationsAdapter.notifyDataSetChanged()
        }

        superAdminViewModel.getPunishmentReasons().observe(this) {
            punishmentReasonsAdapter.items = it
            punishmentReasonsAdapter.notifyDataSetChanged()
        }
    }

    override fun initParams() {
        super.initParams()
        // Fills remainingPenaltyCount from the intent before the screen is built.
        Router.inject(this)
    }

    /**
     * Redraws the whole grid rather than one item, so every reason item is rebound after the
     * stored choice changes.
     */
    override fun onReasonSelected(reasonType: PunishmentReasonType) {
        punishmentReason = reasonType
        punishmentReasonsAdapter.notifyDataSetChanged()
    }

    private fun getAnchorStatus(userInfo: UserInfo, punishmentOperations: List<PunishmentOperationType>,
                                reason: PunishmentReasonType, evidencePictures: List<String>,
                                evidenceVideos: List<String>) {
        // Runs only after the user lookup succeeds, because the dialog needs both UserInfo and
        // anchor status. Each call drops the observer of the previous lookup, so only the latest
        // tap on Complete can show a dialog.
        val anchorData = anchorViewModel?.isAnchor(userInfo.uid)
        anchorLiveData?.removeObservers(this)
        anchorLiveData = anchorData
        // A Success value supplies the anchor flag for the dialog, and a Failure only shows a
        // toast. Any other state is ignored, and nothing happens at all when anchorViewModel is
        // null.
        anchorData?.observe(this) {
            when (it) {
                is Resource2.Success -> {
                    val isAnchor = it.data
                    showPenalizeConfirmDialog(userInfo, isAnchor, punishmentOperations, reason,
                        evidencePictures, evidenceVideos)
                }

                is Resource2.Failure -> {
                    it.showFailToast()
                }
                else -> {}
            }
        }
    }

    /**
     * Checks run in order: an empty id, then no reason, then no selected operation, then no
     * evidence, then a non-numeric id. The first one that fails shows a toast and stops. Example:
     * "abc" with a reason, one operation and one picture passes the first four checks and is
     * stopped at toLongOrNull.
     */
    private fun onCompleteClick() {
        val userId = binding.etUserId.text.toString().trim()
        if (userId.isEmpty()) {
            showToast(com.lanlatix.alrivio.superadmin.R.string.super_admin_user_penalty_must_user_id)
            return
        }

        if (punishmentReason == PunishmentReasonType.UN_KNOWN) {
            showToast(com.lanlatix.alrivio.superadmin.R.string.super_admin_user_penalty_must_punishment_reason)
            return
        }

        // The as? cast drops any adapter item that is not a PunishmentOperationItem, so only
        // ticked operation entries turn into operation types.
        val punishmentOperations = punishmentOperationsAdapter.items.mapNotNull {
            it as? PunishmentOperationItem
        }.filter {
            it.isSelected
        }.map {
            it.operationType
        }
        if (punishmentOperations.isEmpty()) {
            showToast(com.lanlatix.alrivio.superadmin.R.string.super_admin_user_penalty_must_punishment_operation)
            return
        }

        // Items whose url is null are skipped, so they do not count toward the evidence check
        // below.
        val picViews = binding.uploadPictures.getItems()
        val evidencePictures = picViews.mapNotNull {
            it.url
        }

        val videoViews = binding.uploadVideos.getItems()
        val evidenceVideos = videoViews.mapNotNull {
            it.url
        }

        if (evidencePictures.isEmpty() && evidenceVideos.isEmpty()) {
            showToast(com.lanlatix.alrivio.superadmin.R.string.super_admin_user_penalty_must_evidence)
            return
        }

        // Non-numeric or out-of-range input gets the same prompt as an empty id.
        val uid = userId.toLongOrNull()
        if (uid == null) {
            showToast(com.lanlatix.alrivio.superadmin.R.string.super_admin_user_penalty_must_user_id)
            return
        }
        // Both earlier observers are removed before the new lookup is observed, so only the result
        // for this tap can go on to the anchor check.
        val userInfoData = profileViewModel?.getUserInfo(uid)
        userInfoLiveData?.removeObservers(this)
        anchorLiveData?.removeObservers(this)
        userInfoLiveData = userInfoData
        userInfoData?.observe(this) {
            when (it) {
                is Resource2.Success -> {
                    // The reason is read when the lookup succeeds, while the operations and
                    // evidence were captured at tap time. A reason changed while the lookup is
                    // running is the one that gets sent.
                    val reason = punishmentReason
                    val userInfo = it.data
                    getAnchorStatus(userInfo, punishmentOperations, reason, evidencePictures, evidenceVideos)
                }

                is Resource2.Failure -> {
                    it.showFailToast()
                }
                else -> {}
            }
        }
    }

    // 根据用户VIP等级和主播身份显示弹窗
    private fun showPenalizeConfirmDialog(userInfo: UserInfo, isAnchor: Boolean,
                                          punishmentOperations: List<PunishmentOperationType>,
                                          reason: PunishmentReasonType,
                                          evidencePictures: List<String>, evidenceVideos: List<String>) {
        // The first matching branch wins: no remaining count, then anchor, then level 3 or above,
        // then a normal user. Example: an anchor at level 5 with a count of 2 gets the anchor tip,
        // and a count of 0 gets the no-remaining tip whatever the user is.
        val message = when {
            remainingPenaltyCount <= 0 -> {
                getResString(com.lanlatix.alrivio.superadmin.R.string.super_admin_user_penalty_no_remain_penalty_count_tip)
            }
            isAnchor -> {
                getResString(com.lanlatix.alrivio.superadmin.R.string.super_admin_user_penalty_anchor_tip)
            }
            userInfo.level >= 3 -> {
                getResString(com.lanlatix.alrivio.superadmin.R.string.super_admin_user_penalty_level_ge_3_user_tip)
            }
            else -> {
                getResString(com.lanlatix.alrivio.superadmin.R.string.super_admin_user_penalty_normal_user_tip)
            }
        }
        // The listener captures the values passed in, so confirming sends exactly what led to this
        // dialog.
        val dialog = PenalizeUserConfirmDialog(object : PenalizeConfirmListener {
            override fun onConfirm() {
                penalizeUser(userInfo.uid, punishmentOperations, reason, evidencePictures, evidenceVideos)
            }
        })
        // The dialog reads its text and user from these two argument keys; putParcelable needs
        // UserInfo to be Parcelable.
        dialog.arguments = Bundle().apply {
            putString("extra_message", message)
            putParcelable("extra_user_info", userInfo)
        }
        dialog.show(supportFragmentManager)
    }

    private fun penalizeUser(userId: Long, punishmentOperations: List<PunishmentOperationType>,
                             reason: PunishmentReasonType, evidencePictures: List<String>,
                             evidenceVideos: List<String>) {
        // Every tap on confirm starts a new observation that is never removed. The loading
        // indicator is hidden on the first emission of any state, not only on success or failure.
        showLoading()
        superAdminViewModel.penalizeUser(userId, punishmentOperations, reason, evidencePictures, evidenceVideos)
            .observe(this) {
            hideLoading()
            when (it) {
                is Resource2.Success -> {
                    // The count is only lowered on this device after the server reports success,
                    // and closing the success dialog finishes the activity.
                    --remainingPenaltyCount
                    CommonDialog.CommonDialogBuilder()
                        .setMessage(getResString(com.lanlatix.alrivio.superadmin.R.string.super_admin_user_penalty_normal_user_success_tip))
                        .setOnPositive3 { finish() }
                        .build()
                        .show(supportFragmentManager, "PenalizeUserSuccessDialog")
                }
                is Resource2.Failure -> {
                    // These three error types get the same kind of closing dialog as success, with
                    // their own message, and the activity finishes when it is dismissed. Any other
                    // error only shows a toast and leaves the screen open for another try.
                    when (it.error) {
                        is SuperAdminPunishAnchorError,
                        is SuperAdminPunishHighLevelUserError,
                        is SuperAdminPunishOverLimitError -> {
                            CommonDialog.CommonDialogBuilder()
                                .setMessage(getResString(com.lanlatix.alrivio.superadmin.R.string.super_admin_user_penalty_anchor_or_level_ge_3_user_success_tip))
                                .setOnPositive3 { finish() }
                                .build()
                                .show(supportFragmentManager, "PenalizeUserSuccessDialog")
                        }
                        else -> {
                            it.showFailToast()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    companion object
}
