/*
 * Shows a user's wealth level icon. It fetches the icon URL from WealthLevelModule and hides
 * itself when no URL or no lifecycle-owning context is available.
 */
package com.lanlatix.alrivio.module.wealthlevel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.WealthViewBinding
import viewutil.ViewVisibilityUtils
import com.lanlatix.alrivio.module.profile.data.CommonLevelInfo

class WealthLevelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: WealthViewBinding

    /**
     * Inflating with this as parent attaches the layout's views here; the view stays GONE until
     * showLevel finds an icon.
     */
    init {
        binding = WealthViewBinding.inflate(LayoutInflater.from(context), this)
        visibility = GONE
    }

    fun setLevelInfo(info: CommonLevelInfo?) {
        if (info == null) {
            ViewVisibilityUtils.hide(this)
        } else {
            showLevel(info.currLevel)
        }
    }

    fun showLevel(level: Int) {
        val url = WealthLevelModule.getLevelIconUrl(level)
        // Hides on an empty URL, which EmptyWealthLevelService returns for every level, or when
        // the context is not a LifecycleOwner.
        if (url.isEmpty() || this.context !is LifecycleOwner) {
            ViewVisibilityUtils.hide(this)
        } else {
            ViewVisibilityUtils.show(this)
            with(binding.ivWealthLevel) {
                setUrl(url)
            }
        }
    }
}
