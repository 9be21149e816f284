package app.node

/**
 ** 具名节点
 */
interface NamedNode : TaggedNode
