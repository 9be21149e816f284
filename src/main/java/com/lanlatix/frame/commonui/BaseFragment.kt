package com.lanlatix.frame.commonui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.commonui.dialogqueue.DialogQueue
import com.lanlatix.frame.commonui.dialogqueue.data.Priority

/**
 * Inflates [contentLayoutId] and, once the view exists, runs the hooks in a fixed order: views,
 * components, observers, data.
 */
open class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initComponents()
        observeViewModel()
        loadData()
    }

    open fun initViews() {}

    open fun initComponents() {}

    open fun observeViewModel() {}

    open fun loadData() {}

    /**
     * Forwarded by the host when its activity receives a new intent.
     */
    open fun onNewIntent(intent: Intent?) {}

    /**
     * Shows the host BaseActivity's loading dialog; does nothing in any other host.
     */
    fun showLoading() {
        (activity as? BaseActivity)?.showLoadingDialog()
    }

    fun dismissLoading() {
        (activity as? BaseActivity)?.dismissLoadingDialog()
    }

    /** Whether the fragment's view exists (between onCreateView and onDestroyView). */
    val isViewCreated: Boolean
        get() = view != null

    private val dialogQueue by lazy { DialogQueue(this) }

    /**
     * Queues [dialog] under [tag] to show by [priority] once no other queued dialog shows and the
     * fragment is resumed; a tag already queued or showing is not queued again.
     */
    fun dialogOffer(tag: String, priority: Priority, fragmentManager: FragmentManager, dialog: Any?) {
        dialogQueue.offer(tag, priority, fragmentManager, dialog)
    }

    fun isAlive(): Boolean = isAdded && !isDetached && activity?.isFinishing == false

    /** Whether the fragment's view exists (between onCreateView and onDestroyView). */
    @JvmName("viewCreated")
    fun isViewCreated(): Boolean = view != null
}
