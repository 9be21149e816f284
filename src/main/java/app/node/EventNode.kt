package app.node

/**
 ** 事件节点
 */
interface EventNode : NamedNode
