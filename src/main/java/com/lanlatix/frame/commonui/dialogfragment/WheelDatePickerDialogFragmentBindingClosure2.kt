package com.lanlatix.frame.commonui.dialogfragment

import android.view.View
import com.lanlatix.frame.commonui.databinding.FragmentWheelDatePickersBinding

/**
 * Binds the root view of the wheel date picker fragment to its view binding.
 */
internal object WheelDatePickerDialogFragmentBindingClosure2 : (View) -> FragmentWheelDatePickersBinding {
    /**
     * Used as the view-binding factory, so the fragment can pass this object where a (View) ->
     * binding function is expected.
     */
    override fun invoke(view: View): FragmentWheelDatePickersBinding = FragmentWheelDatePickersBinding.bind(view)
}
