package searchapi

import app.socket.Response
import com.lanlatix.alrivio.profile.data.SearchResultItem
import retrofit2.http.POST
import retrofit2.http.Query
import app.settings.Result2 as Result

/**
 * Search endpoints under `/api/search/`.
 */
interface SearchService {

    /**
     * The users (by uid or short id) and rooms (by room id) that [ids] name.
     */
    @POST("search/searchUsersAndRooms")
    suspend fun searchUsersAndRooms(@Query("ids") ids: List<Long>): Result<Response<List<SearchResultItem>>>
}
