package com.lanlatix.alrivio.commonui.dialogfragment

import android.view.View
import databinding.FragmentWheelDatePickersBinding

/**
 * A function object that binds an already inflated View to FragmentWheelDatePickersBinding, for
 * use wherever a (View) -> binding factory is expected.
 */
internal object WheelDatePickerDialogFragmentBindingClosure2 : (View) -> FragmentWheelDatePickersBinding {
    override fun invoke(p0: View): FragmentWheelDatePickersBinding = FragmentWheelDatePickersBinding.bind(p0)
}
