package com.lanlatix.frame.commonui.dialogfragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanlatix.alrivio.commonui.dialogqueue.DialogCallback
import com.lanlatix.frame.commonui.BaseActivity

/**
 * Dialog with a layout of its own: no title, transparent window, and the same hooks as
 * BaseFragment (views, components, observers, data) once the view exists.
 */
open class BaseDialogFragment(@LayoutRes private val layoutId: Int = 0) : DialogFragment() {

    /**
     * Tag the dialog is shown under; the class name when null.
     */
    open val fgTag: String? = null

    private var dialogCallback: DialogCallback? = null

    /**
     * Set by the dialog queue that shows this dialog; told when the dialog goes away.
     */
    fun setDialogCallback(callback: DialogCallback?) {
        dialogCallback = callback
    }

    open fun getLayoutId(): Int = layoutId

    open fun getCancelable(): Boolean = true

    open fun getCanceledOnTouchOutside(): Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        isCancelable = getCancelable()
        dialog.setCanceledOnTouchOutside(getCanceledOnTouchOutside())
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val id = getLayoutId()
        return if (id != 0) inflater.inflate(id, container, false) else super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initComponents()
        observeViewModel()
        loadData()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { resetWindowAttributes(it) }
    }

    /**
     * Called on every start, once the window exists; subclasses set size, gravity and background.
     */
    open fun resetWindowAttributes(window: Window) {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private var dismissCallback: (() -> Unit)? = null

    /**
     * Runs once the dialog has been dismissed, however it was closed.
     */
    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogCallback?.pollDialog()
        dialogCallback = null
        dismissCallback?.invoke()
    }

    /** Whether the dialog's view exists (between onCreateView and onDestroyView). */
    val isViewCreated: Boolean
        get() = view != null

    open fun initViews() {}

    open fun initComponents() {}

    open fun observeViewModel() {}

    open fun loadData() {}

    /**
     * Ignored once the manager has saved its state, where a commit would throw.
     */
    open fun show(manager: FragmentManager) {
        if (manager.isStateSaved) return
        show(manager, fgTag ?: javaClass.simpleName)
    }

    /**
     * False before the dialog is created and after it is destroyed.
     */
    open fun isShowing(): Boolean = dialog?.isShowing ?: false

    /**
     * Makes the back key do nothing while the dialog shows.
     */
    fun blockBackEvent() {
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == android.view.KeyEvent.KEYCODE_BACK }
    }

    /** Whether the dialog's view exists (between onCreateView and onDestroyView). */
    @JvmName("viewCreated")
    fun isViewCreated(): Boolean = view != null

    fun showLoading() {
        (activity as? BaseActivity)?.showLoadingDialog()
    }

    fun dismissLoading() {
        (activity as? BaseActivity)?.dismissLoadingDialog()
    }
}
