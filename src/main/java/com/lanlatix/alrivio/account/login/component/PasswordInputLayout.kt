/*
 * A password field with an eye button that shows or hides the text, a length check and an optional
 * restyle. Construction reads two XML attributes first and then calls setupViews. setupViews needs
 * those values to set the hint, attach the text watcher and decide whether to request the
 * keyboard. Only afterTextChanged reports edits, to whatever inputListener is set at that moment.
 */
package com.lanlatix.alrivio.account.login.component

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.account.R
import databinding.PasswordInputBinding
import density.DensityUtils
import inject.InputMethodUtils
import input.InputListener
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import viewutil.gone

class PasswordInputLayout(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Read on every edit, so it can be set or replaced after construction; while it is null, edits
     * are not reported.
     */
    var inputListener: InputListener? = null
    val binding: PasswordInputBinding = PasswordInputBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts false, so the field begins masked and the first eye tap reveals the text.
     */
    private var passwordVisible = false
    /**
     * Overwritten in init; when the attribute is absent, the default read there is true, not this
     * false.
     */
    private var showKeyboardOnStart: Boolean = false
    private var hint: String? = null
    val password: String
        get() = binding.passwordEt.text.toString()

    init {
        context.obtainStyledAttributes(attrs, R.styleable.PasswordInputLayout).let {
            // Indices within R.styleable.PasswordInputLayout
            showKeyboardOnStart = it.getBoolean(1, true)
            hint = it.getString(0)
            it.recycle()
        }
        // Must run after both attributes are stored, because setupViews reads hint and
        // showKeyboardOnStart.
        setupViews()
    }

    fun setupViews() {
        binding.eyeIv.setOnClickListener { togglePasswordVisibility(it) }
        binding.passwordEt.apply {
            // Inside apply, the bare hint is the EditText's own hint, so the layout's field needs
            // the qualified receiver; a null attribute falls back to the account_password string.
            hint = this@PasswordInputLayout.hint ?: ResourceUtils.getString(R.string.account_password)
            addTextChangedListener(PasswordTextWatcher(this@PasswordInputLayout))
        }
        if (showKeyboardOnStart) {
            InputMethodUtils.showSoftInput(binding.passwordEt, 200)
        }
    }

    private fun togglePasswordVisibility(view: View) {
        passwordVisible = !passwordVisible
        if (passwordVisible) {
            binding.passwordEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.eyeIv.setImageResource(R.drawable.account_eye_open_ic)
        } else {
            binding.passwordEt.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.eyeIv.setImageResource(R.drawable.account_eye_close_ic)
        }
        // Moves the cursor after the last character once the transformation is swapped, e.g. to
        // index 8 for an 8-character password.
        binding.passwordEt.setSelection(binding.passwordEt.text.toString().length)
    }

    fun isPasswordLengthValid(): Boolean {
        val length = binding.passwordEt.text?.length
        // A null text gives a null length, which is not in the range; otherwise both ends count,
        // so 6 and 12 pass while 5 and 13 fail.
        return length in 6..12
    }

    /**
     * Not called inside this class; when invoked it sets a rounded background, 12dp padding except
     * at the end and 17sp text, and hides the bottom line.
     */
    fun applyStyles() {
        binding.root.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_f5f7fa_radius_16_bg)
        binding.passwordEt.setPaddingRelative(
            DensityUtils.dpToPx(12),
            DensityUtils.dpToPx(12),
            0,
            DensityUtils.dpToPx(12)
        )
        binding.passwordEt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        binding.bottomLine.gone()
    }

    /**
     * The two earlier callbacks are handed to the proxy, so nothing happens for them.
     */
    private class PasswordTextWatcher(private val layout: PasswordInputLayout) : TextWatcher {
        // Callbacks that are not needed go to a no-op proxy
        private val delegate: TextWatcher = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            PasswordNoOpHandler
        ) as TextWatcher

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            delegate.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            delegate.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            layout.inputListener?.onInputChanged(s)
        }

        /**
         * Handles every method called on the proxy by doing nothing.
         */
        private object PasswordNoOpHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?) {
            }
        }
    }

}
