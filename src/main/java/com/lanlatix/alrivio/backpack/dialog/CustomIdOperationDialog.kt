/*
 * Dialog fragment that takes a custom ID for a backpack item and then either uses the item with it
 * or sends the item. The caller sets opType, packageInfo and the optional recipient fields before
 * the view is built, because initViews reads them once to pick which inputs are visible. Text
 * watchers recompute the confirm button state after each edit, and the confirm tap dispatches on
 * opType. Sending goes one of two ways: with a preset recipient it batch-sends through the
 * backpack view model; otherwise it looks up the typed user ID and opens a routed confirmation
 * dialog before dismissing itself.
 */
package com.lanlatix.alrivio.backpack.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.backpack.PackageItemOpType
import com.lanlatix.alrivio.backpack.UserPackageInfo
import com.lanlatix.alrivio.backpack.databinding.DialogCustomIdOperationBinding
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModel
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModelFactory
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import inject.InputMethodUtils
import java.lang.reflect.Proxy
import app.settings.Result2 as Resource
import toast.ToastUtil
import viewutil.hide
import viewutil.show

/**
 * The layout id is handed to the base class, which inflates it; binding below binds to that
 * inflated view.
 */
class CustomIdOperationDialog : BaseDialogFragment(com.lanlatix.alrivio.backpack.R.layout.dialog_custom_id_operation) {
    override val fgTag: String
        get() = "CustomIdOperationDialog"

    /**
     * Set when a user lookup starts and cleared when its result arrives, so extra confirm taps
     * during a pending lookup return early instead of starting another request.
     */
    private var isRequestUserInfo = false

    // 道具操作类型
    var opType: Int? = null

    /**
     * The item being used or sent; every confirm path returns silently while this is null.
     */
    var packageInfo: UserPackageInfo? = null

    // 群发数量
    var giveToCount: Int? = 0

    // 群发时赠送的用户
    var giveToUserInfo: UserInfo? = null

    // 是否已指定赠送用户
    private val showGiveToUser: Boolean get() = giveToUserInfo != null

    /**
     * Forwarded unchanged to the batch-send request.
     */
    var roomId: Long? = null

    private val binding by viewBinding(DialogCustomIdOperationBinding::bind)
    private val profileViewModel by lazy { ProfileManager.obtainProfileViewModel(requireActivity()) }

    private val backpackViewModel by activityViewModels<BackpackViewModel> { BackpackViewModelFactory() }

    private fun onConfirmClick() {
        // A null opType, or one that does not map to a known type, makes the tap a no-op; types
        // other than Use and Send also do nothing.
        when (PackageItemOpType.fromType(opType ?: return) ?: return) {
            PackageItemOpType.Use -> usePackageByCustomId()
            PackageItemOpType.Send -> sendPackage()
            else -> {}
        }
    }

    private fun usePackageByCustomId() {
        val packageInfo = packageInfo ?: return
        InputMethodUtils.hideKeyboard(binding.etUseCustomId)
        val customId = binding.etUseCustomId.text.toString()
        // Leading zeros are rejected with a tip: "0123" shows the toast and sends nothing, while
        // "123" goes to the request. An empty field never reaches here because the confirm button
        // stays disabled.
        if (customId.startsWith("0")) {
            ToastUtil.showRes(R.string.store_id_start_with_0_tip)
        } else {
            // The result is toasted and the dialog dismissed whether the call succeeded or failed;
            // observing on the view lifecycle stops callbacks once the view is gone.
            backpackViewModel.usePackageCustomId(packageInfo, customId).observe(viewLifecycleOwner) {
                ToastUtil.showResult(it)
                dismiss()
            }
        }
    }

    private fun sendPackage() {
        val packageInfo = packageInfo ?: return
        val customId = binding.etSendCustomId.text.toString()
        if (customId.startsWith("0")) {
            ToastUtil.showRes(R.string.store_id_start_with_0_tip)
            return
        }
        // A preset recipient selects group sending; otherwise the recipient comes from the typed
        // other-user ID.
        if (showGiveToUser) {
            sendGroupPackage(packageInfo, customId)
        } else {
            sendOnePackage(packageInfo, customId)
        }
    }

    // 赠送单个用户
    private fun sendOnePackage(packageInfo: UserPackageInfo, customId: String) {
        // The other-user ID must parse as a Long; input such as "abc" returns here with no
        // message.
        val giveToUserSid = binding.etOtherId.text.toString().toLongOrNull() ?: return
        if (isRequestUserInfo) {
            return
        }
        isRequestUserInfo = true
        InputMethodUtils.hideKeyboard(binding.etSendCustomId)
        // The lookup accepts a good ID or a short ID, and the busy flag is cleared on each result
        // before branching.
        profileViewModel?.getUserInfoByGoodOrShortId(giveToUserSid)?.observe(viewLifecycleOwner) { res ->
            isRequestUserInfo = false
            when (res) {
                is Resource.Success -> {
                    // The confirmation dialog is resolved by route path and receives the item, the
                    // parsed ID, the resolved user and the custom ID under these argument keys.
                    val confirmDialog = Router.injector.getFragment<BaseDialogFragment>("/send_package_item_confirm_dialog")?.also {
                        val args = bundleOf(
                            "extra_package_info" to packageInfo,
                            "extra_give_to_sid" to giveToUserSid,
                            "extra_give_to_user_info" to res.data,
                            "extra_custom_id" to customId
                        )
                        it.arguments = args
                    }
                    // The confirmation dialog is shown, and this one dismissed, only while
                    // attached to an activity.
                    activity?.let {
                        confirmDialog?.show(it.supportFragmentManager)
                        dismiss()
                    }
                }
                is Resource.Failure -> ToastUtil.showFailure(res)
                else -> {}
            }
        }
    }

