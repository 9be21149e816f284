/*
 * Extension checks on nullable file names or paths: each reports whether the string ends with one
 * suffix, ignoring case, and a null string gives false.
 */
package app.ui.util

/**
 * 判断文件是否是GIF格式
 */
fun String?.isGif(): Boolean {
    // For example "Anim.GIF" matches, while "anim.gif.tmp" does not.
    return this?.endsWith(".gif", true) ?: false
}

/**
 * 判断文件是否是svga格式
 */
fun String?.isSvga(): Boolean {
    return this?.endsWith(".svga", true) ?: false
}

/**
 * 判断文件是否是MP4格式
 */
fun String?.isMp4(): Boolean {
    return this?.endsWith(".mp4", true) ?: false
}

/**
 * 判断音频文件是否是aac格式
 */
fun String?.isAac(): Boolean {
    return this?.endsWith(".aac", true) ?: false
}

/**
 * 判断音频文件是否是wav格式
 */
fun String?.isWav(): Boolean {
    return this?.endsWith(".wav", true) ?: false
}

/**
 * 判断音频文件是否是m4a格式
 */
fun String?.isM4a(): Boolean {
    return this?.endsWith(".m4a", true) ?: false
}

/**
 * 判断文件是否是tcmp4格式
 */
fun String?.isTcmp4(): Boolean {
    return this?.endsWith(".tcmp4", true) ?: false
}
