package camera

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import com.lanlatix.frame.util.FileUriHelper
import java.io.File

/**
 * @param photoPath the file the camera writes the photo to
 */
class TakePhotoInput(val photoPath: File)

class TakePhotoOutput(val resultCode: Int)

/**
 * Opens the system camera, which writes the photo to [TakePhotoInput.photoPath].
 */
class TakePhotoContract : ActivityResultContract<TakePhotoInput, TakePhotoOutput>() {
    override fun createIntent(context: Context, input: TakePhotoInput): Intent {
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getUriForFile(context, input.photoPath))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): TakePhotoOutput = TakePhotoOutput(resultCode)
}
