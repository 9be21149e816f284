/*
 * Provides static helpers for stack traces. summarize passes the trace to a single shared
 * StackTraceFormatter. format prints each frame on its own line, in the same shape as a standard
 * Java trace.
 */
package diagnostics

object StackTraceUtil {

    private val stackTraceFormatter = StackTraceFormatter()

    @Transient
    private val builder = StringBuilder(1024)

    @JvmStatic
    fun summarize(elements: Array<StackTraceElement?>?): String {
        return stackTraceFormatter.summarize(elements)
    }

    @JvmStatic
    fun format(elements: Array<StackTraceElement?>?): String {
        if (elements == null) {
            return ""
        }
        // The same builder is reused for every call, so it is emptied before appending.
        builder.setLength(0)
        for (e in elements) {
            // Null frames are skipped and produce no line.
            if (e == null) {
                continue
            }

            builder.append(e.className)
            builder.append('.')
            builder.append(e.methodName)

            if (e.isNativeMethod) {
                builder.append("(Native Method)")
            } else {
                val fileName = e.fileName
                if (fileName == null) {
                    builder.append("(Unknown Source)")
                } else {
                    val lineNumber = e.lineNumber
                    builder.append('(')
                    builder.append(fileName)
                    // A negative line number is left out, so the result reads "(File.kt)" rather
                    // than "(File.kt:-1)".
                    if (lineNumber >= 0) {
                        builder.append(':')
                        builder.append(lineNumber)
                    }
                    builder.append(')')
                }
            }

            // Every frame ends with CRLF, including the last, e.g. "a.B.c(B.kt:12)\r\n".
            builder.append("\r\n")
        }
        return builder.toString()
    }


}
