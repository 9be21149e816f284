/*
 * Connects SelectPreviewRequest to SelectPreviewActivity and back. createIntent copies the request
 * into extras, and parseResult builds a SelectPreviewResult from the returned code and extras.
 */
package com.lanlatix.alrivio.imageselect.selectpreview

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.lanlatix.alrivio.imageselect.selectpreview.SelectPreviewActivity.Companion.KEY_SELECT_GIF_THUMBNAIL_PATH
import com.lanlatix.alrivio.imageselect.selectpreview.SelectPreviewActivity.Companion.KEY_SELECT_IMAGE_PATH
import com.lanlatix.alrivio.imageselect.selectpreview.SelectPreviewActivity.Companion.KEY_SELECT_IMAGE_URI
import com.lanlatix.alrivio.imageselect.selectpreview.SelectPreviewActivity.Companion.KEY_SELECT_SOURCE

class SelectPreviewContract: ActivityResultContract<SelectPreviewRequest, SelectPreviewResult>() {
    override fun createIntent(context: Context, input: SelectPreviewRequest): Intent {
        return Intent(context, SelectPreviewActivity::class.java).apply {
            putExtra(KEY_SELECT_SOURCE, input.source)
            putExtra(KEY_SELECT_IMAGE_PATH,input.path)
            putExtra(KEY_SELECT_IMAGE_URI,input.uri)
            // The scenario uses a literal key instead of a companion constant, so any reader of
            // this extra must use the same string.
            putExtra("key_media_picker_scenario", input.scenario)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SelectPreviewResult {
        // Cancel sends no intent, so source falls back to an empty string.
        val source = intent?.getStringExtra(KEY_SELECT_SOURCE)?: ""
        val selectImagePath = intent?.getStringExtra(KEY_SELECT_IMAGE_PATH)
        val selectImageUri = intent?.getStringExtra(KEY_SELECT_IMAGE_URI)
        val selectGifThumbnailPath = intent?.getStringExtra(KEY_SELECT_GIF_THUMBNAIL_PATH)
        // File fields survive only on RESULT_OK. For example, a back press gives RESULT_CANCELED,
        // an empty source and all three fields null, and any other code also drops them even if
        // the extras exist.
        return SelectPreviewResult(source, resultCode, if (resultCode == Activity.RESULT_OK) selectImagePath else null, if (resultCode == Activity.RESULT_OK)selectImageUri else null, if (resultCode == Activity.RESULT_OK)selectGifThumbnailPath else null)
    }
}
