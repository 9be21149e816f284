/*
 * Sets up the family name input and its live character counter. onCreate calls initView once,
 * which caps the text at 20 characters, sets the hint, attaches a watcher and shows a zero count.
 * After that, every edit, including setName, reaches updateCharCount through the watcher, and
 * getName returns the text trimmed.
 */
package com.lanlatix.alrivio.family.create.comp

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.family.R
import databinding.EditInputBinding

class FamilyNameEditComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: EditInputBinding
) : ViewComponent(lifecycleOwner) {
    override fun onCreate() {
        super.onCreate()
        initView()
    }

    fun initView() {
        binding.titleText.text = ResourceUtils.getString(R.string.family_name)
        binding.editText.also {
            // Int.MAX_VALUE puts no practical cap on the field's height; only the text length is
            // limited.
            it.maxHeight = Int.MAX_VALUE
            it.filters = arrayOf(InputFilter.LengthFilter(20))
            it.hint = ResourceUtils.getString(R.string.family_name_fill_tip)
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // do nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // do nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    // A null Editable leaves the counter as it was.
                    val length = s?.length ?: return
                    updateCharCount(length)
                }
            })
        }

        updateCharCount(0)
    }

    fun getName(): String {
        return binding.editText.text.toString().trim()
    }

    fun setName(name: String) {
        binding.editText.setText(name)
    }

    fun updateCharCount(length: Int) {
        // The 20 passed here is the limit the user sees and must match the LengthFilter in
        // initView.
        binding.charLimitText.text =
            ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_char_limit, length, 20)
    }
}
