package util.placeholder

/**
 * 占位类型
 */
open class Placeholder
