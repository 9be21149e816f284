package com.lanlatix.frame.imageselect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.lanlatix.frame.imageselect.clip.ClipParamData
import com.lanlatix.frame.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.alrivio.imageselect.model.MediaType as PickerMediaType

/**
 * @param selectMode how many items may be picked
 * @param needClip true when GIFs are offered too (the picker's `key_gif_option`); a picked GIF is
 * previewed, any other image is clipped with [clipParamData] when it is given
 */
class LaunchParams(
    val selectMode: Int,
    val source: String,
    val clipParamData: ClipParamData?,
    val mediaType: MediaType,
    val needClip: Boolean?,
)

/**
 * @param data the clip parameters of the request, else null
 */
class SelectResult(
    val source: String,
    val resultCode: Int,
    val path: String?,
    val uri: String?,
    val data: ClipParamData?,
    val mediaType: MediaType,
    val list: List<MediaInfo>?,
)

/**
 * Opens the app's image picker. The clip parameters of the last request come back with its result.
 */
class SelectContract : ActivityResultContract<LaunchParams, SelectResult>() {
    private var lastClipParam: ClipParamData? = null

    override fun createIntent(context: Context, input: LaunchParams): Intent {
        lastClipParam = input.clipParamData
        return Intent().setClassName(context, "com.lanlatix.alrivio.imageselect.ImageSelectActivity")
            .putExtra("source", input.source)
            .putExtra("key_max_num", input.selectMode)
            .putExtra("key_media_type", PickerMediaType.valueOf(input.mediaType.name))
            .putExtra("key_gif_option", input.needClip == true)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SelectResult {
        val ok = resultCode == Activity.RESULT_OK
        val typeName = (intent?.getSerializableExtra("key_media_type") as? Enum<*>)?.name
        val mediaType = MediaType.values().firstOrNull { it.name == typeName } ?: MediaType.ALL
        return SelectResult(
            intent?.getStringExtra("source").orEmpty(),
            resultCode,
            intent?.getStringExtra("select_image_path").takeIf { ok },
            intent?.getStringExtra("select_image_uri").takeIf { ok },
            lastClipParam,
            mediaType,
            intent?.getParcelableArrayListExtra<Parcelable>("select_images")?.filterIsInstance<MediaInfo>(),
        )
    }
}
