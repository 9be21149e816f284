package soundutil

import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.copyStreamToFile
import com.lanlatix.frame.util.unzipFile
import java.io.File
import java.io.IOException

object SoundFileUtil {

    /**
     * Makes sure the sounds packed in the app's asset [zipName] are unpacked in [dir]; true when
     * the directory holds them. A directory that already has files is taken as unpacked.
     */
    fun checkFiles(dir: String, zipName: String): Boolean {
        val target = File(dir)
        if (target.list()?.isNotEmpty() == true) {
            return true
        }
        val zip = File(AppUtil.appContext().cacheDir, zipName)
        return try {
            val copied = AppUtil.appContext().assets.open(zipName).use { copyStreamToFile(it, zip) }
            copied && unzipFile(zip, target)
        } catch (e: IOException) {
            false
        } finally {
            zip.delete()
        }
    }
}
