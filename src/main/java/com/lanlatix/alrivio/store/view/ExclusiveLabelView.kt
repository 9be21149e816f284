/*
 * Compound view that inflates ExclusiveLabelBinding into itself and exposes the binding.
 */
package com.lanlatix.alrivio.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import databinding.ExclusiveLabelBinding

class ExclusiveLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: ExclusiveLabelBinding

    init {
        // Attaching to this makes the inflated layout its children, so binding is ready once
        // construction ends.
        binding = ExclusiveLabelBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
