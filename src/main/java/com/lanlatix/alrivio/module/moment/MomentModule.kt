/*
 * Singleton that implements IMomentService itself and forwards every call to the `service`
 * supplied through BaseDynamicModule, under the feature name "moment".
 */
package com.lanlatix.alrivio.module.moment

import app.moment.MomentMsgCount
import app.moment.ProfileMoments
import app.socket.Response
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import app.settings.Result2

object MomentModule: BaseDynamicModule<IMomentService>(IMomentService::class), IMomentService {

  override val featureName: String
      get() = "moment"

  /**
   * Fallback implementation whose own service is null and whose every method returns
   * Result2.Failure with AABModuleNotInitError, so callers receive a failure result instead of
   * data.
   */
  override fun createService(): IMomentService = object : IMomentService {
    override val service: IMomentService?
        get() = null

    override suspend fun getMomentStatus(uid: Long): Result2<Response<ProfileMoments>> = Result2.Failure(AABModuleNotInitError())

    override suspend fun getMsgCount(): Result2<Response<MomentMsgCount>> = Result2.Failure(AABModuleNotInitError())

    override suspend fun getFollowMsgCount(): Result2<Response<MomentMsgCount>> = Result2.Failure(AABModuleNotInitError())


  }

  /**
   * Forwarding lets callers use MomentModule directly without knowing which implementation is
   * behind service.
   */
  override suspend fun getMomentStatus(uid: Long): Result2<Response<ProfileMoments>> = service.getMomentStatus(uid)

  override suspend fun getMsgCount(): Result2<Response<MomentMsgCount>> = service.getMsgCount()

  override suspend fun getFollowMsgCount(): Result2<Response<MomentMsgCount>> = service.getFollowMsgCount()

}
