/*
 * Looks up search results for ids and publishes them as events. searchByType chooses a user-only
 * lookup through ProfileManager or a combined user-and-room request to SearchService. Both send to
 * combinedSearchResults and send null on failure, so observers can tell an error from an empty
 * result. userSearchResults is filled from outside through postUserResults.
 */
package com.lanlatix.alrivio.search.viewmodel

import com.lanlatix.frame.mvvm.livedata.EventLiveDataImpl
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.SearchResultItem
import searchapi.SearchService
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource2

class SearchViewModel : BaseViewModel() {

  val combinedSearchResults = EventLiveDataImpl<List<SearchResultItem>?>()

  val userSearchResults = EventLiveDataImpl<List<SearchResultItem>>()

  val roomSearchResults = EventLiveDataImpl<List<SearchResultItem>>()

  private val searchHttpService: SearchService by lazy {
    App.instance.networkService.createService(SearchService::class.java)
  }

  fun postUserResults(list: List<SearchResultItem>) {
    userSearchResults.send(list)
  }

  fun searchByType(ids: List<Long>, type: Int) {
    // Posts an empty list and returns without searching when there are no ids.
    if (ids.isEmpty()) {
      combinedSearchResults.send(emptyList())
      return
    }
    // Only type 1 runs the user-only search; any other value, such as 2, runs the combined search.
    if (type == 1) {
      searchUser(ids)
    } else {
      searchUserAndRoom(ids)
    }
  }

  /**
   * 搜索同时搜索房间/用户
   */
  fun searchUserAndRoom(ids: List<Long>) {
    viewModelScope.launch {
      val result = searchHttpService.searchUsersAndRooms(ids)
      if (result is Resource2.Success) {
        // A null payload becomes an empty list, so a success never sends null.
        combinedSearchResults.send(result.data.data ?: emptyList())
      } else {
        combinedSearchResults.send(null)
      }
    }
  }

  fun searchUser(ids: List<Long>) {
    viewModelScope.launch {
      //查询用户信息
      val result = ProfileManager.getUsersInfo(ids.toSet())
      if (result is Resource2.Success) {
        val users = result.data.values
        val items = ArrayList<SearchResultItem>()
        items.addAll(users.map { SearchResultItem(uid = it.uid, userInfo = it) })
        combinedSearchResults.send(items)
      } else {
        combinedSearchResults.send(null)
      }
    }
  }
}
