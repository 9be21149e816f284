/*
 * Turns a ClipImageRequest into an Intent for ClipImageActivity, and builds a ClipImageResult from
 * the returned code plus the paths of the last request. The paths are kept in fields between
 * createIntent and parseResult. The result therefore carries the paths of whichever request this
 * contract instance launched most recently.
 */
package com.lanlatix.alrivio.imageselect.clip

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.lanlatix.frame.util.dp

class ClipImageContract : ActivityResultContract<ClipImageRequest, ClipImageResult>() {

    private var lastInputPath = ""
    private var lastOutputPath = ""

    override fun createIntent(context: Context, input: ClipImageRequest): Intent {
        lastInputPath = input.inputPath
        lastOutputPath = input.outputPath
        return Intent(context, ClipImageActivity::class.java)
            .putExtra("horizontal_padding", input.clipParamData.clipViewHorizontalPaddingDp)
            .putExtra("width_height_ratio", input.clipParamData.clipWidthHeightRatio)
            .putExtra("image_path", input.inputPath)
            .putExtra("output_image_path", input.outputPath)
            .putExtra("extra_high_quality", input.clipParamData.useHighQuality)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ClipImageResult {
        return ClipImageResult(resultCode, lastInputPath, lastOutputPath)
    }
}

/**
 * A square crop with a 10 dp horizontal padding, built once on first access.
 */
val avatarClipParam by lazy {
    ClipParamData(
        clipViewHorizontalPaddingDp = 10f.dp,
        clipWidthHeightRatio = 1.0,
        useHighQuality = false
    )
}
