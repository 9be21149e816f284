/*
 * Waits for the dynamic module named in the launching Intent to be installed and returns the
 * outcome to the caller. onCreate looks the module up in ModuleRegistry. If the module is already
 * installed, the activity finishes at once with success; otherwise it subscribes as a
 * DownloadCallback and ends when onInstalled or onFailure arrives. The listener is removed in
 * onDestroy.
 */
package com.lanlatix.frame.base2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import binding.AabDownloadBinding
import listener.DownloadCallback

class AABDownloadActivity : AppCompatActivity(R.layout.activity_aab_download), DownloadCallback {

    private val binding: AabDownloadBinding by lazy(LazyThreadSafetyMode.NONE) {
        AabDownloadBinding.inflate(layoutInflater)
    }

    private var featureName: String = ""
    @StringRes
    private var moduleNameResId: Int = 0
    private var module: BaseDynamicModule<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntent()
        module = ModuleRegistry.getModule(featureName)
        if (module == null || module?.isInstalled != true) {
            module?.addListener2(this@AABDownloadActivity)
        } else {
            finishWithResult(true)
        }
    }

    private fun readIntent() {
        featureName = intent.getStringExtra(EXTRA_FEATURE_NAME) ?: ""
        moduleNameResId = intent.getIntExtra(EXTRA_MODULE_NAME_RES_ID, 0)
    }

    /**
     * The result code is always RESULT_OK, so callers must read EXTRA_RESULT and EXTRA_ERROR_CODE.
     * On success, errorCode stays 0.
     */
    private fun finishWithResult(success: Boolean, errorCode: Int = 0) {
        val intent = Intent().apply {
            putExtra(EXTRA_RESULT, success)
            putExtra(EXTRA_ERROR_CODE, errorCode)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        module?.removeListener2(this)
    }

    override fun onProgress(progressBytes: Long, totalBytes: Long) {
        // Without a valid module name resource there is nothing to show; the byte counts are not
        // used in the text.
        if (moduleNameResId <= 0) return
        binding.tvLoading.text = getString(R.string.aab_loading, getString(moduleNameResId))
    }

    override fun onInstalled() {
        finishWithResult(true)
    }

    override fun onFailure(errorCode: Int) {
        finishWithResult(false, errorCode)
    }

    companion object {

        private const val EXTRA_FEATURE_NAME = "feature_name"
        private const val EXTRA_MODULE_NAME_RES_ID = "module_name_res_id"

        const val EXTRA_RESULT = "result"
        const val EXTRA_ERROR_CODE = "error_code"
    }
}