    // 群发
    private fun sendGroupPackage(packageInfo: UserPackageInfo, customId: String) {
        // Group sending needs the preset user's uid and wraps it as the single receiver.
        val giveToUserId = giveToUserInfo?.uid ?: return
        backpackViewModel.batchSendMyPackage(
            userId = ProfileManager.getMyUid(),
            packageInfo = packageInfo,
            count = giveToCount ?: 0,
            receivers = listOf(giveToUserId),
            goodId = customId.toLongOrNull(),
            roomId = roomId
        ).observe(viewLifecycleOwner) {
            ToastUtil.showResult(it)
            dismiss()
        }
    }

    private fun showKeyboard() {
        // The 200 ms delay gives the window time to appear before the keyboard is requested for
        // the mode's main field.
        when (PackageItemOpType.fromType(opType ?: return) ?: return) {
            PackageItemOpType.Use -> InputMethodUtils.showKeyboardDelayed(binding.etUseCustomId, 200)
            PackageItemOpType.Send -> InputMethodUtils.showKeyboardDelayed(binding.etOtherId, 200)
            else -> {}
        }
    }

    fun updateConfirmBtnStatus() {
        // Use needs a non-empty use field. Send needs both fields without a preset recipient, or
        // only the custom ID with one. An unknown type leaves the button as it was.
        val confirmBtnEnable = when (PackageItemOpType.fromType(opType ?: return) ?: return) {
            PackageItemOpType.Use -> {
                binding.etUseCustomId.text.toString().isNotEmpty()
            }
            PackageItemOpType.Send -> {
                if (!showGiveToUser) {
                    binding.etOtherId.text.toString().isNotEmpty() && binding.etSendCustomId.text.toString().isNotEmpty()
                } else {
                    binding.etSendCustomId.text.toString().isNotEmpty()
                }
            }
            else -> return
        }
        binding.btnConfirm.isEnabled = confirmBtnEnable
    }

    /**
     * A null user leaves the recipient card unchanged.
     */
    private fun updateGiveToUserInfo(userInfo: UserInfo?) {
        userInfo ?: return
        binding.ivGiveToAvatar.setImageUrl(userInfo.url)
        binding.tvGiveToName.text = userInfo.name
        binding.tvGiveToShortId.text = ResourceUtils.getString(R.string.common_short_id, userInfo.shortId)
    }

    override fun initViews() {
        super.initViews()
        // With a null or unknown opType the method returns here, so no text watchers or button
        // handlers get attached.
        when (PackageItemOpType.fromType(opType ?: return) ?: return) {
            PackageItemOpType.Use -> {
                binding.etUseCustomId.visibility = View.VISIBLE
                binding.etSendCustomId.visibility = View.GONE
                binding.etOtherId.visibility = View.GONE
                binding.clGiveToUser.hide()
            }
            PackageItemOpType.Send -> {
                binding.etUseCustomId.visibility = View.GONE
                binding.etSendCustomId.visibility = View.VISIBLE
                if (showGiveToUser) {
                    binding.clGiveToUser.show()
                    updateGiveToUserInfo(giveToUserInfo)
                    binding.etOtherId.hide()
                } else {
                    binding.clGiveToUser.hide()
                    binding.etOtherId.show()
                }
            }
            else -> {}
        }
        // Every field re-evaluates the confirm button state after each edit.
        binding.etUseCustomId.addTextChangedListener(ConfirmStatusTextWatcher(this))
        binding.etSendCustomId.addTextChangedListener(ConfirmStatusTextWatcher2(this))
        binding.etOtherId.addTextChangedListener(ConfirmButtonTextWatcher(this))
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            onConfirmClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, before initViews and the confirm handlers use injected
        // members.
        Router.injector.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is requested on every resume, including when the user returns to the
        // dialog.
        showKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keyboard is hidden when the dialog's view is destroyed, so it does not stay open
        // after dismissal.
        viewLifecycleOwner.lifecycle.addObserver(object: LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                InputMethodUtils.hideKeyboard(binding.etOtherId)
            }
        })
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width is fixed at 303 dp converted to pixels and the height wraps the content; the
        // transparent background lets the layout's own shape show through.
        window.setLayout(ScreenUtil.dpToPx(303f), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        // The content behind the centered dialog is dimmed to 0.7.
        params.dimAmount = 0.7f
        window.attributes = params
    }

    /**
     * Every TextWatcher callback except afterTextChanged goes to the proxy, whose handler does
     * nothing.
     */
    class ConfirmStatusTextWatcher(private val dialog: CustomIdOperationDialog) : TextWatcher by createMockTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            dialog.updateConfirmBtnStatus()
        }
    }

    /**
     * Behaves the same as ConfirmStatusTextWatcher; it is attached to the send custom ID field.
     */
    class ConfirmStatusTextWatcher2(private val dialog: CustomIdOperationDialog) : TextWatcher by createMockTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            dialog.updateConfirmBtnStatus()
        }
    }
}

// TextWatcher 的空实现，未重写的回调什么都不做
private fun createMockTextWatcher(): TextWatcher =
    Proxy.newProxyInstance(TextWatcher::class.java.classLoader, arrayOf(TextWatcher::class.java)) { _, _, _ -> } as TextWatcher
