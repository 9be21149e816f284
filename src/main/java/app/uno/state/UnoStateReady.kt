package app.uno.state

// 就绪状态
object UnoStateReady : UnoState
