/*
 * Single-method destination that accepts a tag and a message to write.
 */
package app.log2

interface LogSink {
    fun write(tag: String, msg: String)
}
