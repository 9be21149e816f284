/*
 * Sets up the family announcement input in an EditInputBinding layout and keeps its character
 * counter matched to the text. onCreate runs initView once, which caps the input, fixes the field
 * height, attaches a watcher and shows a zero count. After that, typing and setAnnouncement both
 * reach updateCharCount through the watcher, and getAnnouncement reads the text back trimmed.
 */
package com.lanlatix.alrivio.family.create.comp

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.family.R
import databinding.EditInputBinding

class FamilyAnnouncementEditComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: EditInputBinding
) : ViewComponent(lifecycleOwner) {

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    fun initView() {
        binding.titleText.text = ResourceUtils.getString(R.string.family_announcement)
        binding.editText.let {
            // LengthFilter rejects characters past 500, and updateCharCount shows 500 as the
            // limit, so the two values must change together.
            it.filters = arrayOf(InputFilter.LengthFilter(500))
            it.maxHeight = 500
            it.hint = ResourceUtils.getString(R.string.family_announcement_fill_tip)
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
                }
            })
        }
        // Assigning the same LayoutParams object back through the setter makes the view apply the
        // new 100 dp height; changing the object alone would not request a new layout.
        binding.editText.layoutParams.run {
            height = ScreenUtil.dpToPx(100f)
            binding.editText.layoutParams = this
        }

        updateCharCount(0)
    }

    fun getAnnouncement(): String {
        // The counter counts the untrimmed length, so surrounding spaces count toward the 500 even
        // though they are dropped here.
        return binding.editText.text.toString().trim()
    }

    fun setAnnouncement(announcement: String) {
        binding.editText.setText(announcement)
    }

    fun updateCharCount(length: Int) {
        binding.charLimitText.text =
            ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_char_limit, length, 500)
    }
}
