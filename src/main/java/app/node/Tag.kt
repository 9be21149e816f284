package app.node

/**
 * 标签节点
 */
interface Tag
