/*
 * Shows one image for preview and reports the user's choice to the launching screen. Confirm
 * returns the source, path and URI with RESULT_OK, while cancel or close returns RESULT_CANCELED
 * with no data. initData copies the three intent extras into the public fields, and initView
 * displays the image and wires the buttons from them. The fields must therefore be filled before
 * initView runs, or the preview shows an empty path.
 */
package com.lanlatix.frame.imageselect.selectpreview

import android.app.Activity
import android.content.Intent
import android.view.View
import com.lanlatix.frame.commonui.BaseActivity
import f3.SelectPreviewBinding
import kotlin.LazyThreadSafetyMode

class SelectPreviewActivity: BaseActivity() {
    var selectImageUri = ""
    var source = ""
    var selectImagePath = ""
    /**
     * Inflated on first access without locking, which suits access from the UI thread only.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SelectPreviewBinding.inflate(layoutInflater)
    }

    private fun onConfirmClick(view: View) {
        // Sends back the values received, unchanged, under the same keys used to read them.
        val intent = Intent()
        intent.putExtra(KEY_SELECT_SOURCE, source)
        intent.putExtra(KEY_SELECT_IMAGE_PATH, selectImagePath)
        intent.putExtra(KEY_SELECT_IMAGE_URI, selectImageUri)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun onCancelClick(view: View) {
        finishWithCancel()
    }

    private fun onCloseClick(view: View) {
        finishWithCancel()
    }

    private fun finishWithCancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun initView() {
        setContentView(binding.root)
        // A non-empty file path takes priority over the URI; if both are empty, the preview
        // receives an empty string.
        binding.previewImage.setImagePath(if(selectImagePath.isEmpty()) selectImageUri else selectImagePath)
        binding.confirmBtn.setOnClickListener {
            onConfirmClick(it)
        }
        binding.cancelBtn.setOnClickListener {
            onCancelClick(it)
        }
        binding.closeBtn.setOnClickListener {
            onCloseClick(it)
        }
    }

    override fun initData() {
        super.initData()
        // A missing extra or a null intent becomes an empty string, so these fields are never
        // null.
        selectImageUri = intent?.getStringExtra(KEY_SELECT_IMAGE_URI).orEmpty()
        source = intent?.getStringExtra(KEY_SELECT_SOURCE).orEmpty()
        selectImagePath = intent?.getStringExtra(KEY_SELECT_IMAGE_PATH).orEmpty()
    }

    companion object {
        /**
         * The same keys serve both the incoming intent and the result intent.
         */
        const val KEY_SELECT_SOURCE = "source"
        const val KEY_SELECT_IMAGE_PATH = "select_image_path"
        const val KEY_SELECT_IMAGE_URI = "select_image_uri"
    }
}
