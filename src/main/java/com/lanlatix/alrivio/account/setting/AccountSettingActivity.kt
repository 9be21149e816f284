/*
 * Shows an account settings list with two rows, one to change the phone number and one to change
 * the password. Either row first opens a dialog asking for the current password. The password is
 * checked through the login view model. On success the code routes to the matching screen and
 * passes the verified password along. The `verifying` flag is the only state shared across taps,
 * and it keeps a second check from starting while one is pending.
 */
package com.lanlatix.alrivio.account.setting

import android.os.Bundle
import androidx.activity.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.login.component.PasswordInputLayout
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import databinding.ActivityAccountSettingBinding
import errors.ErrorHandler
import toast.ToastUtil
import viewmodelfactory.LoginViewModelFactory
import app.settings.Result2 as Resource2
import inject.StatusBarHelper

class AccountSettingActivity : BaseActivity() {
    /**
     * Built on first access without locking, so that access must stay on one thread; the first
     * read shown is `setContentView` in `onCreate`.
     */
    private val binding: ActivityAccountSettingBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAccountSettingBinding.inflate(layoutInflater)
    }
    // Set while a password check is in flight so repeated taps don't start another one
    private var verifying = false
    /**
     * Scoped to this activity and created through `LoginViewModelFactory`, so each password check
     * reuses the same instance.
     */
    private val loginViewModel by viewModels<LoginViewModel> { LoginViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setup(this)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()
        // Both rows share this height, 48 dp converted to pixels for the current screen density.
        val h = ScreenUtil.dp2px(48f)
        val modifyPhoneViewItem = binding.groupListView.createItemView(
            null,
            ResourceUtils.getString(R.string.account_modify_phone_number), null,
            QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, h)
        val changePasswordViewItem = binding.groupListView.createItemView(
            null,
            ResourceUtils.getString(R.string.account_change_password), null,
            QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, h)

        // Rows appear in the order they are added, phone number first, and each click lambda maps
        // a row to its handler; default section titles and title spacing are turned off.
        QMUIGroupListView.newSection(this)
            .addItemView(modifyPhoneViewItem) { onModifyPhoneNumberClick() }
            .addItemView(changePasswordViewItem) { onChangePasswordClick() }
            .setUseDefaultTitleIfNone(false)
            .setUseTitleViewForSectionSpace(false)
            .addTo(binding.groupListView)
    }

    private fun onModifyPhoneNumberClick() {
        showVerifyPasswordDialog(NextAction.ModifyPhoneNumber)
    }

    private fun onChangePasswordClick() {
        showVerifyPasswordDialog(NextAction.ChangePassword)
    }

    /**
     * A new input field is built each time the dialog opens, so no earlier text carries over, and
     * `nextAction` is captured for use once the check succeeds.
     */
    private fun showVerifyPasswordDialog(nextAction: NextAction) {
        val passwordInputLayout = PasswordInputLayout(this)
        passwordInputLayout.applyStyles()
        val dialog = CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.account_password))
            .setCustomMessageView2(passwordInputLayout)
            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
            .setOnPositive {
                // The length check runs before the in-flight guard, so invalid input only shows a
                // tip and never sets `verifying`.
                if (!passwordInputLayout.isPasswordLengthValid()) {
                    ToastUtil.show(R.string.account_password_input_number_tip)
                    return@setOnPositive
                }
                if (verifying) {
                    return@setOnPositive
                }
                verifying = true
                val password = passwordInputLayout.password
                // Observed against this activity's lifecycle; the flag is cleared on every emitted
                // result before branching, including results that match neither `Success` nor
                // `Failure`.
                loginViewModel.checkPhonePassword(password).observe(this) { result ->
                    verifying = false
                    when(result) {
                        is Resource2.Success -> {
                            when(nextAction) {
                                NextAction.ModifyPhoneNumber -> {
                                    // The entered password is forwarded because the target screens
                                    // take the old password as an extra. It is the value captured
                                    // when the check was started, so it is the one that was
                                    // verified.
                                    Router.injector.build(this, "/account/phone/bind")
                                        .withBoolean("key_is_change_phone", true)
                                        .withString("key_old_password", password)
                                        .start()
                                }
                                NextAction.ChangePassword -> {
                                    Router.injector.build(this, "/account/phone/change_password")
                                        .withString("key_old_password", password)
                                        .start()
                                }
                            }
                        }
                        is Resource2.Failure -> {
                            // Failures are passed whole to `ErrorHandler`, which decides what the
                            // user sees.
                            ErrorHandler.show(this, result)
                        }
                        else -> { }
                    }
                }
            }
            .setShowDefaultCancel(false)
            .setCanceledOnTouchOutside(true)
            .build()
        // Shown through the fragment manager, so the dialog is managed as a fragment of this
        // activity.
        dialog.show(supportFragmentManager)
    }

    /**
     * Chooses which route the positive button leads to once the password check succeeds.
     */
    enum class NextAction {
        ModifyPhoneNumber,
        ChangePassword
    }
}
