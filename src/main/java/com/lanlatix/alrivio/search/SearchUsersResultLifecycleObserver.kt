/*
 * Runs an activity-result round trip for choosing users. onCreate registers a launcher with the
 * registry, launchSearch sends a request through it, and each result's uid list goes to the
 * subclass through onUidsResult. The observer must reach onCreate before launchSearch is called,
 * or the lateinit launcher throws.
 */
package com.lanlatix.alrivio.search

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.user.search.SearchUsersContract
import app.user.search.SearchUsersRequest as SearchUsersInput

abstract class SearchUsersResultLifecycleObserver(
  private val registry: ActivityResultRegistry,
  /**
   * 注册 key 的隔离标记
   */
  private val source: String = ""
) : DefaultLifecycleObserver {

  //region 定义接收方法
  abstract fun onUidsResult(uids: List<Long>)
  //endregion

  //region 定义发送方法
  /**
   * 发送数据
   */
  lateinit var searchUsersLauncher: ActivityResultLauncher<SearchUsersInput>

  /**
   * 发送配置
   */
  fun launchSearch(maxCount: Int, selectUids: String) {
    searchUsersLauncher.launch(SearchUsersInput(maxCount, selectUids))
  }
  //endregion

  override fun onCreate(owner: LifecycleOwner) {
    // The key appends source, so observers on one registry with different source values get
    // separate registrations.
    searchUsersLauncher = registry.register("SearchUsers$source", owner, SearchUsersContract()) { output ->
      onUidsResult(output.uidList)
    }
  }
}
