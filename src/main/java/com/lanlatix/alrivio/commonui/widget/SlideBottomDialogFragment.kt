/*
 * Bottom dialog whose root view, when it is a SlideLayout, dismisses the dialog once the user
 * drags the content down far enough and releases it. The fragment sets itself as the layout's
 * listener right after inflation and clears that listener when the view is destroyed.
 */
package com.lanlatix.alrivio.commonui.widget

import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

open class SlideBottomDialogFragment(@LayoutRes private val layoutId: Int) : BottomDialogFragment(layoutId), SlideLayout.SlideOutListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        (view as? SlideLayout)?.callback = this
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (view as? SlideLayout)?.callback = null
    }

    override fun onSlideOut() {
        dismiss()
    }

    override fun getLayoutId(): Int = layoutId
}
