/*
 * Defines the login stat event. It takes one StatAction and declares fifteen named params, and the
 * nested enums supply codes for some of them. Action uses named strings instead of digit codes.
 */
package com.lanlatix.alrivio.account.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class AccountLoginStatEvent(override val action: StatAction) : BaseStatEvent("account_login") {
    /**
     * Only type, btn, reason, source and page have enums in this class; the other params get their
     * values from outside it.
     */
    val typeParam = EventParam("type")
    val resultParam = EventParam("result")
    val errorParam = EventParam("error")
    val codeParam = EventParam("code")
    val durationParam = EventParam("duration")
    val btnParam = EventParam("btn")
    val reasonParam = EventParam("reason")
    val phoneParam = EventParam("phone")
    val countryCodeParam = EventParam("country_code")
    val maxTimeParam = EventParam("max_time")
    val minTimeParam = EventParam("min_time")
    val sourceParam = EventParam("source")
    val newParam = EventParam("new")
    val pageParam = EventParam("page")
    val campaignParam = EventParam("campaign")

    /**
     * Page codes start at "0" here, while the Page enums of the friend recommendation and gender
     * selection events start at "1".
     */
    enum class Page(override val value: String, val desc: String) : StatAction {
        SIGN_UP_LOG_IN("0", "注册/登录页"),
        VERIFY_CODE("1", "手机验证码页")
    }

    enum class Type(override val value: String, val desc: String) : StatAction {
        FACEBOOK("1", "facebook登录"),
        GOOGLE("2", "google登录"),
        HUAWEI("3", "huawei登录"),
        PHONE("4", "手机号登录")
    }

    /**
     * Every enum here implements StatAction, so an Action constant, or even a Page or Btn
     * constant, can be passed to the constructor as the action.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        SERVER_LOGIN("server_login", "登录"),
        LOGIN_FINISH("login_finish", "登录完成")
    }

    enum class Btn(override val value: String, val desc: String) : StatAction {
        SIGN_UP_LOG_IN("1", "注册/登录"),
        LOG_IN("2", "登录"),
        FORGET_PASSWORD("3", "忘记密码"),
        GET_VERIFY_CODE("4", "获取验证码"),
        SET_PASSWORD("5", "设置密码")
    }

    /**
     * Reason and Source both map REGISTER to "0" but differ after that, so choose the enum by the
     * param being filled.
     */
    enum class Reason(override val value: String, val desc: String) : StatAction {
        REGISTER("0", "注册"),
        RESET_PASSWORD("1", "重置密码"),
        LOGIN("2", "登录")
    }

    enum class Source(override val value: String, val desc: String) : StatAction {
        REGISTER("0", "注册"),
        LOGIN("1", "登录"),
        BIND_PHONE("2", "绑定手机号"),
        CHANGE_BIND_PHONE("3", "更改绑定手机号")
    }
}
