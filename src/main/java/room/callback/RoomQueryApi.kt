/*
 * Suspending room queries that all return Result2: refreshing the user profile, room info by id or
 * for the current user, and config lists keyed by Int type.
 */
package room.callback

import app.settings.Result2
import room.model.RoomInfo
import roomstate.RoomEvent

public interface RoomQueryApi<L : RoomEvent> : RoomStateListener<L> {
    public suspend fun refreshUserProfile(): Result2<Any>
    public suspend fun getRoomInfo(roomId: Long): Result2<RoomInfo>
    public suspend fun getNecessaryRoomConfig(roomId: Long): Result2<Map<Int, List<String>>>
    public suspend fun getRoomConfigIfCached(roomId: Long, configType: Int): Result2<Map<Int, List<String>>>
    /**
     * When forceRefresh is true, the caller asks for fresh data rather than any held copy.
     */
    public suspend fun getMyRoomInfo(forceRefresh: Boolean): Result2<RoomInfo>
}
