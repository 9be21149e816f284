package app.node

/**
 ** 标记节点
 */
interface MarkedNode : Tag
