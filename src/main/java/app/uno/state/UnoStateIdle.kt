package app.uno.state

// 空闲状态
object UnoStateIdle : UnoState
