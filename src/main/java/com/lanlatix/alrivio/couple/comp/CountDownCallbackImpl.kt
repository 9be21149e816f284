/*
 * Turns each countdown tick into a data reload through the card component's listener, but only
 * while the component reports itself visible.
 */
package com.lanlatix.alrivio.couple.comp

import countdown.CountDownCallback
import java.lang.reflect.Proxy

class CountDownCallbackImpl(private val comp: LoveHouseCoupleCardComp) : CountDownCallback {

    // No-op implementation of the callback interface
    private val callback = Proxy.newProxyInstance(
        CountDownCallback::class.java.classLoader,
        arrayOf(CountDownCallback::class.java),
        CountDownNoOpHandler.NO_OP_HANDLER
    ) as CountDownCallback

    /**
     * A tick that arrives while comp.isVisible is false is dropped; no reload is queued for later.
     */
    override fun onCountDown() {
        if (comp.isVisible) comp.listener.reloadData()
    }
}
