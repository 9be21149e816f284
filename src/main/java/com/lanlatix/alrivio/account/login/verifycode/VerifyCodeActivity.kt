/*
 * Screen where a phone number gets an SMS code and the user types it into a pin field, with the
 * reason field choosing what a complete code does. A bind reason checks the code and goes on to
 * set a password, a change-bind reason rebinds using oldPassword, and any other reason calls
 * phoneVerifyCodeRegister. The result of that last call arrives through registerResultLiveData.
 * Sending a code disables the send button and starts the SMS retriever. On success it starts
 * ResendCountDownTimer, which calls back here to update the button text and finally re-enable it.
 * Page-open and last-send timestamps are kept so their elapsed durations can be reported with the
 * register call.
 */
package com.lanlatix.alrivio.account.login.verifycode

import android.content.Intent
import android.os.SystemClock
import androidx.activity.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.pinedittext.PinField
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.PhoneNumberFormatter
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.login.BaseLoginActivity
import com.lanlatix.alrivio.account.login.component.LoginTitleComp
import com.lanlatix.alrivio.account.login.data.GetVerifyCodeReason
import com.lanlatix.alrivio.account.login.data.LoginResult
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import common.LazyFactory
import app.settings.Result2 as Resource2
import databinding.ActivityVerifyCodeBinding
import viewmodelfactory.LoginViewModelFactory
import inject.InputMethodUtils
import inject.StatusBarHelper
import kotlin.LazyThreadSafetyMode
import app.log2.Logger2 as Logger
import ui.toast.showFailure as toastFailure
import ui.toast.showToast as toastMessage
import toast.ToastUtil
import viewutil.ViewVisibilityUtils

/**
 * Get verify code and login page
 */
class VerifyCodeActivity : BaseLoginActivity() {

