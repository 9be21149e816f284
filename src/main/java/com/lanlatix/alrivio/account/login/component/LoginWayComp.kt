/*
 * Shows the login buttons that loginWays allows and turns clicks on them into third-party
 * authentication through a LoginViewModel. Facebook and Google clicks are collected as flows and
 * go to startLogin. startLogin reports a stat event, shows the activity's loading state and asks
 * the view model to authenticate. The phone button opens the phone input screen instead. Results
 * arrive on authResultLiveData, where loading is hidden and a success is passed to
 * BaseLoginActivity to finish login. The host must forward onActivityResult here so the view model
 * can complete flows that return through an activity result.
 */
package com.lanlatix.alrivio.account.login.component

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.ext.clicks as clicksFlow
import com.lanlatix.frame.ext.throttleFirst
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.account.constant.AccountLoginAuthCancelError
import com.lanlatix.alrivio.account.login.BaseLoginActivity
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import databinding.LoginWayLayoutBinding
import ui.toast.showFailure as showError
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource
import loginstat.statValue
import viewmodelfactory.LoginViewModelFactory

class LoginWayComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: LoginWayLayoutBinding,
    private val loginWays: Set<ThirdType>
) : ViewComponent(lifecycleOwner) {

    /**
     * Created with LoginViewModelFactory; startLogin and observeViewModel share this instance, so
     * an auth started in one is seen by the other.
     */
    private val loginViewModel by viewModels<LoginViewModel> { LoginViewModelFactory() }

    private fun goToPhoneInput(view: View) {
        activity?.let {
            Router.build(it, "/account/phone/input").start()
        }
    }

    /**
     * Each of FB, GOOGLE and PHONE is visible only when its type is in loginWays; an empty set
     * hides all three buttons.
     */
    private fun initViews() {
        binding.apply {
            if (loginWays.contains(ThirdType.FB)) {
                fbLogin.visibility = View.VISIBLE
            } else {
                fbLogin.visibility = View.GONE
            }
            if (loginWays.contains(ThirdType.GOOGLE)) {
                googleLogin.visibility = View.VISIBLE
            } else {
                googleLogin.visibility = View.GONE
            }
            if (loginWays.contains(ThirdType.PHONE)) {
                phoneLogin.visibility = View.VISIBLE
            } else {
                phoneLogin.visibility = View.GONE
            }
        }

        // Collection runs in the owner's lifecycleScope, so it ends when that owner is destroyed;
        // clicks pass through throttleFirst(1000) before reaching startLogin.
        lifecycleOwner.lifecycleScope.launch {
            binding.fbLogin.clicksFlow().throttleFirst(1000).collect {
                startLogin(ThirdType.FB)
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            binding.googleLogin.clicksFlow().throttleFirst(1000).collect {
                startLogin(ThirdType.GOOGLE)
            }
        }

        binding.phoneLogin.setOnClickListener(this::goToPhoneInput)
    }

    /**
     * With no activity attached, nothing happens, not even the stat event; the source value is
     * null when the host is not a BaseLoginActivity.
     */
    fun startLogin(type: ThirdType) {
        activity?.run {
            AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                typeParam.withValue(type.statValue)
                sourceParam.withValue((this@LoginWayComp.activity as? BaseLoginActivity)?.getLoginSource())
            }.report()
            val baseActivity = this as? BaseActivity
            baseActivity?.showLoading()
            loginViewModel.startAuth(type, this)
        }
    }

    private fun observeViewModel() {
        // hideLoading runs for every result, matching the showLoading in startLogin; a user cancel
        // ends silently, other failures show an error, and any other Resource state is ignored.
        loginViewModel.authResultLiveData.observe(viewLifecycleOwner) { (type, authResult, loginSource) ->
            (activity as? BaseActivity)?.hideLoading()
            when (authResult) {
                is Resource.Success -> {
                    val loginActivity = activity as? BaseLoginActivity
                    loginActivity?.finishLogin(authResult.data, type, loginSource)
                }
                is Resource.Failure -> when (authResult.error) {
                    is AccountLoginAuthCancelError -> { }
                    else -> authResult.showError()
                }

                else -> Unit
            }
        }
    }

    /**
     * Passes all three arguments through unchanged to the view model.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        loginViewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Views and click handlers are set up before the result observer is attached.
     */
    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModel()
    }
}
