/*
 * Screen for changing the phone-login password. oldPassword comes from the companion binder, which
 * reads it from the intent. Two input listeners keep the confirm button enabled only while both
 * new-password fields pass their length check. A click checks the old password and the match,
 * fetches the bound phone number, then sends the update. On success it shows a toast and schedules
 * a return to settings; onDestroy cancels that pending return.
 */
package com.lanlatix.alrivio.account.login.password

import android.content.Intent
import android.text.Editable
import androidx.activity.viewModels
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.postUiDelayed
import com.lanlatix.frame.util.removeUiCallbacks
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import common.LazyFactory
import app.settings.Result2 as Resource2
import databinding.ActivityChangePasswordBinding
import viewmodelfactory.LoginViewModelFactory
import inject.StatusBarHelper
import input.InputListener
import kotlin.LazyThreadSafetyMode
import app.log2.Logger2 as Logger
import notice.ActivityToast
import toast.ToastUtil

class ChangePasswordActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityChangePasswordBinding.inflate(layoutInflater) }

    private val loginViewModel: LoginViewModel by viewModels { LoginViewModelFactory() }

    /**
     * A null or empty value makes changePassword stop with only a log entry, giving the user no
     * feedback.
     */
    var oldPassword: String? = null

    override fun initView() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        binding.newPasswordInput.inputListener = object : InputListener(){
            override fun onInputChanged(s: Editable) {
                // Both listeners evaluate the same two-field condition, so editing either field
                // reflects the state of both.
                binding.btnConfirm.isEnabled = binding.newPasswordInput.isPasswordLengthValid() && binding.confirmPasswordInput.isPasswordLengthValid()
            }
        }

        binding.confirmPasswordInput.inputListener = object : InputListener(){
            override fun onInputChanged(s: Editable) {
                binding.btnConfirm.isEnabled = binding.newPasswordInput.isPasswordLengthValid() && binding.confirmPasswordInput.isPasswordLengthValid()
            }
        }

        binding.btnConfirm.setOnClickListener {
            changePassword()
        }
    }

    override fun initData() {
        super.initData()
        Router.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a navigation still pending from a recent success, so settings is not opened after
        // this screen is gone.
        removeUiCallbacks(goSettingRunnable)
    }

    private fun changePassword() {
        // A local copy lets the compiler smart-cast to a non-null String after the check, which a
        // mutable property would not allow.
        val oldPassword = this.oldPassword
        if (oldPassword.isNullOrEmpty()) {
            Logger.d("tag_account_login_phone_change_password",
                "change password, oldPassword is null")
            return
        }
        val password = binding.newPasswordInput.password
        val confirmPassword = binding.confirmPasswordInput.password

        // The mismatch check runs before showLoading, so no spinner or request happens for a
        // simple typo.
        if (password != confirmPassword) {
            ToastUtil.show(R.string.account_phone_password_confirm_password_no_valid)
            Logger.d("tag_account_login_phone_change_password",
                "change password, confirm password not equal new password")
            return
        }

        showLoading()
        val bindPhoneNumber = loginViewModel.getBindPhoneNumber()
        bindPhoneNumber.observe(this) {
            when (it) {
                is Resource2.Success -> {
                    val phoneNumber = it.data
                    // The update runs only after the phone-number lookup succeeds and uses that
                    // number.
                    val data = loginViewModel.updatePhoneLoginPassword(oldPassword, password, phoneNumber)
                    data.observe(this) { r ->
                        hideLoading()
                        when (r) {
                            is Resource2.Success -> {
                                ActivityToast.showText(this, R.string.account_password_change_success)
                                // Navigation to settings starts 1500 ms later, unless onDestroy
                                // removes it first.
                                postUiDelayed(goSettingRunnable, 1500)
                            }
                            is Resource2.Failure -> {
                                ActivityToast.showError(this, r)
                            }
                        }
                    }
                }
                is Resource2.Failure -> {
                    hideLoading()
                    ToastUtil.showError(it)
                }
            }
        }
    }

    // Returns to the settings screen after a successful change.
    private val goSettingRunnable by LazyFactory.create {
        // CLEAR_TOP with SINGLE_TOP reuses an existing settings instance and finishes the
        // activities above it, including this one.
        Runnable {
            Router
                .build(this, "/setting")
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .start()
        }
    }

}
