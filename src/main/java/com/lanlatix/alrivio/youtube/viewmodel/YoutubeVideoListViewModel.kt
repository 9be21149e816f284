/*
 * Keeps two paged video lists, the regular feed and the keyword search results, each fetched from
 * YoutubeHttpService in pages of 20 and deduplicated by video id. Every publication goes through
 * resultLiveData as a status code paired with one list, and isSearching decides which list that
 * is. Starting a search or reloading the feed resets that list's page token, flag, items and id
 * set before fetching the first page; loadMore and loadMoreSearchResult then append later pages. A
 * generation counter discards search responses that arrive after the search was changed or
 * cancelled.
 */
package com.lanlatix.alrivio.youtube.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoData
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoListReq
import app.settings.Result2 as HttpResult
import kotlinx.coroutines.launch
import videolist.VideoListItem
import videoapi.YoutubeHttpService

private const val LOAD_PAGE_SIZE = 20

class YoutubeVideoListViewModel : BaseViewModel() {

    /**
     * Lazy, so the service is created on its first request rather than when the view model is
     * built.
     */
    private val httpServiceLazy = lazy {
        App.instance.networkService.createService(YoutubeHttpService::class.java)
    }
    internal val youtubeHttpService: YoutubeHttpService get() = httpServiceLazy.value

    internal var selectedVideoId: String? = null
    internal var nextPageToken: String? = null
    internal var searchNextPageToken: String? = null

    /**
     * Cleared when a page adds no new items or has no next token; canLoadMore reads it while not
     * searching.
     */
    internal var canLoadMoreVideos = true
    internal val videoList = mutableListOf<VideoListItem>()
    /**
     * Ids already in videoList, used to filter out repeats that later pages return.
     */
    internal val videoIds = hashSetOf<String>()

    internal var searchKeyword = ""
    /**
     * Bumped each time a search starts or is cancelled; loadMoreSearchResult compares it after its
     * request returns.
     */
    private var searchGeneration = 0
    internal var canLoadMoreSearchResults = true
    internal val searchResultList = mutableListOf<VideoListItem>()
    internal val searchVideoIds = hashSetOf<String>()

    // First: 0 has items, 1 video list empty, 2 search result empty, 3 load failed
    val resultLiveData = MutableLiveData<Pair<Int, List<VideoListItem>>>()

    fun canLoadMore() = if (isSearching()) canLoadMoreSearchResults else canLoadMoreVideos

    fun isSearching() = searchKeyword.isNotEmpty()

    fun selectVideo(videoData: YoutubeVideoData) {
        updateSelectedVideoId(videoData.videoId)
        // Marks only the matching item as selected in both lists and clears all others, so the
        // highlight stays right after switching lists.
        searchResultList.forEach { it.selected = it.data.videoId == videoData.videoId }
        videoList.forEach { it.selected = it.data.videoId == videoData.videoId }
        if (isSearching()) {
            resultLiveData.setLiveValue(
                Pair(
                    if (searchResultList.isEmpty()) 2 else 0,
                    searchResultList
                )
            )
        } else {
            resultLiveData.setLiveValue(
                Pair(
                    if (videoList.isEmpty()) 1 else 0,
                    videoList
                )
            )
        }
    }

    fun updateSelectedVideoId(videoId: String?) {
        selectedVideoId = videoId
    }

    fun cancelSearch() {
        scope().launch {
            searchKeyword = ""
            // Invalidates any in-flight search page, so its late response cannot overwrite the
            // feed being shown.
            searchGeneration++
            resultLiveData.setLiveValue(
                Pair(
                    if (videoList.isEmpty()) 1 else 0,
                    videoList
                )
            )
        }
    }

    /**
     * The default reuses the current keyword, so a call with no argument reruns the active search
     * from its first page.
     */
    fun loadSearchVideoList(keyWord: String = searchKeyword) {
        // An empty keyword is treated as leaving search mode.
        if (keyWord.isEmpty()) {
            cancelSearch()
            return
        }
        scope().launch {
            searchKeyword = keyWord
            searchGeneration++
            searchNextPageToken = null
            canLoadMoreSearchResults = true
            searchResultList.clear()
            searchVideoIds.clear()
            loadMoreSearchResult()
        }
    }

    fun loadVideoList() {
        scope().launch {
            nextPageToken = null
            canLoadMoreVideos = true
            videoList.clear()
            videoIds.clear()
            loadMore()
        }
    }

    fun loadMore() {
        scope().launch {
            val res = youtubeHttpService.fetchVideoList(
                YoutubeVideoListReq(
                    nextPageToken,
                    LOAD_PAGE_SIZE.toLong(),
                    ""
                )
            )
            if (res is HttpResult.Success) {
                var dataList: List<YoutubeVideoData>? = res.data.data?.videoList
                val nextPageToken = res.data.data?.nextPageToken
                // For example, if this page returns ids a, b, c and b came on an earlier page,
                // only a and c are appended.
                dataList = dataList?.filter { !videoIds.contains(it.videoId) }
                // A page made only of duplicates filters to empty and so also ends paging, as does
                // a null or empty token.
                canLoadMoreVideos = !(dataList.isNullOrEmpty() || nextPageToken.isNullOrEmpty())
                videoIds.addAll(dataList.orEmpty().map { it.videoId })
                videoList.addAll(dataList.orEmpty().map {
                    VideoListItem(it, it.videoId == selectedVideoId)
                })
                // Qualified because the local nextPageToken above shadows the property.
                this@YoutubeVideoListViewModel.nextPageToken = nextPageToken
            } else {
                // Status 3 is sent only when nothing has loaded yet; otherwise the existing list
                // is republished with status 0.
                if (videoList.isEmpty()) {
                    resultLiveData.setLiveValue(Pair(3, listOf()))
                    return@launch
                }
            }
            resultLiveData.setLiveValue(
                Pair(
                    if (videoList.isEmpty()) 1 else 0,
                    videoList
                )
            )
        }
    }

    fun loadMoreSearchResult() {
        scope().launch {
            val generation = searchGeneration
            val res = youtubeHttpService.fetchVideoList(
                YoutubeVideoListReq(
                    searchNextPageToken,
                    LOAD_PAGE_SIZE.toLong(),
                    searchKeyword
                )
            )
            // If the generation captured before the request was 4 and a new search has since made
            // it 5, this response is dropped.
            if (generation != searchGeneration) return@launch
            if (res is HttpResult.Success) {
                var dataList: List<YoutubeVideoData>? = res.data.data?.videoList
                val nextPageToken = res.data.data?.nextPageToken
                dataList = dataList?.filter { !searchVideoIds.contains(it.videoId) }
                canLoadMoreSearchResults = !(dataList.isNullOrEmpty() || nextPageToken.isNullOrEmpty())
                searchVideoIds.addAll(dataList.orEmpty().map { it.videoId })
                searchResultList.addAll(dataList.orEmpty().map {
                    VideoListItem(it, it.videoId == selectedVideoId)
                })
                searchNextPageToken = nextPageToken
            } else {
                if (searchResultList.isEmpty()) {
                    resultLiveData.setLiveValue(Pair(3, searchResultList))
                    return@launch
                }
            }
            resultLiveData.setLiveValue(
                Pair(
                    if (searchResultList.isEmpty()) 2 else 0,
                    searchResultList
                )
            )
        }
    }

    companion object
}