    /**
     * Inflated on first access, and NONE skips locking, so it may only be touched from one thread,
     * which here is the UI callbacks.
     */
    private val binding: ActivityVerifyCodeBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVerifyCodeBinding.inflate(layoutInflater)
    }

    private val loginViewModel by viewModels<LoginViewModel> { LoginViewModelFactory() }

    /**
     * phone, countryCode, reason and oldPassword are public and mutable, and every method that
     * uses them checks for null or empty first.
     */
    var phone: String? = null

    var countryCode: String? = null

    /**
     * A null reason blocks sending a code, but login() still treats it like a plain login and
     * reports it as RESET_PASSWORD.
     */
    var reason: GetVerifyCodeReason? = null

    var oldPassword: String? = null

    /**
     * Holds the latest pin text, updated on every change, including partial input.
     */
    private var verifyCode: String? = null

    private var pageStartTime: Long = 0
    /**
     * Stays 0 until the first send, so with no send on this screen, now - lastSendTime equals the
     * time since boot.
     */
    private var lastSendTime: Long = 0

    /**
     * A single timer instance, started after each successful send and cancelled in onDestroy.
     */
    private val countDownTimer by LazyFactory.create { ResendCountDownTimer(this) }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing settings screen forward instead of stacking a
     * new one; posted after a successful change-bind and removed in onDestroy.
     */
    private val goSettingRunnable by LazyFactory.create {
        Runnable {
            Router.build(this, "/setting")
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .start()
        }
    }

    /**
     * Only REGISTER maps to REGISTER; every other value, including null and both bind reasons,
     * maps to RESET_PASSWORD.
     */
    private fun toStatReason(): AccountLoginStatEvent.Reason {
        return if (reason == GetVerifyCodeReason.REGISTER) {
            AccountLoginStatEvent.Reason.REGISTER
        } else{
            AccountLoginStatEvent.Reason.RESET_PASSWORD
        }
    }

    /**
     * The two bind reasons have their own sources; all other reasons use the source from the base
     * login screen.
     */
    private fun resolveStatSource(): AccountLoginStatEvent.Source {
        return when (reason) {
            GetVerifyCodeReason.BIND_PHONE -> AccountLoginStatEvent.Source.BIND_PHONE
            GetVerifyCodeReason.CHANGE_BIND_PHONE -> AccountLoginStatEvent.Source.CHANGE_BIND_PHONE
            else -> getLoginSource()
        }
    }

    override fun initParams() {
        super.initParams()
        Router.inject(this)
        // Start point for the page duration sent with the register call.
        pageStartTime = SystemClock.elapsedRealtime()
    }

    override fun initComponents() {
        LoginTitleComp(this, binding.loginTitle).attach()
    }

    override fun initViews() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        // Bind flows show the bind title and hide the login title; every other reason, including
        // null, does the reverse.
        if (reason == GetVerifyCodeReason.BIND_PHONE || reason == GetVerifyCodeReason.CHANGE_BIND_PHONE) {
            ViewVisibilityUtils.show(binding.bindPhoneTitle.root)
            ViewVisibilityUtils.gone(binding.loginTitle.root)
        } else {
            ViewVisibilityUtils.gone(binding.bindPhoneTitle.root)
            ViewVisibilityUtils.show(binding.loginTitle.root)
        }
        binding.pinField.requestFocus()

        // A complete code submits on its own through login(), with no confirm button.
        binding.pinField.setOnInputListener(object : PinField.OnInputListener {
            override fun onInputChanged(isComplete: Boolean, enteredText: String) {
                verifyCode = enteredText
                if (isComplete) {
                    login()
                }
            }
        })

        binding.tvSend.setOnClickListener {
            requestVerifyCode()
        }

        showPhoneNumber()
    }

    override fun loadData() {
        // Register and both bind reasons send a code right away; any other reason, including null,
        // waits for the user to tap send.
        if (reason != GetVerifyCodeReason.REGISTER &&
            reason != GetVerifyCodeReason.BIND_PHONE &&
            reason != GetVerifyCodeReason.CHANGE_BIND_PHONE
        ) {
            binding.tvSend.setEnabled(true)
            binding.tvSend.setText(ResourceUtils.getString(R.string.account_send))
        } else {
            requestVerifyCode()
        }
    }

    override fun observeViewModel() {
        // Writes any code posted by the view model into the pin field.
        loginViewModel.verifyCodeLiveData.observe(this) {
            binding.pinField.setText(it)
        }

        // Only loginByPassword shows a loading state for this result, and this observer hides it;
        // success moves on to set a password with the returned LoginResult.
        loginViewModel.registerResultLiveData.observe(this) { res ->
            hideLoading()
            when (res) {
                is Resource2.Success -> {
                    navigateToSetPassword(res.data)
                }

                is Resource2.Failure -> {
                    res.toastFailure()
                }
            }
        }
    }

    /**
     * Get verify code.
     */
    private fun requestVerifyCode() {
        // Reported before the checks below, so a click counts even when the request stops early.
        AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            typeParam.setValue(AccountLoginStatEvent.Type.PHONE)
            btnParam.setValue(AccountLoginStatEvent.Btn.GET_VERIFY_CODE)
            phoneParam.setValue(phone)
            countryCodeParam.setValue(countryCode)
            reasonParam.setValue(toStatReason())
            sourceParam.setValue(resolveStatSource())
        }.report()
        val phoneV = phone
        if (phoneV.isNullOrEmpty()) {
            Logger.d("tag_account_login_phone", "verify code, get verify code, phone is null")
            return
        }
        if (reason == null) {
            Logger.d("tag_account_login_phone", "verify code, get verify code, getVerifyCodeReason is null")
            return
        }
        val countryCodeV = countryCode
        if (countryCodeV.isNullOrEmpty()) {
            Logger.d("tag_account_login_phone", "verify code, get verify code, country code is null")
            return
        }
        // Marked before the request, so the send duration is measured from the attempt even if
        // that request later fails.
        lastSendTime = SystemClock.elapsedRealtime()
        loginViewModel.startSmsRetriever(this)
        // Stays disabled until a failure re-enables it or the countdown finishes.
        binding.tvSend.setEnabled(false)
        // countryCode is checked above, as login() and showPhoneNumber() also check it.
        val fullPhoneNumber = PhoneNumberFormatter.getFullPhoneNumber(phoneV, countryCodeV)
        // Success starts the 60-second countdown and opens the keyboard on the pin field, failure
        // re-enables send, and both cases show the result's toast message.
        loginViewModel.phoneVerifyCode(fullPhoneNumber, reason!!).observe(this) { res ->
            when (res) {
                is Resource2.Success -> {
                    countDownTimer.start()
                    InputMethodUtils.showSoftInput(binding.pinField, 0)
                }

                is Resource2.Failure -> {
                    binding.tvSend.setEnabled(true)
                }
            }
            res.toastMessage()
        }
    }

    /**
     * Passes the LoginResult from the register call along with the phone, country code and stat
     * source.
     */
    private fun navigateToSetPassword(res: LoginResult) {
        Router.build(this, "/account/phone/set_password")
            .withString("key_country_code", countryCode)
            .withString("key_phone", phone)
            .withParcelable("key_login_result", res)
            .withSerializable("key_stat_source", resolveStatSource())
            .start()
    }

    /**
     * Reports two durations measured from the page start and from the last send. For example, with
     * the page opened at 10000 ms, the code sent at 12000 and the pin completed at 40000, it sends
     * 30000 and 28000.
     */
    private fun loginByPassword(phone: String, verifyCode: String, countryCode: String, scene: AccountLoginStatEvent.Reason) {
        showLoading()
        val now = SystemClock.elapsedRealtime()
        loginViewModel.phoneVerifyCodeRegister(
            PhoneNumberFormatter.getFullPhoneNumber(phone, countryCode),
            verifyCode,
            countryCode,
            scene,
            now - pageStartTime,
            now - lastSendTime
        )
    }

    private fun login() {
        // The properties are copied to locals so the null checks smart-cast them to non-null
        // String.
        val phoneV = phone
        val verifyCode = verifyCode
        val countryCode = countryCode
        if (phoneV.isNullOrEmpty()) {
            Logger.d("tag_account_login_phone", "verify code, login, phone is null")
            return
        }
        if (verifyCode.isNullOrEmpty()) {
            Logger.d("tag_account_login_phone", "verify code, login, verify code is null")
            return
        }
        if (countryCode.isNullOrEmpty()) {
            Logger.d("tag_account_login_phone", "verify code, login, country code is null")
            return
        }

        // Any reason other than the two bind reasons, including null, goes through
        // phoneVerifyCodeRegister.
        when (reason) {
            GetVerifyCodeReason.BIND_PHONE -> {
                checkVerifyCode(phoneV, countryCode, verifyCode)
            }
            GetVerifyCodeReason.CHANGE_BIND_PHONE -> {
                changeBindPhone(phoneV, countryCode, verifyCode)
            }
            else -> {
                loginByPassword(phoneV, verifyCode, countryCode, toStatReason())
            }
        }
    }

    private fun changeBindPhone(phone: String, countryCode: String, verifyCode: String) {
        val oldPassword = oldPassword
        // Without oldPassword it returns before showing the loading state, so nothing else changes
        // on screen.
        if (oldPassword.isNullOrEmpty()) {
            Logger.d("tag_account_login_phone", "verify code, changeBindPhone, oldPassword is null")
            return
        }
        showLoading()
        loginViewModel.bindPhone(
            PhoneNumberFormatter.getFullPhoneNumber(phone, countryCode),
            verifyCode,
            password = "",
            oldPassword = oldPassword
        ).observe(this) { res ->
            hideLoading()
            when (res) {
                is Resource2.Success -> {
                    ToastUtil.showToast(R.string.account_change_phone_number_success)
                    // The 1500 ms delay leaves the success toast visible before settings opens.
                    postDelayed(goSettingRunnable, 1500L)
                }

                is Resource2.Failure -> {
                    ToastUtil.showErrorToast(this, res)
                }
            }
        }
    }

    private fun checkVerifyCode(phone: String, countryCode: String, verifyCode: String) {
        showLoading()
        val fullPhoneNumber = PhoneNumberFormatter.getFullPhoneNumber(phone, countryCode)
        // Called only from the BIND_PHONE branch of login(); the fallback 0 is sent only if reason
        // is null. On success the typed code is forwarded to set the password instead of a
        // LoginResult.
        loginViewModel.checkVerifyCode(fullPhoneNumber, verifyCode, reason?.value ?: 0).observe(this) { res ->
            hideLoading()
            when (res) {
                is Resource2.Success -> {
                    Router.build(this, "/account/phone/set_password")
                        .withString("key_country_code", countryCode)
                        .withString("key_phone", phone)
                        .withSerializable("key_stat_source", resolveStatSource())
                        .withString("key_verify_code", verifyCode)
                        .start()
                }

                is Resource2.Failure -> {
                    ToastUtil.showErrorToast(this, res)
                }
            }
        }
    }

    /**
     * Called by the timer when it finishes, turning the button into an enabled resend button.
     */
    fun resetResendButton() {
        binding.tvSend.setEnabled(true)
        binding.tvSend.setText(ResourceUtils.getString(R.string.account_resend))
    }

    fun updateResendCountdown(millisUntilFinished: Long) {
        // Whole seconds by integer division, so 59400 ms remaining shows as 59.
        binding.tvSend.setText(ResourceUtils.getString(R.string.account_resend_left_time, millisUntilFinished / 1000))
    }

    /**
     * If any piece is missing, or formatting gives null or empty, the phone text is left
     * unchanged.
     */
    private fun showPhoneNumber() {
        val phone = phone
        if (phone.isNullOrEmpty()) {
            Logger.d("tag_account_login_phone", "verify code, show phone, phone is null")
            return
        }
        val countryCode = countryCode
        if (countryCode.isNullOrEmpty()) {
            Logger.d("tag_account_login_phone", "verify code, show phone, country code is null")
            return
        }
        val displayText = PhoneNumberFormatter.formatPhoneNumber(phone, countryCode)
        if (displayText.isNullOrEmpty()) {
            Logger.d("tag_account_login_phone", "verify code, show phone, format phone is null, phone:$phone, countryCode:$countryCode")
            return
        }
        binding.tvPhone.setText(displayText)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the runnable stops settings from opening after this screen is gone, and
        // cancelling the timer stops later ticks from touching the destroyed views.
        removeCallbacks(goSettingRunnable)
        countDownTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so returning from another screen counts as another show.
        AccountLoginStatEvent(CommonEventValue.Action.SHOW).apply {
            pageParam.setValue(AccountLoginStatEvent.Page.VERIFY_CODE)
            sourceParam.setValue(resolveStatSource())
        }.report()
    }
}
