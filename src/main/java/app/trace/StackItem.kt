/*
 * Mutable record of one stack trace with its tag, thread state and time.
 */
package app.trace

data class StackItem(
    var stack: String,
    var tag: String,
    var threadStat: String,
    var time: Long
) {
    override fun toString(): String {
        return "StackItem(stack=$stack, tag=$tag, threadStat=$threadStat, time=$time)"
    }
}
