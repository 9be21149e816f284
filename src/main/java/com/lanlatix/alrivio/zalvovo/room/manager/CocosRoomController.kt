/*
 * Defines the contract the game side uses to run a voice room: joining and leaving, reading the
 * room id and game, syncing the player list, and reading or setting a user's mic mute state.
 * Listeners are registered through FrameObserver, and release() is the teardown call for the
 * controller's resources.
 */
package com.lanlatix.alrivio.zalvovo.room.manager

import com.lanlatix.frame.frame.FrameObserver
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.zalvovo.data.LeaveRoomReason
import com.lanlatix.alrivio.module.game.data.Game
import app.zalvovo.dto.SocketJoinRoomReq
import app.settings.Result2
import room.game.listener.CocosRoomListener

/**
 * Several operations return Result2 so callers can tell success from failure; the suspend members
 * must be called from a coroutine.
 */
interface CocosRoomController : FrameObserver<CocosRoomListener> {

    /**
     * 获取游戏信息
     */
    fun observeGame(): Result2<Game>

    /**
     * 更新玩家信息
     */
    suspend fun updateGamePlayers(players: List<GamePlayerInfo>)

    /**
     * 是否在房间内
     */
    fun isRoomActive(): Boolean

    /**
     * 离开房间
     */
    suspend fun leaveRoom(reason: LeaveRoomReason)

    /**
     * 进入房间
     */
    suspend fun enterRoom(req: SocketJoinRoomReq): Result2<Any>

    /**
     * 房间id变更
     */
    fun observeRoomId(): Result2<Long>

    /**
     * 获取房间id
     */
    val roomId: Long?

    /**
     * 用户是否被禁麦
     */
    fun isUserMute(uid: Long): Boolean

    /**
     * 设置用户禁麦状态
     */
    suspend fun setUserMute(uid: Long, isMute: Boolean): Result2<Any>

    /**
     * 拉取房间信息
     */
    suspend fun fetchRoomInfo(): Result2<Any>

    /**
     * 释放资源
     */
    fun release()
}
