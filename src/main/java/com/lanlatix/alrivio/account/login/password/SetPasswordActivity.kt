/*
 * Shows a screen where the user sets a password for a phone number, then either completes a phone
 * login or binds the phone to the current account. initParams fills the public fields from the
 * launch intent, and initView chooses the button label from source. A button click runs
 * submitPassword, which checks the phone, the country code and the password. It then calls
 * bindPhone when source is BIND_PHONE, and setPassword otherwise. A bind success schedules
 * goSettingRunnable, which onDestroy cancels; a set-password success hands loginResult to
 * finishLogin.
 */
package com.lanlatix.alrivio.account.login.password

import android.content.Intent
import androidx.activity.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.PhoneNumberFormatter
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.alrivio.R as CommonUIR
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.login.BaseLoginActivity
import com.lanlatix.alrivio.account.login.component.LoginTitleComp
import com.lanlatix.alrivio.account.login.component.PasswordInputComp
import com.lanlatix.alrivio.account.login.data.LoginResult
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import app.settings.Result2 as Resource
import databinding.ActivitySetPasswordBinding
import viewmodelfactory.LoginViewModelFactory
import inject.StatusBarHelper
import app.log2.Logger2 as Logger
import toast.ToastUtil

/**
 * 设置密码页面，登录场景下为手机号设置密码后完成登录；
 * 绑定场景是用于 当前帐号 绑定手机时，直接设置新密码；
 *
 */
class SetPasswordActivity : BaseLoginActivity() {
    /**
     * Public so the intent binder can assign it; stays null until initParams runs.
     */
    var countryCode: String? = null

    var phone: String? = null

    /**
     * Only read when setPassword succeeds; if it is null, a success does nothing further.
     */
    var loginResult: LoginResult? = null

    /**
     * BIND_PHONE selects the bind flow and the confirm label; any other value, including null,
     * takes the login flow.
     */
    var source: AccountLoginStatEvent.Source? = null

    /**
     * Only used by the bind flow, where null is sent as an empty string.
     */
    var verifyCode: String? = null

    private lateinit var passwordInputComp: PasswordInputComp

    /**
     * Created on first access, which is from initViews or initView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySetPasswordBinding.inflate(layoutInflater)
    }

    private val loginViewModel: LoginViewModel by viewModels { LoginViewModelFactory() }

    private fun bindPhone(phone: String, countryCode: String, verifyCode: String?, password: String) {
        showLoading()
        // The country code and the local phone number are joined into one full number. Observing
        // with this activity ties delivery of results to its lifecycle.
        loginViewModel.bindPhone(PhoneNumberFormatter.getFullPhoneNumber(phone, countryCode), verifyCode.orEmpty(), password, "").observe(this) { resource ->
            hideLoading()
            // hideLoading runs for every emitted state; states other than success and failure are
            // ignored.
            when (resource) {
                is Resource.Success -> {
                    ToastUtil.showSuccess(R.string.account_password_set_success)
                    // The 1500 ms delay keeps the success toast visible before the jump to
                    // settings.
                    postDelayed(goSettingRunnable, 1500L)
                }
                is Resource.Failure -> {
                    ToastUtil.showErrorToast(this, resource)
                }
                else -> {}
            }
        }
    }

    private fun setPassword(phone: String, countryCode: String, password: String) {
        showLoading()
        loginViewModel.setPhonePassword(PhoneNumberFormatter.getFullPhoneNumber(phone, countryCode), password).observe(this) { resource ->
            hideLoading()
            if (resource is Resource.Success) {
                // If no source was passed in, the current login source from getLoginSource is
                // used.
                loginResult?.let { finishLogin(it, ThirdType.PHONE, source ?: getLoginSource()) }
            } else if (resource is Resource.Failure) {
                ToastUtil.showError(resource)
            }
        }
    }

    private fun submitPassword() {
        val phoneNumber = phone
        val country = countryCode
        // Local copies let the nullable fields smart-cast; each failed check logs and returns
        // without user feedback.
        if (phoneNumber.isNullOrEmpty()) {
            Logger.d("tag_account_login_phone", "set password, phone is null")
            return
        }
        if (country.isNullOrEmpty()) {
            Logger.d("tag_account_login_phone", "set password, country code is null")
            return
        }
        val pwd = passwordInputComp.getPassword()
        if (!passwordInputComp.isValidPassword(pwd)) {
            Logger.d("tag_account_login_phone", "set password, password invalid")
            return
        }
        // The same source test as in initView, so the request matches the button label.
        if (source == AccountLoginStatEvent.Source.BIND_PHONE) {
            bindPhone(phoneNumber, country, verifyCode, pwd)
        } else {
            setPassword(phoneNumber, country, pwd)
        }

        // Reported only when all checks passed and a request was started; the source comes from
        // getLoginSource, not from the passed source.
        AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            typeParam.setValue(AccountLoginStatEvent.Type.PHONE)
            btnParam.setValue(AccountLoginStatEvent.Btn.SET_PASSWORD)
            phoneParam.setValue(phone)
            countryCodeParam.setValue(countryCode)
            sourceParam.setValue(getLoginSource())
        }.report()
    }

    override fun initViews() {
        LoginTitleComp(this, binding.loginTitle).attach()
        passwordInputComp = PasswordInputComp(this, binding.layoutPasswordInput, binding.submitButton).also { it.attach() }
    }

    override fun initView() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)

        if (source == AccountLoginStatEvent.Source.BIND_PHONE) {
            binding.submitButton.text = ResourceUtils.getString(CommonUIR.string.commonui_confirm)
        } else {
            binding.submitButton.text = ResourceUtils.getString(R.string.account_next)
        }
        binding.submitButton.setOnClickListener {
            submitPassword()
        }
    }

    /** 绑定手机并设置密码成功后，延迟跳转到设置页面 **/
    private val goSettingRunnable = Runnable { Router.build(this, "/setting").flags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP).start() }

    override fun initParams() {
        super.initParams()
        // Fills the fields from the intent extras; initView reads source, so this must happen
        // first.
        Router.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending jump to settings so it cannot fire after the activity is destroyed.
        removeCallbacks(goSettingRunnable)
    }
}
