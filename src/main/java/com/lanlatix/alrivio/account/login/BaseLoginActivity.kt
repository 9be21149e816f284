/*
 * Base for login screens: onCreate runs four overridable hooks in a fixed order, and subclasses
 * fill in the ones they need. After a login succeeds, finishLogin sets the user id for statistics,
 * tells AccountManager, reports events, then routes either to registration or to the main screen.
 * Whatever pendingId holds when finishLogin runs is sent as the campaign value of the login-finish
 * event.
 */
package com.lanlatix.alrivio.account.login

import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import android.os.Bundle
import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.frame.storage.sp.AppPref
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.account.login.data.LoginResult
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.stat.DispatchStatHelper
import com.lanlatix.alrivio.stat.NewUserStatEvent
import loginstat.toStatType

abstract class BaseLoginActivity : BaseActivity() {
    /**
     * Stays null unless setPendingId is called before finishLogin.
     */
    private var pendingId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRouteAndMessage()
        processIntentState()
        initLoginWays()
        checkNotificationPermission()
    }

    /**
     * Reads the route arguments and the message that opened the screen.
     */
    open fun initRouteAndMessage() {}

    /**
     * Acts on the state the launch intent carries, such as why the account was logged out.
     */
    open fun processIntentState() {}

    open fun initLoginWays() {}

    open fun checkNotificationPermission() {}

    /**
     * LOGIN if this device has logged in before, otherwise REGISTER.
     */
    fun getLoginSource(): AccountLoginStatEvent.Source {
        return if(AppPref.instance.deviceLogined) {
            AccountLoginStatEvent.Source.LOGIN
        } else {
            AccountLoginStatEvent.Source.REGISTER
        }
    }

    fun finishLogin(result: LoginResult, authType: ThirdType, source: StatAction) {
        AbstractEventReporter.setUserId(AccountManager.uid)
        AccountManager.onLoginFinished()
        val userInfo = result.userInfo
        // Only for new users: dispatch state is reset and the login type stored before the
        // new-user event is reported.
        if (userInfo.isNew) {
            DispatchStatHelper.setDispatched(false)
            DispatchStatHelper.setLoginType(authType.value)
            NewUserStatEvent().report()
        }
        // 埋点上报
        AccountLoginStatEvent(AccountLoginStatEvent.Action.LOGIN_FINISH).also {
            it.typeParam.setValue(authType.toStatType())
            it.newParam.setValue(userInfo.isNew)
            it.sourceParam.setValue(source)
            it.campaignParam.setValue(pendingId)
        }.report()
        // The first branch also stores needRegister in AppPref. An uninitialized gender opens
        // /register at its default index, a new user with a gender opens it at index 1, and
        // everyone else goes to /main.
        if (updateNewUserState(result.userInfo)) {
            Router.build(this, "/register").withIntent(intent).start()
        } else if (userInfo.isNew) {
            Router.build(this, "/register").withInt("extra_index", 1).withIntent(intent).start()
        } else {
            Router.build(this, "/main").flags(268468224).withIntent(intent).start()
        }
    }

    fun updateNewUserState(info: UserInfo): Boolean {
        // True only when the gender equals Gender.NO_INIT's value; the flag stays stored in
        // AppPref after this returns.
        AppPref.instance.needRegister = info.gender == Gender.NO_INIT.gender
        return AppPref.instance.needRegister
    }

    fun setPendingId(pendingId: Long?) {
        this.pendingId = pendingId
    }
}
