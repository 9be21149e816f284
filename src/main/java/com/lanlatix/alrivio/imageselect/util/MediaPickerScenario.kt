package com.lanlatix.alrivio.imageselect.util

/**
 * 相册选择使用场景
 */
enum class MediaPickerScenario(val type: String, val level: Int) {

  /**
   * 设置首页资料页背景
   */
  PROFILE_PAGE_BG("profile_page_bg", 7),

  /**
   * 头像
   */
  AVATAR("avatar", 5),

  /**
   * 其他
   */
  OTHER("other", 0);

}
