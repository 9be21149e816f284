package com.lanlatix.alrivio.search.viewmodel

import com.lanlatix.frame.mvvm.livedata.EventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.SearchResultItem
import searchapi.SearchService
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource2

class SearchViewModel : BaseViewModel() {

  val combinedSearchResults = EventLiveData<List<SearchResultItem>>()

  val userSearchResults = EventLiveData<List<SearchResultItem>>()

  val roomSearchResults = EventLiveData<List<SearchResultItem>>()

  private val searchHttpService: SearchService by lazy {
    App.instance.httpClient().create(SearchService::class.java)
  }

  fun postUserResults(list: List<SearchResultItem>) {
    userSearchResults.postResource(list)
  }

  fun searchByType(ids: List<Long>, type: Int) {
    // Posts an empty list and still goes on to search with the empty ids, so observers may get two
    // results.
    if (ids.isEmpty()) {
      combinedSearchResults.postResource(emptyList())
    }
    // Type 1 searches users only; every other value searches both users and rooms.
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
        // A successful response with null data is posted as an empty list, while a failure posts
        // null, so observers can tell them apart.
        combinedSearchResults.postResource(result.data.data ?: emptyList())
      } else {
        combinedSearchResults.postResource(null)
      }
    }
  }

  fun searchUser(ids: List<Long>) {
    viewModelScope.launch {
      //查询用户信息
      val result = ProfileManager.getUserInfoList(ids)
      if (result is Resource2.Success) {
        val users = result.data
        val items = ArrayList<SearchResultItem>()
        items.addAll(users.map { SearchResultItem(uid = it.uid, user = it) })
        // Posts to combinedSearchResults rather than userSearchResults, which only postUserResults
        // fills.
        combinedSearchResults.postResource(items)
      } else {
        combinedSearchResults.postResource(null)
      }
    }
  }
}
