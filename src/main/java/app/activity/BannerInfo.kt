package app.activity

/**
 * 需要显示为横幅的公告消息需要实现这个接口
 */
interface BannerInfo : ActivityInfo
