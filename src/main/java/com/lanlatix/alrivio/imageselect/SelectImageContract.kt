/*
 * Converts a SelectImageRequest into an Intent for ImageSelectActivity and converts the returned
 * Intent into a SelectImageResult. Each request field travels as an extra under a fixed key.
 * parseResult reads source and media type back under the same keys createIntent wrote, plus the
 * selection extras.
 */
package com.lanlatix.alrivio.imageselect

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.lanlatix.alrivio.imageselect.model.ImageInfo
import com.lanlatix.alrivio.imageselect.model.MediaType

class SelectImageContract : ActivityResultContract<SelectImageRequest, SelectImageResult>() {

    override fun createIntent(context: Context, input: SelectImageRequest): Intent {
        return Intent(context, ImageSelectActivity::class.java).apply {
            putExtra("source", input.source)
            putExtra("key_clip_param_data", input.clipParamData)
            putExtra("key_media_type", input.mediaType)
            putExtra("key_gif_option", input.gifOpt)
            putExtra("key_media_picker_scenario", input.scenario)
            putExtra("key_max_num", input.maxNum)
            putExtra("show_mes_tip", input.mesTip)
            putExtra("cover_expire_time", input.coverExpireTime)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SelectImageResult {
        // A null intent or a missing extra gives an empty source.
        val source = intent?.getStringExtra("source") ?: ""
        // A null intent, or a missing or non-MediaType extra, yields MediaType.ALL, not the
        // request's IMAGE default.
        val mediaType = intent?.getSerializableExtra("key_media_type") as? MediaType ?: MediaType.ALL
        val path = intent?.getStringExtra("select_image_path")
        val uri = intent?.getStringExtra("select_image_uri")
        val gifThumbnailPath = intent?.getStringExtra("select_gif_thumbnail_path")
        val images = intent?.getParcelableArrayListExtra<ImageInfo>("select_images")
        // The three single-item fields are dropped unless resultCode is RESULT_OK; for example, a
        // cancelled result that still carries a path extra gives a null path. The images list
        // passes through regardless of the code.
        return SelectImageResult(
            source,
            resultCode,
            path.takeIf { resultCode == Activity.RESULT_OK },
            uri.takeIf { resultCode == Activity.RESULT_OK },
            gifThumbnailPath.takeIf { resultCode == Activity.RESULT_OK },
            mediaType,
            images
        )
    }
}
