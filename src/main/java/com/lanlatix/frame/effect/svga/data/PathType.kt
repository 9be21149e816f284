package com.lanlatix.frame.effect.svga.data

/**
 * Chooses which loader play() uses for the configured path.
 */
public enum class PathType {
    // assets 文件
    ASSERT,

    //远程文件
    URL,

    //本地文件
    FILE
}
