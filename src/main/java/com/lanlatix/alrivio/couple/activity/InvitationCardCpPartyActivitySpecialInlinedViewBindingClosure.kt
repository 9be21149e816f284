/*
 * Inflates the invitation card layout's binding from the activity's layoutInflater, making a new
 * one on every call.
 */
package com.lanlatix.alrivio.couple.activity

import androidx.appcompat.app.AppCompatActivity
import databinding.InvitationCardCpPartyBinding

/**
 * 提供视图绑定实例的函数类型。
 *
 * 使用 Activity 的 layoutInflater 创建
 * [com.lanlatix.alrivio.couple.activity.InvitationCardCpPartyActivity.binding] 的 [ViewBinding] 实例。
 */
class InvitationCardCpPartyActivitySpecialInlinedViewBindingClosure(
    private val activity: AppCompatActivity
) : () -> InvitationCardCpPartyBinding {
    override fun invoke(): InvitationCardCpPartyBinding {
        // The one-argument inflate passes no parent, so the returned root is not attached to any
        // view.
        return InvitationCardCpPartyBinding.inflate(activity.layoutInflater)
    }
}
