/*
 * Keeps the bio field at no more than 280 characters and shows the current length in the bio
 * counter label, reading both views from the activity's binding after each edit.
 */
package com.lanlatix.alrivio.profile.userprofile

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.profile.R
import java.lang.reflect.Proxy

// Only afterTextChanged is handled here; the other callbacks go to a proxy that ignores them.
class BioTextWatcher(private val activity: EditProfileActivity) : TextWatcher by (Proxy.newProxyInstance(
    TextWatcher::class.java.classLoader,
    arrayOf(TextWatcher::class.java),
    UnitProxyHandler
) as TextWatcher) {

    override fun afterTextChanged(s: Editable) {
        activity.binding.etAddBio.let { et ->
            if (!et.isEnabled) return
            var length = s.length
            // For example, a paste that brings the text to 300 characters keeps the first 280, and
            // the counter shows 280. A disabled field skips both the trimming and the counter
            // update.
            if (length > 280) {
                et.setText(s.subSequence(0, 280))
                // Puts the cursor at position 280, the end of the trimmed text, after setText
                // replaces the content.
                Selection.setSelection(et.text, 280)
                length = 280
            }
            activity.binding.tvBioCount.text = ResourceUtils.getString(R.string.profile_bio_edit_num, length)
        }
    }
}
