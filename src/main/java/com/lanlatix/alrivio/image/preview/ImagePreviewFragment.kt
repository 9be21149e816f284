/*
 * Shows one image as a pager page. newInstance stores the path in the arguments, onCreate reads it
 * back, and initViews hands it to the preview view.
 */
package com.lanlatix.alrivio.image.preview

import android.os.Bundle
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.R
import databinding.FragmentImagePreviewBinding

class ImagePreviewFragment : BaseFragment(R.layout.fragment_image_preview) {
    private val binding by viewBinding(FragmentImagePreviewBinding::bind)

    /**
     * Stays empty if the argument is missing.
     */
    private var imageUri = ""

    override fun initViews() {
        super.initViews()
        binding.previewImage.setImagePath(imageUri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageUri = arguments?.getString(KEY_URL).orEmpty()
    }

    companion object {
        private const val KEY_URL = "url"
        /**
         * Passing the path through arguments lets it survive when the system recreates the
         * fragment, which a constructor parameter would not.
         */
        fun newInstance(uri: String) = ImagePreviewFragment().apply {
            arguments = Bundle().also {
                it.putString(KEY_URL, uri)
            }
        }
    }

}
