/*
 * Opens the clip screen through an activity result contract. The input's paths and clip parameters
 * become the intent extras. The output pairs the result code with the paths remembered from the
 * last createIntent, because the result intent is never read.
 */
package com.lanlatix.frame.imageselect.clip

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ClipImageInput(
    val inputPath: String,
    val outputPath: String,
    val clipParamData: ClipParamData,
)

class ClipImageOutput(
    val resultCode: Int,
    val inputPath: String,
    val outputPath: String,
)

/**
 * Opens the clip screen on [ClipImageInput.inputPath]; the clipped picture is written to
 * [ClipImageInput.outputPath]. The paths of the last request are handed back with the result.
 */
class ClipImage : ActivityResultContract<ClipImageInput, ClipImageOutput>() {
    /**
     * Set by createIntent for parseResult. A second launch overwrites them before the first result
     * arrives, so one instance serves one request at a time.
     */
    private var lastInputPath = ""
    private var lastOutputPath = ""

    override fun createIntent(context: Context, input: ClipImageInput): Intent {
        lastInputPath = input.inputPath
        lastOutputPath = input.outputPath
        return Intent().setClassName(context, "com.lanlatix.alrivio.imageselect.clip.ClipImageActivity")
            .putExtra("horizontal_padding", input.clipParamData.clipViewHorizontalPaddingDp)
            .putExtra("width_height_ratio", input.clipParamData.clipWidthHeightRatio)
            .putExtra("image_path", input.inputPath)
            .putExtra("output_image_path", input.outputPath)
            .putExtra("extra_high_quality", input.clipParamData.useHighQuality)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ClipImageOutput {
        // The paths come back whatever the result code is, so only resultCode tells whether the
        // clip finished.
        return ClipImageOutput(resultCode, lastInputPath, lastOutputPath)
    }
}
