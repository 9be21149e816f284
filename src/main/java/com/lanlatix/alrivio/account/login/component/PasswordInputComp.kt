/*
 * Manages the password field. The eye icon switches between shown and masked text. A watcher
 * enables submitView once the field holds at least 6 characters. The keyboard is opened on the
 * field with a 200 delay when onCreate runs. passwordVisible starts false, matching a masked
 * field. Callers read the text with getPassword and check it with isValidPassword.
 */
package com.lanlatix.alrivio.account.login.component

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.account.R
import databinding.PasswordInputBinding
import inject.InputMethodUtils
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class PasswordInputComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: PasswordInputBinding,
    private val submitView: View?
) : ViewComponent(lifecycleOwner) {
    companion object {
        private const val MAX_PWD_LEN = 12
    }

    private var passwordVisible = false

    /**
     * Only afterTextChanged has behavior; the other two callbacks forward to a dynamic proxy whose
     * handler does nothing.
     */
    private class PasswordTextWatcher(private val owner: PasswordInputComp) : TextWatcher {
        // No-op proxy that receives the callbacks this watcher does not handle
        private val delegate: TextWatcher = run {
            Proxy.newProxyInstance(
                TextWatcher::class.java.classLoader,
                arrayOf(TextWatcher::class.java),
                NoOpInvocationHandler
            ) as TextWatcher
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            delegate.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            delegate.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            // For example, "abcde" leaves submit disabled and "abcdef" enables it; there is no
            // upper bound here, while length limits are checked in isValidPassword.
            owner.submitView?.isEnabled = s.length >= 6
        }

        private object NoOpInvocationHandler : InvocationHandler {
            fun handleInvocation(proxy: Any?, method: Method?, args: Array<out Any?>?) {
            }

            /**
             * TextWatcher methods return nothing, so the Unit returned from handleInvocation is
             * never used.
             */
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any {
                return handleInvocation(proxy, method, args)
            }
        }
    }

    private fun togglePasswordVisibility(it: View) {
        passwordVisible = !passwordVisible
        if (passwordVisible) {
            binding.passwordEt.transformationMethod = HideReturnsTransformationMethod
                .getInstance() // 显示密码
            binding.eyeIv.setImageResource(R.drawable.account_eye_open_ic)
        } else {
            binding.passwordEt.transformationMethod = PasswordTransformationMethod
                .getInstance() // 隐藏密码
            binding.eyeIv.setImageResource(R.drawable.account_eye_close_ic)
        }
        // Moves the cursor back to the end of the text after the transformation is switched.
        binding.passwordEt.setSelection(
            binding.passwordEt.text.toString().length
        )
    }

    fun getPassword(): String {
        return binding.passwordEt.text.toString()
    }

    /**
     * Accepts lengths 6 through 12 inclusive, for example 6 and 12 but not 5 or 13.
     */
    fun isValidPassword(password: String): Boolean {
        return password.length in 6..MAX_PWD_LEN
    }

    override fun onCreate() {
        super.onCreate()
        binding.eyeIv.setOnClickListener(this::togglePasswordVisibility)
        binding.passwordEt.addTextChangedListener(PasswordTextWatcher(this))
        InputMethodUtils.showKeyboard(binding.passwordEt, 200)
    }
}
