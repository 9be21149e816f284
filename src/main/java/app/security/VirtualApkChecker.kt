/*
 * Runs checks on whether the app runs in a cloned or shared environment. The checks are:
 * blacklisted paths being readable, more than one installed package with this name, a files
 * directory outside the expected data path, a non-primary Android user, and a second live
 * instance. Most checks report a hit through an optional FailureCallback as well as by returning
 * true. The single-instance check keeps its socket in shared object state for the life of the
 * process.
 */
package app.security

import android.content.Context
import android.net.LocalServerSocket
import android.os.Process
import android.util.Log
import app.log2.Logger2
import callback.FailureCallback
import com.lanlatix.frame.data.json.getGson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.util.regex.Pattern

object VirtualApkChecker {

    /**
     * Holding the bound socket keeps its name taken; once set, later calls skip binding and report
     * no other instance.
     */
    @Volatile
    private var serverSocket: LocalServerSocket? = null

    /**
     * Reads a JSON array of paths from filePath, or from the bundled asset when it is null; a read
     * failure returns false, and unparsable JSON gives a null list and so also false.
     */
    fun hasBlacklistedPackage(context: Context, filePath: String?): Boolean {
        val blackList = try {
            val blackText = if (filePath != null) {
                File(filePath).readText()
            } else {
                context.assets.open("blacklist_packages.json").use {
                    BufferedReader(it.reader(), 8192).use(BufferedReader::readText)
                }
            }
            try {
                getGson().fromJson<Array<String>>(blackText, object : TypeToken<Array<String>>() {}.type)
            } catch (e: Exception) {
                Log.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
        } catch (e: Exception) {
            Logger2.error("tag_security", e.message)
            return false
        }

        if (!blackList.isNullOrEmpty()) {
            for (file in blackList.iterator()) {
                // Returns on the first listed path that exists, without calling any callback.
                File(file).takeIf { it.exists() }?.let {
                    Logger2.warn(
                        "tag_security",
                        "Have right to access dir of other application: $it" + it.exists()
                    )
                    return true
                }
            }
        }
        return false
    }

    /**
     * Binding an already-held name makes the constructor throw IOException, so true here means
     * another holder exists, not that this call acquired it.
     */
    fun acquireSingleInstance(uniqueMsg: String, failureCallback: FailureCallback? = null): Boolean {
        var isExisted = false
        try {
            if (serverSocket == null) {
                serverSocket = LocalServerSocket(uniqueMsg)
            }
        } catch (e: IOException) {
            failureCallback?.onFailure()
            isExisted = true
        }
        return isExisted
    }

    fun hasDuplicatePackage(context: Context, failureCallback: FailureCallback? = null): Boolean {
        try {
            val packageName = context.packageName
            val pkgMgr = context.packageManager
            val pkgs = pkgMgr.getInstalledPackages(0)
            var count = 0
            for (packageInfo in pkgs) {
                if (packageName == packageInfo.packageName) {
                    count++
                }
            }
            // The same package name listed more than once, e.g. count 2, counts as a duplicate
            // install.
            if (count > 1) {
                failureCallback?.onFailure()
            }
            return count > 1
        } catch (e: Exception) {
        }
        // Any exception while querying packages ends here, returning false without calling the
        // callback.
        return false
    }

    fun isRunningInWrongDataDir(context: Context, failureCallback: FailureCallback? = null): Boolean {
        val appDir = context.filesDir.toString()
        // find() is unanchored, so "/data/user/0/<pkg>/files" matches while a path lacking the
        // package segment fails at once.
        val rightDir = Pattern.compile("(/data/data/${context.packageName})|(/data/user/[0-9]+/${context.packageName})")
        val dataDir = Pattern.compile("(/data/data)|(/data/user)")
        if (!rightDir.matcher(appDir).find()) {
            failureCallback?.onFailure()
            return true
        }

        var dataDirCount = 0
        val matcher = dataDir.matcher(appDir)
        while (matcher.find()) {
            dataDirCount++
        }
        // A path such as "/data/data/host/x/data/data/<pkg>/files" has two data roots, so it
        // counts as nested.
        if (dataDirCount > 1) {
            failureCallback?.onFailure()
            return true
        }
        return false
    }

    fun isMultiUser(): Boolean {
        val uid = Process.myUid()
        // each Android user owns a block of 100000 uids
        val userId = uid / 100000
        // For example, uid 1010123 gives userId 10 and returns true; primary-user uids below
        // 100000 give 0.
        return userId != 0
    }
}
