/*
 * Lets the user choose a country and enter a phone number, then checks that the number is not yet
 * registered before continuing a bind or change-bind flow. The country code in countryCode is the
 * shared state: it is set from CountryCodeProvider or from the picker's selectedCountry, and each
 * change refreshes the area code, the flag and the next button. Every edit of the input also
 * refreshes the next button, through a proxy text watcher. On next, the number is normalized,
 * shown formatted in a confirm dialog, and checked with LoginViewModel; only a NOT_REGISTER
 * failure leads on to the verify-code screen, the set-password screen or a direct change-bind
 * request.
 */
package com.lanlatix.alrivio.account.login.phone

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.PhoneNumberFormatter
import com.lanlatix.frame.util.removeRunnable
import com.lanlatix.frame.util.runDelayed
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.login.countryselect.CountrySelectFragment
import com.lanlatix.alrivio.account.login.countryselect.viewmodel.CountrySelectViewModel
import com.lanlatix.alrivio.account.login.data.GetVerifyCodeReason
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import com.lanlatix.alrivio.network.data.ServerCode
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.settings.Result2 as Resource2
import common.fastLazy
import databinding.BindPhoneNumberBinding
import viewmodelfactory.LoginViewModelFactory
import inject.InputMethodUtils
import inject.StatusBarHelper
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import app.log2.Logger2 as Logger
import country.CountryCodeProvider
import ui.toast.showFailure as showFailureToast
import ui.toast.showToast
import toast.ToastUtil

class BindPhoneNumberActivity : BaseActivity() {

  /**
   * Created on first access; setContentView in onCreate is one such access.
   */
  private val binding by lazy(LazyThreadSafetyMode.NONE) {
    BindPhoneNumberBinding.inflate(layoutInflater)
  }

  private val loginViewModel by viewModels<LoginViewModel> {
    LoginViewModelFactory()
  }

  private val countrySelectViewModel by viewModels<CountrySelectViewModel>()

  /**
   * Kept as one instance so that onDestroy removes the same runnable that changeBindPhone posts
   * with runDelayed.
   */
  private val goSettingRunnable by fastLazy {
    Runnable {
      Router.injector.build(this, "/setting")
        .flags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .start()
    }
  }

  /**
   * Region code used by PhoneNumberUtil and PhoneNumberFormatter; while it is null or empty, the
   * next button stays disabled.
   */
  private var countryCode: String? = null

