/*
 * Keeps the nickname field at no more than 28 characters and refreshes the name counter label with
 * the current length after each edit, using views from the activity's binding.
 */
package com.lanlatix.alrivio.profile.userprofile

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.profile.R
import java.lang.reflect.Proxy

// Only afterTextChanged is handled here; the other callbacks go to a proxy that ignores them.
class NicknameTextWatcher(private val activity: EditProfileActivity) : TextWatcher by (Proxy.newProxyInstance(
    TextWatcher::class.java.classLoader,
    arrayOf(TextWatcher::class.java),
    UnitProxyHandler
) as TextWatcher) {
    override fun afterTextChanged(s: Editable) {
        activity.binding.etName.let { et ->
            if (!et.isEnabled) return
            var length = s.length
            // For example, typing or pasting up to 35 characters keeps only the first 28, and the
            // counter reads 28. A disabled field skips both steps.
            if (length > 28) {
                et.setText(s.subSequence(0, 28))
                // Puts the cursor at position 28, the end of the trimmed text.
                Selection.setSelection(et.text, 28)
                length = 28
            }
            activity.binding.tvNameCount.text = ResourceUtils.getString(
                R.string.profile_name_edit_num, length
            )
        }
    }
}
