/*
 * Sets up the family tag input together with a counter, a fixed notice and a live tag preview.
 * initView caps the tag at 8 characters, attaches a watcher, shows a zero count, shows the tip
 * view with the cannot-modify text and makes the preview visible. Each edit then updates both the
 * counter and the preview, which is rebuilt from the raw text, while getTag returns the trimmed
 * text.
 */
package com.lanlatix.alrivio.family.create.comp

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.profile.data.UserFamilyInfo
import databinding.EditInputBinding
import databinding.TagPreviewBinding

class FamilyTagEditComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: EditInputBinding,
    private val tagPreviewBinding: TagPreviewBinding
) : ViewComponent(lifecycleOwner) {

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    fun initView() {
        binding.titleText.text = ResourceUtils.getString(R.string.family_tag)
        binding.editText.also {
            it.filters = arrayOf(InputFilter.LengthFilter(8))
            it.maxHeight = Int.MAX_VALUE
            it.hint = ResourceUtils.getString(R.string.family_tag_fill_tip)
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // do nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // do nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    val length = s?.length ?: return
                    updateCharCount(length)
                    // The preview gets the untrimmed text, so leading or trailing spaces show in
                    // it even though getTag drops them; for the input " ab", the preview binds "
                    // ab" and getTag returns "ab".
                    updateTagPreview(s.toString())
                }
            })
        }
        updateCharCount(0)

        binding.tipView.visibility = View.VISIBLE
        binding.tipText.text = ResourceUtils.getString(R.string.family_can_not_modify)
        // This line only makes the preview visible; the preview is first bound when
        // afterTextChanged fires.
        tagPreviewBinding.familyTagView.visibility = View.VISIBLE
    }

    fun getTag(): String {
        return binding.editText.text.toString().trim()
    }

    fun updateCharCount(length: Int) {
        binding.charLimitText.text =
            ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_char_limit, length, 8)
    }

    fun updateTagPreview(tag: String) {
        tagPreviewBinding.familyTagView.bindInfo(UserFamilyInfo(0L, 0L, 1, tag), false)
    }
}
