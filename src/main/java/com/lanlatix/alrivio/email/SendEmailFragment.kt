/*
 * Shows a bottom dialog where the user types a recipient address and sends an email through
 * EmailViewModel, using the sender address, password, subject, description and file path held in
 * the public fields. A text watcher on the recipient input enables the send button only while the
 * trimmed input is not empty. Pressing send shows a progress dialog, starts the send and observes
 * the returned data. Each result dismisses the progress dialog and shows a toast, and a success
 * also closes this dialog.
 */
package com.lanlatix.alrivio.email

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.frame.commonui.widget.ProgressDialog
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.email.databinding.FragmentSendEmailBinding
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import app.settings.Result2 as Resource
import toast.ToastUtil

class SendEmailFragment : KeyboardBottomDialogFragment(R.layout.fragment_send_email) {

    companion object {
        const val TAG = "SendEmailFragment"
    }

    override val fgTag: String = TAG

    /**
     * Each of these fields is nullable. The send step returns early when the sender or password is
     * null, while a null subject or description falls back to a default string.
     */
    var senderEmail: String? = ""
    var senderPassword: String? = ""
    var subject: String? = ""
    var description: String? = ""
    var filePath: String? = ""

    private val binding by fragmentViewBinding(FragmentSendEmailBinding::bind)

    private val emailViewModel by viewModels<EmailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Router.injector.inject(this)
    }

    override fun onResume() {
        super.onResume()

        //获取焦点
        binding.inputEmail.requestFocus()
    }

    override fun initViews() {
        super.initViews()

        binding.tvEmailDesc.text = description

        binding.inputEmail.addTextChangedListener(EmailTextWatcher(this))

        binding.btnSend.setOnClickListener {
            sendEmail()
        }
    }

    /**
     * Nothing happens, not even the progress dialog, when the sender or password is null. An empty
     * string still passes.
     */
    private fun sendEmail() {
        val sender = this.senderEmail ?: return
        val password = this.senderPassword ?: return

        val progressDialog = ProgressDialog.Builder()
            .setMessage(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_sending))
            .build()
        progressDialog.show(childFragmentManager, "ProgressDialog")

        //接收邮箱
        val email = binding.inputEmail.text.toString().trim()
        //邮件主题
        val subject = this.subject ?: ResourceUtils.getString(R.string.email_default_subject)
        //邮件内容
        val desc = this.description ?: ResourceUtils.getString(R.string.email_default_description)

        val data = emailViewModel.sendEmail(sender, password, email, subject, desc, filePath)
        // Every emitted result dismisses the progress dialog, but only a Success closes this
        // dialog. On a failure the user can edit the address and try again.
        data.observe(this) {
            progressDialog.dismiss()

            ToastUtil.showResult(it)
            if (it is Resource.Success) {
                dismiss()
            }
        }
    }

    /**
     * Only afterTextChanged does any work. The other two callbacks go to a dynamic proxy whose
     * handler returns Unit for every call.
     */
    private class EmailTextWatcher(private val fragment: SendEmailFragment) : TextWatcher {

        // No-op delegate for the callbacks this watcher does not handle
        private val proxy: TextWatcher

        init {
            proxy = Proxy.newProxyInstance(TextWatcher::class.java.classLoader, arrayOf(TextWatcher::class.java), NoOpInvocationHandler) as TextWatcher
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            proxy.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            proxy.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(editable: Editable?) {
            // The button state is set only here, so it does not change until the first edit.
            if (editable == null) {
                fragment.binding.btnSend.isEnabled = false
                return
            }
            val email = editable.toString().trim()
            // Input made only of whitespace, such as "   ", trims to empty and disables the
            // button.
            if (email.isEmpty()) {
                fragment.binding.btnSend.isEnabled = false
                return
            }

            fragment.binding.btnSend.isEnabled = true
        }

        private object NoOpInvocationHandler : InvocationHandler {
            override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
                return Unit
            }
        }
    }
}
