/*
 * A ConstraintLayout that inflates the merchant label layout into itself at construction. It
 * exposes the resulting binding so callers can fill in its views.
 */
package com.lanlatix.alrivio.module.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.MerchantLabelBinding

class MerchantLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val binding: MerchantLabelBinding = MerchantLabelBinding.inflate(LayoutInflater.from(context), this, true)
}
