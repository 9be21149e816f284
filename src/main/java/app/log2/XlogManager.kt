/*
 * Sets up Mars xlog file logging and remembers the log directory for later calls. initXlog stores
 * the path, loads the native libraries, builds a file name from the app and process names, opens
 * the appender, then hands an Xlog instance to Logger2. flushLog only recreates the stored
 * directory.
 */
package app.log2

import android.util.Log
import com.lanlatix.frame.util.AppConfig
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.NativeLibraryLoader
import com.lanlatix.frame.util.ProcessUtil
import com.tencent.mars.xlog.Xlog

object XlogManager {

    private var logPath: String? = null

    /**
     * Does nothing until initXlog has set logPath; after that it only makes sure that directory
     * exists.
     */
    fun flushLog() {
        logPath?.let {
            FileUtils.createDirectoryByPath(it)
        }
    }

    // 日志文件名称
    fun getLogFileName(): String {
        // 获取当前进程名
        val processName = ProcessUtil.instance.getProcessName() ?: ""
        // 追加进程名后缀
        var name = AppConfig.instance.getAppName()
        // The suffix is whatever follows the first colon. App name demo in process com.x:push
        // gives demo_push; the main process, or a null process name, keeps demo.
        if(processName.indexOf(":") != -1) {
            name += "_${processName.substring(processName.indexOf(":")+1)}"
        }
        return name
    }

    fun initXlog(
        level: Int,
        cachePath: String,
        logPath: String,
        consoleLogOpen: Boolean
    ) {
        XlogManager.logPath = logPath
        val CACHE_DAYS = 7
        val PUB_KEY = "928315444bfded2522f8a84f00cfd23327abfeeaeeee3f9e7bfa95dae5418e6e51b9ee127950dd8921b250f8c296a4463b5d6a23f29810f4406170e8442f3fd3"

        // 加载 c++_shared 共享库
        NativeLibraryLoader.loadNativeLibrary("c++_shared")

        // 加载 marsxlog 库
        NativeLibraryLoader.loadNativeLibrary("marsxlog")

        val logFileName = getLogFileName()

        // 初始化 Xlog
        Xlog.appenderOpen(level, Xlog.AppednerModeAsync, cachePath, logPath, logFileName, CACHE_DAYS, if(consoleLogOpen) "" else PUB_KEY);
        Xlog.setConsoleLogOpen(consoleLogOpen) // 是否控制台打印日志

        // 设置 SDK 日志输出
        Logger2.setXlog(Xlog())

        Log.i("xlog",
            "initXlog, \n  level:$level, \n  cachePath: $cachePath, \n  logPath: $logPath" +
                ", \n  logFileName: $logFileName, \n  consoleLogOpen: $consoleLogOpen" +
                ", \n  CACHE_DAYS: $CACHE_DAYS, \n  PUB_KEY: ${if(consoleLogOpen) "" else PUB_KEY}"
        )
    }
}
