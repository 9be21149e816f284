/*
 * A ConstraintLayout that inflates the merchant label layout into itself and exposes the generated
 * binding for callers to fill.
 */
package com.lanlatix.alrivio.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import binding.MerchantLabelBinding

class MerchantLabelView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val binding = MerchantLabelBinding.inflate(LayoutInflater.from(context), this, true)
}
