/*
 * Runs the password step of a phone login: it shows the phone number already chosen, reads a
 * password and submits it through LoginViewModel. Taps on the login button are collected in
 * lifecycleScope and checked in submitLogin, which then shows a loading indicator. The indicator
 * stays up until loginResultLiveData emits; a success finishes the login and a failure shows a
 * toast. The phone and countryCode fields are shared by the display, the submission, the jump to
 * the reset-password verify-code screen and every analytics event. The password component is
 * created in initComponents and must exist before the first login tap.
 */
package com.lanlatix.alrivio.account.login.phone

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import binding.PhoneLoginBinding
import com.lanlatix.frame.ext.clicks
import com.lanlatix.frame.ext.throttleFirst
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.PhoneNumberFormatter
import com.lanlatix.alrivio.account.login.BaseLoginActivity
import com.lanlatix.alrivio.account.login.component.LoginTitleComp
import com.lanlatix.alrivio.account.login.component.PasswordInputComp
import com.lanlatix.alrivio.account.login.data.GetVerifyCodeReason
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import viewmodelfactory.LoginViewModelFactory
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource
import app.log2.Logger2 as Logger
import inject.StatusBarHelper
import ui.toast.showToast as toast
import viewutil.hide
import viewutil.show

class PhoneLoginActivity : BaseLoginActivity() {

    /**
     * Inflated on first access with no locking; initViews reaches it first through setContentView,
     * and later uses get the same instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { PhoneLoginBinding.inflate(layoutInflater) }

    /**
     * Assigned in initComponents; submitLogin reads it, so a login tap before that assignment
     * would throw.
     */
    private lateinit var passwordInputComp: PasswordInputComp

    /**
     * When null or empty, submitLogin and updatePhoneDisplay log and return early; it is also
     * passed to the verify-code screen and to each analytics event.
     */
    var phone: String? = null

    var countryCode: String? = null

    /**
     * Only an explicit true shows the forget-password link; null and false both hide it.
     */
    var forgetPasswordVisible: Boolean? = null

    private val loginViewModel: LoginViewModel by viewModels { LoginViewModelFactory() }

    override fun initViews() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)

        lifecycleScope.launch {
            // Taps pass through throttleFirst(1000L) before submitLogin runs, and the event below
            // is reported even when submitLogin returned early.
            binding.loginButton.clicks().throttleFirst(1000L).collect {
                submitLogin()

                // 埋点
                val event = AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK)
                event.typeParam.setValue(AccountLoginStatEvent.Type.PHONE)
                event.btnParam.setValue(AccountLoginStatEvent.Btn.LOG_IN)
                event.phoneParam.setValue(phone)
                event.countryCodeParam.setValue(countryCode)
                event.sourceParam.setValue(getLoginSource())
                event.report()
            }
        }

        if (forgetPasswordVisible == true) {
            binding.forgetPassword.show()
            binding.forgetPassword.setOnClickListener {
                navigateToVerifyCode()

                val event = AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK)
                event.typeParam.setValue(AccountLoginStatEvent.Type.PHONE)
                event.btnParam.setValue(AccountLoginStatEvent.Btn.FORGET_PASSWORD)
                event.phoneParam.setValue(phone)
                event.countryCodeParam.setValue(countryCode)
                event.sourceParam.setValue(getLoginSource())
                event.report()
            }
        } else {
            binding.forgetPassword.hide()
        }

        updatePhoneDisplay()
    }

    override fun observeViewModel() {
        // Hides the indicator that submitLogin showed, whatever the outcome; a success passes the
        // data to finishLogin as a phone login.
        loginViewModel.loginResultLiveData.observe(this) { result ->
            hideLoading()
            when (result) {
                is Resource.Success -> finishLogin(result.data, ThirdType.PHONE, AccountLoginStatEvent.Source.LOGIN)
                is Resource.Failure -> result.toast()
            }
        }
    }

    override fun initComponents() {
        LoginTitleComp(this, binding.loginTitle).attach()
        val comp = PasswordInputComp(this, binding.layoutPasswordInput, binding.loginButton)
        comp.attach()
        passwordInputComp = comp
    }

    private fun navigateToVerifyCode() {
        // Both extras may be null here, since no check runs before navigating.
        Router.build(this, "/account/phone/verify_code")
            .withString("key_country_code", countryCode)
            .withString("key_phone", phone)
            .withSerializable("key_get_verify_code_reason", GetVerifyCodeReason.RESET_PASSWORD)
            .start()
    }

    private fun submitLogin() {
        val phone = phone
        // The checks run in the order phone, country code, password; the first failure returns
        // before showLoading, so no indicator is left showing.
        if (phone.isNullOrEmpty()) {
            Logger.d("tag_account_login_phone", "phone login, login, phone is null")
            return
        }

        val countryCode = countryCode
        if (countryCode.isNullOrEmpty()) {
            Logger.d("tag_account_login_phone", "phone login, login, country code is null")
            return
        }

        val password = passwordInputComp.getPassword()
        if (!passwordInputComp.isValidPassword(password)) {
            Logger.d("tag_account_login_phone", "phone login, login, password invalid")
            return
        }

        showLoading()
        // The full number is built from phone and countryCode, and countryCode is also sent
        // separately; the reply arrives in observeViewModel.
        loginViewModel.phonePasswordLogin(PhoneNumberFormatter.getFullPhoneNumber(phone, countryCode), password, countryCode)
    }

    private fun updatePhoneDisplay() {
        val phone = phone
        if (phone.isNullOrEmpty()) {
            Logger.d("tag_account_login_phone", "phone login, show phone, phone is null")
            return
        }

        val countryCode = countryCode
        if (countryCode.isNullOrEmpty()) {
            Logger.d("tag_account_login_phone", "phone login, show phone, country code is null")
            return
        }

        // On a null or empty result, phoneText keeps its existing content and the raw values are
        // logged.
        val formatPhone = PhoneNumberFormatter.formatPhoneNumber(phone, countryCode)
        if (formatPhone.isNullOrEmpty()) {
            Logger.d(
                "tag_account_login_phone",
                "phone login, show phone, format phone is null, phone:${this.phone}, countryCode:${this.countryCode}"
            )
            return
        }

        binding.phoneText.text = formatPhone
    }

    override fun initParams() {
        super.initParams()
        // super.initParams finishes before this activity is handed to Router.inject.
        Router.inject(this)
    }
}
