package item

/**
 * The footer of a red packet's grab list: whether the packet is all grabbed, and its sender.
 */
data class LaunchParams(val isFullyGrabbed: Boolean, val sender: Long)
