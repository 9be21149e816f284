/*
 * Builds a short signature from a stack trace by joining the leading method names. How many frames
 * are kept depends on which known call appears in the top frame.
 */
package diagnostics

import android.text.TextUtils

class StackTraceFormatter {

    /**
     * 不同的卡顿要有区分度，按栈顶方法决定最多显示的方法深度
     */

    private val buffer = StringBuilder(128)

    /**
     * 加摘要做一个最多显示多深的处理
     */

    fun summarize(elements: Array<StackTraceElement?>?): String {
        if (elements.isNullOrEmpty()) {
            return ""
        }
        // A null first frame gives an empty result, even if later frames exist.
        val top = elements[0] ?: return ""
        // For example, a top frame of java.lang.Object.wait gives a limit of 13, so at most 13
        // frames are read. Any other unmatched top frame gives 4.
        val limit = limitFor("${top.className}.${top.methodName}")
        var n = 0
        // The buffer is shared across calls, so it is cleared before each summary.
        buffer.setLength(0)
        while (n < limit && n < elements.size) {
            // Null frames add nothing but still count toward the limit.
            val e = elements[n]
            if (e != null) {
                buffer.append(e.methodName).append("$")
            }
            n++
        }
        return buffer.toString()
    }

    private fun limitFor(summary: String): Int {
        return when {
            TextUtils.isEmpty(summary) -> 4
            summary.contains("nativeLoad") ||
                summary.contains("loadLibrary0") ||
                summary.contains("Runtime.doLoad") -> 9
            summary.contains("android.os.BinderProxy.transactNative") -> 5
            summary.contains("Xlog.logWrite2") -> 7
            summary.contains("java.lang.Object.wait") -> 13
            summary.contains("libcore.io.Posix.") -> 6
            summary.contains("AssetManager.openXmlBlockAsset") -> 10
            summary.contains("libcore.io.Posix.fsync") -> 11
            else -> 4
        }
    }

    companion object {
    }
}
