package app.node

/**
 ** 有标签的节点
 */
interface TaggedNode : Tag
