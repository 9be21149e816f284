/*
 * Runs the phone-number entry step of login: the user picks a country, types a number, confirms it
 * in a dialog, and is routed by whether the number is already registered. The country code in
 * countryCode is the shared state: applyCountryCode sets it, and it drives the area-code label,
 * the flag, the next button's enabled state, validation, formatting and the routes. The country
 * list from CountrySelectViewModel is loaded on start or on demand, and flags and SMS support can
 * only be resolved once it has arrived. On start, a granted phone permission lets the device's own
 * number prefill the input.
 */
package com.lanlatix.alrivio.account.login.phone

import android.Manifest
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.permission.PermissionUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.PhoneNumberFormatter
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.login.BaseLoginActivity
import com.lanlatix.alrivio.account.login.component.LoginTitleComp
import com.lanlatix.alrivio.account.login.component.LoginWayComp
import com.lanlatix.alrivio.account.login.countryselect.CountrySelectFragment
import com.lanlatix.alrivio.account.login.countryselect.viewmodel.CountrySelectViewModel
import com.lanlatix.alrivio.account.login.data.GetVerifyCodeReason
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import com.lanlatix.alrivio.network.data.ServerCode
import com.google.i18n.phonenumbers.PhoneNumberUtil
import databinding.ActivityPhoneInputBinding
import inject.InputMethodUtils
import inject.StatusBarHelper
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.HashSet
import kotlin.LazyThreadSafetyMode
import country.CountryCodeProvider
import viewmodelfactory.LoginViewModelFactory
import app.log2.Logger2 as Logger
import toast.ToastUtil
import app.settings.Result2 as Resource

/**
 * 手机号输入页
 */
class PhoneInputActivity : BaseLoginActivity() {
    /**
     * Inflated on first access with no locking, so it must only be touched from the main thread,
     * as every caller here is.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPhoneInputBinding.inflate(layoutInflater)
    }
    private val loginViewModel by viewModels<LoginViewModel> { LoginViewModelFactory() }
    private val countrySelectViewModel by viewModels<CountrySelectViewModel>()

    /**
     * Holds a region code or null when none is chosen; null or empty keeps the next button
     * disabled and blocks the confirm dialog.
     */
    private var countryCode: String? = null

    /**
     * Set while a tap on next is waiting for the country list, so that repeated taps do not start
     * more loads.
     */
    private var isWaitingCountriesForSubmit = false

    private lateinit var loginWayComp: LoginWayComp

