/*
 * Hosts a MessageFragment in the fcv_content container and serves as the session list's status
 * listener, handing both status queries unchanged to the listener interface's default
 * implementations.
 */
package com.lanlatix.alrivio.message

import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.alrivio.message.sessionlist.SessionItemViewBinder
import databinding.ActivityMessageBinding
import inject.StatusBarHelper

/**
 * 消息中心 Activity
 *
 * 承载消息会话页（MessageFragment）。
 */
class MessageActivity : BaseActivity(), SessionItemViewBinder.SessionStatusListener {

    /**
     * Inflated on first access, which initView triggers. The lazy delegate has no locking, so it
     * must only be read on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMessageBinding.inflate(layoutInflater)
    }

    override fun initView() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)

        // Runs on every initView call, but only adds a MessageFragment when none is present yet.
        if (supportFragmentManager.findFragmentById(R.id.fcv_content) == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fcv_content, MessageFragment())
            // Unlike commit, this does not throw if the activity's state was already saved, but
            // the added fragment can then be lost on restore.
            transaction.commitAllowingStateLoss()
        }
    }

    // ==================== SessionItemViewBinder.SessionStatusListener 实现 ====================

    override fun isCustomerService(userId: Long, callback: (userId: Long, isCustomer: Boolean) -> Unit) {
        // The callback is passed straight to the interface default, so when and how it is invoked
        // is decided there.
        super.isCustomerService(userId, callback)
    }

    override fun isUserOnline(userId: Long, callback: (userId: Long, isOnline: Boolean) -> Unit) {
        super.isUserOnline(userId, callback)
    }
}
