/*
 * Launches the select-preview activity by its class name, passing the request as intent extras,
 * and reads the answer back out of the result intent. The extra keys used in createIntent and
 * parseResult have to match what that activity reads and writes.
 */
package i3

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * The input: source is echoed back, and the picture is given by path, by uri, or both.
 */
class SelectPreviewRequest(
    val source: String,
    val imagePath: String?,
    val uri: String?,
    val isSelectable: Boolean,
)

/**
 * The output: path and uri are never null, and are "" unless the result was OK.
 */
class SelectPreviewResult(
    val source: String,
    val selectIndex: Int,
    val imagePath: String,
    val uri: String,
)

/**
 * Shows one picked picture for confirmation. The result code stands as [SelectPreviewResult.selectIndex].
 */
class SelectPreviewContract : ActivityResultContract<SelectPreviewRequest, SelectPreviewResult>() {
    override fun createIntent(context: Context, input: SelectPreviewRequest): Intent {
        // The target is named by a string, so a moved or renamed activity is only detected when
        // the launch fails.
        return Intent().setClassName(context, "com.lanlatix.alrivio.imageselect.selectpreview.SelectPreviewActivity")
            .putExtra("source", input.source)
            .putExtra("select_image_path", input.imagePath)
            .putExtra("select_image_uri", input.uri)
            .putExtra("is_selectable", input.isSelectable)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SelectPreviewResult {
        // Only RESULT_OK reads the path and uri. Any other code gives "" for both, though source
        // is still read.
        val ok = resultCode == Activity.RESULT_OK
        // selectIndex holds the raw result code: -1 for RESULT_OK, 0 for RESULT_CANCELED.
        return SelectPreviewResult(
            intent?.getStringExtra("source").orEmpty(),
            resultCode,
            if (ok) intent?.getStringExtra("select_image_path").orEmpty() else "",
            if (ok) intent?.getStringExtra("select_image_uri").orEmpty() else "",
        )
    }
}
