package app.viewutil

/**
 * Where a guide view would sit, in pixels inside the guide layout, before any offset; [left] or
 * [top] below zero means it would be cut off at that edge.
 */
data class MarginInfo(
    var left: Int = 0,
    var top: Int = 0,
)
