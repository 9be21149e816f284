package app.activity

/**
 * 房间活动对象都实现这个接口
 */
interface ActivityInfo