    override fun loadData() {
        //设置当前国家
        applyCountryCode(CountryCodeProvider.currentCountryCode())
        // With no current country the user must pick one first; otherwise the list is fetched so
        // the flag and support checks can resolve the preset code.
        if (countryCode == null) { //如果没有设置国家，显示国家列表
            showCountrySelect()
        } else {
            countrySelectViewModel.getAllCountries()
        }

        // READ_PHONE_NUMBERS exists from API 26 (O) on; older versions need READ_PHONE_STATE to
        // read the line number.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            PermissionUtils.getPermissionRequester(this)
                .withPermission(Manifest.permission.READ_PHONE_NUMBERS)
                .subscribe({
                    if (it) {
                        fillPhoneNumber(PhoneNumberFormatter.readPhoneNumber())
                    }
                }, {
                    it.printStackTrace()
                    Logger.debug("tag_account_login_phone", Unit.toString())
                })
        } else {
            PermissionUtils.getPermissionRequester(this)
                .withPermission(Manifest.permission.READ_PHONE_STATE)
                .subscribe({
                    if (it) {
                        fillPhoneNumber(PhoneNumberFormatter.readPhoneNumber())
                    }
                }, {
                    it.printStackTrace()
                    Logger.debug("tag_account_login_phone", Unit.toString())
                })
        }
    }

    override fun initViews() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)

        binding.countryLayout.setOnClickListener { showCountrySelect() }
        binding.nextButton.setOnClickListener {
            // A count of zero means the list is not loaded yet, so support for the country cannot
            // be checked until it arrives.
            if (countrySelectViewModel.countryCount == 0) {
                // Taps while a load is pending are ignored, and only the first result of a load
                // calls submitPhone or shows an error.
                if (isWaitingCountriesForSubmit) return@setOnClickListener
                // The flag is set before observing, so a result delivered at once on observe is
                // still accepted.
                isWaitingCountriesForSubmit = true
                countrySelectViewModel.getAllCountries().observe(this) { rlt ->
                    if (rlt is Resource.Success) {
                        if (!isWaitingCountriesForSubmit) return@observe
                        isWaitingCountriesForSubmit = false
                        submitPhone()
                    } else if (rlt is Resource.Failure) {
                        if (!isWaitingCountriesForSubmit) return@observe
                        isWaitingCountriesForSubmit = false
                        ToastUtil.showError(rlt)
                    }
                }
            } else {
                submitPhone()
            }
        }

        binding.phoneEditText.addTextChangedListener(PhoneTextWatcher())
    }

    /**
     * 国家可用时弹出确认号码弹窗，并上报点击埋点
     */
    private fun submitPhone() {
        // Rejects a country that is absent from the loaded list, for example a preset code the
        // server does not offer.
        if (!countrySelectViewModel.hasCountryCode(countryCode)) {
            ToastUtil.showMessage(R.string.account_country_not_support)
            return
        }
        showPhoneConfirmDialog()

        //点击埋点
        val stat = AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK)
        stat.typeParam.setValue(AccountLoginStatEvent.Type.PHONE)
        stat.btnParam.setValue(AccountLoginStatEvent.Btn.SIGN_UP_LOG_IN)
        // Reports the text as typed, including any formatting characters, not the normalized
        // number.
        stat.phoneParam.setValue(binding.phoneEditText.text.toString())
        stat.countryCodeParam.setValue(countryCode)
        stat.sourceParam.setValue(getLoginSource())
        stat.report()
    }

    private fun showCountrySelect() {
        val fragment = CountrySelectFragment::class.java.newInstance()
        fragment.arguments = null
        fragment.show(supportFragmentManager)
    }

    override fun observeViewModel() {
        countrySelectViewModel.selectedCountry.observe(this) {
            applyCountryCode(it.code)
        }
        // A code applied before the list arrived got no flag because findCountry had nothing to
        // search; applying it again once the list loads fills in the flag.
        countrySelectViewModel.countryList.observe(this) {
            applyCountryCode(countryCode)
        }
    }

    /**
     * 检查是否注册
     */
    private fun checkPhoneRegistered(phone: String) {
        showLoading()
        loginViewModel.checkPhoneRegistered(
            PhoneNumberFormatter.getFullPhoneNumber(phone, countryCode!!)
        ).observe(this) {
            // Every emission hides the loading indicator, but only Success and Failure lead
            // anywhere.
            hideLoading()
            // Success means the number is registered, so it goes to the password/SMS login page; a
            // Failure carrying NOT_REGISTER starts registration through a verify code instead.
            if (it is Resource.Success) {
                navigateToPhoneLogin(phone)
            } else if (it is Resource.Failure) {
                if (it.error.serverCode == ServerCode.NOT_REGISTER.code) {
                    navigateToVerifyCode(phone)
                } else {
                    ToastUtil.showError(it)
                }
            }
        }
    }

    /**
     * 显示确认手机号弹窗
     */
    private fun showPhoneConfirmDialog() {
        // Copied to a local so the null check holds even if countryCode changes later.
        val currentCountryCode = countryCode
        if (currentCountryCode.isNullOrEmpty()) return
        val rawPhone = binding.phoneEditText.text.toString()
        val normalizedPhone = PhoneNumberFormatter.normalizePhone(rawPhone, currentCountryCode)
        val displayPhone = PhoneNumberFormatter.formatPhoneNumber(normalizedPhone, currentCountryCode)
        // A number that cannot be formatted for display gets no dialog, so the tap only logs.
        if (displayPhone.isNullOrEmpty()) {
            Logger.debug(
                "tag_account_login_phone",
                "phone input, show phone confirm dialog, format phone is null, phone:$normalizedPhone, currentCountryCode:$currentCountryCode"
            )
            return
        }
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.account_confirm_phone_right, displayPhone))
            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
            .setOnPositive {
                // Sends the normalized number, not the display form shown in the message.
                checkPhoneRegistered(normalizedPhone)
            }
            .setNegativeText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_edit))
            .setOnNegative {
                // Editing reopens the keyboard on the input so the user can correct the number.
                InputMethodUtils.showSoftInput(binding.phoneEditText, 0)
            }
            .build()
            .show(supportFragmentManager, "PhoneConfirmDialog")
    }

    /**
     * Prefills only a number that is valid for the current region, so a stray SIM number from
     * another region is left out.
     */
    private fun fillPhoneNumber(phoneNumber: String?) {
        if (phoneNumber.isNullOrEmpty()) {
            Logger.debug("tag_account_login_phone", "phone input, show phone, phone number is null")
            return
        }
        val currentCountryCode = countryCode.orEmpty()
        if (currentCountryCode.isEmpty()) {
            Logger.debug("tag_account_login_phone", "phone input, show phone, country code is null")
            return
        }
        if (!PhoneNumberFormatter.isValidPhone(phoneNumber, currentCountryCode)) {
            Logger.debug(
                "tag_account_login_phone",
                "phone input, show phone, phone valid, phoneNumber:$phoneNumber, currentCountryCode:$currentCountryCode"
            )
            return
        }
        val formatted = PhoneNumberFormatter.formatPhoneInput(phoneNumber, currentCountryCode)
        // Falls back to the raw number when formatting yields null.
        val displayText = formatted ?: phoneNumber
        binding.phoneEditText.setText(displayText)
        // Places the cursor at the end so typing continues after the prefilled digits.
        binding.phoneEditText.setSelection(displayText.length)
    }

    private fun applyCountryCode(code: String?) {
        countryCode = code
        // libphonenumber returns 0 for an unknown or null region, which becomes an empty prefix;
        // for example, "CN" gives 86 and "US" gives 1.
        val phonePrefix = PhoneNumberUtil.getInstance()
            .getCountryCodeForRegion(code)
            .takeIf { it != 0 }
            ?.toString()
            .orEmpty()
        binding.areaCodeText.text = ResourceUtils.getString(R.string.account_area_code, phonePrefix)

        code?.let { currentCode ->
            val country = countrySelectViewModel.findCountry(currentCode)
            // Passes null when the list is not loaded or lacks the code; the countryList observer
            // applies the code again later.
            binding.nationalFlag.setImageUrl(country?.flagUrl())
        }
        // Validity depends on the region, so a new country can enable or disable next without any
        // change to the text.
        updateSubmitButton()
    }

    private fun updateSubmitButton() {
        val currentCountryCode = countryCode
        if (currentCountryCode.isNullOrEmpty()) {
            binding.nextButton.isEnabled = false
            return
        }
        val rawPhone = binding.phoneEditText.text.toString()
        // Enables next only for a number that PhoneNumberFormatter accepts for this region.
        val enabled = PhoneNumberFormatter.isValidPhone(rawPhone, currentCountryCode)
        binding.nextButton.isEnabled = enabled
    }

    private fun navigateToPhoneLogin(phone: String) {
        Router.build(this, "/account/phone/login")
            .withString("key_country_code", countryCode)
            .withString("key_phone", phone)
            .withBoolean(
                "key_support_sms",
                countrySelectViewModel.findCountry(countryCode)?.supportSms ?: false
            )
            .start()
    }

    private fun navigateToVerifyCode(phone: String) {
        Router.build(this, "/account/phone/verify_code")
            .withString("key_country_code", countryCode)
            .withString("key_phone", phone)
            .withSerializable("key_get_verify_code_reason", GetVerifyCodeReason.REGISTER)
            .start()
    }

    override fun initComponents() {
        LoginTitleComp(this, binding.loginTitle).attach()
        // Kept in a field because onActivityResult forwards to it; Facebook and Google are the
        // third-party ways offered here.
        loginWayComp = LoginWayComp(
            this,
            binding.layoutLoginWay,
            HashSet<ThirdType>().apply {
                add(ThirdType.FB)
                add(ThirdType.GOOGLE)
            }
        )
        loginWayComp.attach()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on to loginWayComp so its third-party sign-in flows receive their
        // results; initComponents must have run first, or the lateinit field throws.
        loginWayComp.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 输入变化时刷新提交按钮状态，其余回调交给空实现
     */
    inner class PhoneTextWatcher : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> }
    ) as TextWatcher) {

        // The other TextWatcher methods go to a dynamic proxy whose handler does nothing and
        // returns null, which is fine because they return Unit; only this override does work,
        // re-checking the button after each edit.
        override fun afterTextChanged(s: Editable) {
            updateSubmitButton()
        }
    }
}
