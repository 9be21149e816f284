package com.lanlatix.alrivio.couple.activity

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory

/**
 * 提供 [CoupleViewModelFactory] 实例的工厂提供者函数。
 *
 * 用作 [com.lanlatix.alrivio.couple.activity.InvitationCardCpPartyActivity] 中
 * coupleViewModel 的工厂提供者。
 *
 * @see CoupleViewModelFactory
 */
internal object InvitationCardCpPartyActivityCoupleViewModelClosure2 : () -> ViewModelProvider.Factory {

    /**
     * 返回一个新的 [CoupleViewModelFactory] 实例。
     *
     * @return 新的 [CoupleViewModelFactory]。
     */
    override fun invoke(): ViewModelProvider.Factory = CoupleViewModelFactory()
}
