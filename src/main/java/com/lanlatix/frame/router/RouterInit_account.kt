/*
 * Maps each account route path to its activity class and hands that one map to the router through
 * getRoutes.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.account.login.LoginActivity
import com.lanlatix.alrivio.account.login.password.ChangePasswordActivity
import com.lanlatix.alrivio.account.login.password.SetPasswordActivity
import com.lanlatix.alrivio.account.login.phone.BindPhoneNumberActivity
import com.lanlatix.alrivio.account.login.phone.PhoneInputActivity
import com.lanlatix.alrivio.account.login.phone.PhoneLoginActivity
import com.lanlatix.alrivio.account.login.verifycode.VerifyCodeActivity
import com.lanlatix.alrivio.account.register.RegisterActivity
import com.lanlatix.alrivio.account.setting.AccountSettingActivity

/**
 * Route table of the account screens: login, the phone-number login flow and registering.
 */
class RouterInit_account : IRouterInit {
    /**
     * Built once per instance. Keys are full paths with a leading slash: the phone-flow screens
     * share the /account/phone prefix, while login, register and account_setting sit at the top
     * level. A lookup with a trailing slash or different case returns null.
     */
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/login" to LoginActivity::class.java,
        "/account/phone/input" to PhoneInputActivity::class.java,
        "/account/phone/login" to PhoneLoginActivity::class.java,
        "/account/phone/verify_code" to VerifyCodeActivity::class.java,
        "/account/phone/set_password" to SetPasswordActivity::class.java,
        "/register" to RegisterActivity::class.java,
        "/account_setting" to AccountSettingActivity::class.java,
        "/account/phone/change_password" to ChangePasswordActivity::class.java,
        "/account/phone/bind" to BindPhoneNumberActivity::class.java,
    )

    /**
     * Returns the same map on every call, not a copy; its read-only type keeps callers from adding
     * routes without a cast.
     */
    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