  // 是否是更换绑定的手机号
  var isChangingPhone: Boolean = false
  /**
   * Passed on to the verify-code screen; changeBindPhone logs and stops when it is null or empty.
   */
  var oldPassword: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    StatusBarHelper.setup(this)
    setContentView(binding.root)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Drops a pending jump to settings, so it does not start after the activity is destroyed.
    removeRunnable(goSettingRunnable)
  }

  override fun initParams() {
    super.initParams()
    Router.injector.inject(this)
  }

  override fun observeViewModel() {
    // Each selection from the picker replaces countryCode and refreshes the UI through
    // setCountryCode.
    countrySelectViewModel.selectedCountry.observe(this) {
      setCountryCode(it.code)
    }
  }

  override fun initData() {
    super.initData()
    setCountryCode(CountryCodeProvider.currentCountryCode())
    // With no current country code, the picker opens; otherwise the full country list is fetched.
    if (countryCode == null) {
      showCountrySelect()
    } else {
      countrySelectViewModel.getAllCountries()
    }
  }

  override fun initListeners() {
    super.initListeners()
    binding.countryContainer.setOnClickListener {
      showCountrySelect()
    }
    binding.nextButton.setOnClickListener {
      onNextClick()
    }
    // The proxy's afterTextChanged re-runs updateNextButton after every edit.
    binding.phoneInput.addTextChangedListener(TextWatcherProxy(this))
  }

  private fun showCountrySelect() {
    // The picker gets no arguments; its result comes back through the selectedCountry observer.
    CountrySelectFragment::class.java.newInstance().let {
      it.arguments = null
      it.show(supportFragmentManager)
    }
  }

  private fun setCountryCode(countryCode: String?) {
    this.countryCode = countryCode
    // getCountryCodeForRegion returns 0 for a null or unknown region, which is shown as an empty
    // code. For example, "US" gives 1 and is shown as "1", while null gives 0 and is shown as "".
    val code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCode).let {
      if (it == 0) "" else it.toString()
    }
    binding.areaCode.text = ResourceUtils.getString(R.string.account_area_code, code)
    // The flag is looked up only when a region code is set.
    countryCode?.let {
      binding.nationalFlag.setImageUrl(countrySelectViewModel.findCountry(it)?.flag)
    }
    updateNextButton()
  }

  private fun updateNextButton() {
    val code = countryCode
    if (code.isNullOrEmpty()) {
      binding.nextButton.isEnabled = false
      return
    }
    val phone = binding.phoneInput.text.toString()
    // The button is enabled only when the current text is a valid phone number for the selected
    // region.
    binding.nextButton.isEnabled = PhoneNumberFormatter.isValidPhone(phone, countryCode!!)
  }

  private fun onNextClick() {
    // 先查询国家是否可用
    if (!countrySelectViewModel.hasCountryCode(countryCode)) {
      ToastUtil.showRes(R.string.account_country_not_support)
      return
    }
    val phoneText = binding.phoneInput.text.toString()
    val phone = PhoneNumberFormatter.normalizePhone(phoneText, countryCode!!)
    val formatPhone = PhoneNumberFormatter.formatPhoneNumber(phone, countryCode!!)
    // If formatting fails, the code only logs and returns, so no confirm dialog appears.
    if (formatPhone.isNullOrEmpty()) {
      Logger.d("tag_account_login_phone_binding", "phone input, show phone confirm dialog, format phone is null, phone:$phone, currentCountryCode:$countryCode")
      return
    }
    // Confirm sends the normalized number, not the formatted one, to the registration check. Edit
    // reopens the keyboard on the input.
    CommonDialog.CommonDialogBuilder()
      .setMessage(ResourceUtils.getString(R.string.account_confirm_phone_right, formatPhone))
      .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
      .setOnPositive { checkPhoneRegistered(phone) }
      .setNegativeText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_edit))
      .setOnNegative {
        InputMethodUtils.showSoftInput(binding.phoneInput, 0)
      }
      .build()
      .show(supportFragmentManager, "PhoneConfirmDialog")
  }

  private fun checkPhoneRegistered(phone: String) {
    showLoading()
    // The national number is combined with the region into a full number before the check. The
    // loading indicator is hidden on every result.
    loginViewModel.checkPhoneRegistered(PhoneNumberFormatter.getFullPhoneNumber(phone, countryCode!!)).observe(this) {
      hideLoading()
      when (it) {
        is Resource2.Success -> {
          // A success result only shows a toast, and the flow stops here.
          ToastUtil.showText(ResourceUtils.getString(R.string.account_phone_registed))
        }
        is Resource2.Failure -> {
          // Only the NOT_REGISTER server code moves the flow on; any other failure is shown as a
          // toast.
          if (it.error.serverCode == ServerCode.NOT_REGISTER.code) {
            handleNextPhone(phone)
          } else {
            ToastUtil.showFailure(it)
          }
        }
      }
    }
  }

  private fun handleNextPhone(phone: String) {
    // An unknown country ends the flow silently.
    val country = countrySelectViewModel.findCountry(countryCode) ?: return
    // Countries that need a code always go through verification. Otherwise, isChangingPhone
    // chooses between the set-password screen and a direct change request.
    if (country.needVerifyCode) {
      goToVerifyCode(phone)
    } else {
      if (!isChangingPhone) {
        Router.injector.build(this, "/account/phone/set_password")
          .withString("key_country_code", countryCode)
          .withString("key_phone", phone)
          // 登录绑定手机
          .withSerializable("key_stat_source", AccountLoginStatEvent.Source.BIND_PHONE)
          .start()
      } else {
        changeBindPhone(phone)
      }
    }
  }

  /**
   * The reason passed along tells the verify screen whether this is a first bind or a change of
   * the bound phone.
   */
  private fun goToVerifyCode(phone: String) {
    // 跳到验证码界面
    Router.injector.build(this, "/account/phone/verify_code")
      .withString("key_country_code", countryCode)
      .withString("key_phone", phone)
      .withSerializable("key_get_verify_code_reason",
        if (isChangingPhone) GetVerifyCodeReason.CHANGE_BIND_PHONE else GetVerifyCodeReason.BIND_PHONE)
      .withString("key_old_password", oldPassword)
      .start()
  }

  private fun changeBindPhone(phone: String) {
    val code = countryCode
    val password = oldPassword
    if (code.isNullOrEmpty()) {
      Logger.d("tag_account_login_phone", "changeBindPhone, country code is null")
      return
    }
    if (password.isNullOrEmpty()) {
      Logger.d("tag_account_login_phone", "changeBindPhone, oldPassword is null")
      return
    }
    showLoading()
    // No verify code is sent on this path; the old password is sent instead.
    loginViewModel.changeBindPhone(PhoneNumberFormatter.getFullPhoneNumber(phone, code), null, password = password)
      .observe(this) {
        hideLoading()
        when (it) {
          is Resource2.Success -> {
            showToast(R.string.account_change_phone_number_success)

            // After the success toast, settings opens 1500 ms later. The CLEAR_TOP and SINGLE_TOP
            // flags reuse an existing settings instance and drop the activities above it.
            runDelayed(goSettingRunnable, 1500)
          }
          is Resource2.Failure -> {
            showFailureToast(it)
          }
        }
      }
  }

  /**
   * 使用动态代理的方式，只实现 TextWatch 代理的 afterTextChanged 方法，这样其余两个方法不用管
   */
  private class TextWatcherProxy(private val activity: BindPhoneNumberActivity)
    : TextWatcher by Proxy.newProxyInstance(
      TextWatcher::class.java.classLoader,
      arrayOf(TextWatcher::class.java),
      NoOpInvocationHandler
  ) as TextWatcher {
    /**
     * Only this method is overridden; the other TextWatcher calls go to the proxy.
     */
    override fun afterTextChanged(s: Editable) {
      activity.updateNextButton()
    }

    object NoOpInvocationHandler : InvocationHandler {
      /**
       * Every call it gets does nothing, so beforeTextChanged and onTextChanged have no effect.
       */
      override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {}
    }
  }
}
