package com.lanlatix.frame.commonui.widget

import android.widget.TextView
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment

/**
 * A spinner with a message over the screen while a long step runs; the back key does not close it.
 */
class ProgressDialog : BaseDialogFragment(R.layout.commonui_progress_dialog) {

    private var message: CharSequence? = null

    override fun getCancelable(): Boolean = false

    override fun initViews() {
        view?.findViewById<TextView>(R.id.progress_message)?.text = message
    }

    class Builder {
        private var message: CharSequence? = null

        fun setMessage(message: CharSequence?): Builder = apply { this.message = message }

        fun build(): ProgressDialog = ProgressDialog().also { it.message = message }
    }
}
