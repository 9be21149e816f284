/*
 * Suspend-based contract for moment queries; each call returns a Result2 wrapping a Response, so
 * callers must check for failure before reading data.
 */
package com.lanlatix.alrivio.module.moment

import app.moment.MomentMsgCount
import app.moment.ProfileMoments
import app.socket.Response
import com.lanlatix.frame.base2.ServiceProvider
import app.settings.Result2

interface IMomentService: ServiceProvider<IMomentService> {
  // 获取用户发帖数
  suspend fun getMomentStatus(uid: Long): Result2<Response<ProfileMoments>>
  // 动态消息数
  suspend fun getMsgCount(): Result2<Response<MomentMsgCount>>
  // 动态关注消息数
  suspend fun getFollowMsgCount(): Result2<Response<MomentMsgCount>>
}
