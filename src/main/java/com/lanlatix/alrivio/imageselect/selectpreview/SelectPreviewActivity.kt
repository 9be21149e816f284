/*
 * Shows a preview of one chosen image and reports the user's choice to the caller. Confirm sends
 * back the received source, path and uri with RESULT_OK, while cancel or back ends with
 * RESULT_CANCELED and no data. initViews reads fields that initParams fills, so initParams has to
 * run first.
 */
package com.lanlatix.alrivio.imageselect.selectpreview

import android.content.Intent
import com.lanlatix.frame.commonui.BaseActivity
import app.ui.binding.ActivitySelectPreviewBinding

class SelectPreviewActivity : BaseActivity() {

    companion object {
        const val KEY_SELECT_SOURCE = "source"
        const val KEY_SELECT_IMAGE_PATH = "select_image_path"
        const val KEY_SELECT_IMAGE_URI = "select_image_uri"
        const val KEY_SELECT_GIF_THUMBNAIL_PATH = "select_gif_thumbnail_path"
    }

    /**
     * Created on first use of binding, without locking, since the views are only touched from the
     * UI thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivitySelectPreviewBinding.inflate(layoutInflater) }

    private var selectImageUri = ""
    private var source = ""
    private var selectImagePath = ""

    override fun initParams() {
        super.initParams()
        intent?.let {
            selectImageUri = it.getStringExtra(KEY_SELECT_IMAGE_URI) ?: ""
            source = it.getStringExtra(KEY_SELECT_SOURCE)?: ""
            selectImagePath = it.getStringExtra(KEY_SELECT_IMAGE_PATH)?: ""
        }
    }
    override fun initViews() {
        setContentView(binding.root)

        // The file path wins over the uri. For example, an empty path with a set uri shows the
        // uri, and if both are empty an empty string is passed.
        binding.photo.setImagePath(selectImagePath.ifEmpty { selectImageUri })

        binding.confirm.setOnClickListener {
            val intent = Intent().apply {
                putExtra(KEY_SELECT_SOURCE, source)
                putExtra(KEY_SELECT_IMAGE_PATH, selectImagePath)
                putExtra(KEY_SELECT_IMAGE_URI, selectImageUri)
            }
            setResult(RESULT_OK, intent)
            finish()
        }

        binding.cancel.setOnClickListener {
            cancelSelection()
        }

        binding.back.setOnClickListener {
            cancelSelection()
        }
    }

    private fun cancelSelection() {
        setResult(RESULT_CANCELED)
        finish()
    }
}
