/*
 * Submits a guild recommendation. Screenshots not yet uploaded are sent to object storage in
 * parallel, and their urls are cached per local path. The recommend request is sent, with the
 * screenshot urls and the app list as JSON, only when every pending upload succeeds. The outcome
 * is posted to a LiveData that is returned immediately. The uploadedUrls cache lives as long as
 * the view model, so a retry after a partial failure re-uploads only the files that failed.
 */
package com.lanlatix.alrivio.operation.guild.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.ext.toInt
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.operation.guild.data.GuildRecommendUploadResourceError
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource2
import request.RecommendGuildRequest
import service.GuildService

class GuildViewModel : BaseViewModel() {
    private val guildService = App.instance().httpService().create(GuildService::class.java)

    // 本地路径 -> 上传后的地址，避免重复上传已成功的文件
    private val uploadedUrls = hashMapOf<String, String>()

    fun recommendGuild(
        guildCountry: String,
        guildWhatsapp: String,
        myWhatsapp: String,
        guildName: String,
        hasPayonner: Boolean,
        workInApps: List<String>,
        levelScreenshots: List<String>,
    ): LiveData<Resource2<Any?>> {
        val result = MutableLiveData2<Resource2<Any?>>()

        scope().launch {
            val needToUploadFileList = buildList {
                levelScreenshots.forEach { item ->
                    if (!uploadedUrls.containsKey(item)) {
                        add(item)
                    }
                }
            }

            // awaitAll keeps results in the order of needToUploadFileList, which the index lookup
            // below depends on to pair each result with its path.
            val uploadRes = needToUploadFileList.map { item ->
                async {
                    App.instance().ossService().upload(
                        UploadFile.UploadRequest(item, UploadFile.FileType.IMAGE, compress = true)
                    )
                }
            }.awaitAll()

            var uploadSuccessCount = 0
            uploadRes.forEachIndexed { index, request ->
                val item = needToUploadFileList[index]
                if (request is Resource2.Success) {
                    uploadSuccessCount += 1
                    uploadedUrls[item] = request.value
                }
            }

            // Example: three pending uploads with two successes post the partial-upload error and
            // skip the recommend request, and the two successful urls stay cached.
            if (needToUploadFileList.size != uploadSuccessCount) {
                postResult(result, Resource2.Failure(GuildRecommendUploadResourceError()))
                return@launch
            }

            // Maps back in the original screenshot order, so the JSON url list matches
            // levelScreenshots position by position.
            val upload = levelScreenshots.map { item -> uploadedUrls[item] }
            // A null JSON result is sent as an empty string.
            val json = upload.toJson() ?: ""
            val appJson = workInApps.toJson() ?: ""
            val binded = hasPayonner.toInt()
            val request = guildService.recommend(
                RecommendGuildRequest(
                    guildCountry,
                    guildName,
                    guildWhatsapp,
                    json,
                    binded,
                    myWhatsapp,
                    appJson,
                )
            )
            postResult(result, request)
        }

        return result
    }
}
