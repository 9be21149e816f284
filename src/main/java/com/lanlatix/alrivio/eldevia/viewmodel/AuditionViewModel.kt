/*
 * Runs a staged audition flow and uploads and submits its two recordings. uiState starts at
 * FIRST_SECOND_SONG. advance moves to the state returned by UIState.next only when the ready flag
 * for the current state is set. The two restart methods jump straight to their state with no
 * check. update uploads both files, submits them with the record's fields and reports one result
 * through a new LiveData.
 */
package com.lanlatix.alrivio.eldevia.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.eldevia.data.Record
import service.MicGrabHttpService
import com.lanlatix.frame.oss.getIOssService
import kotlinx.coroutines.launch
import request.AuditionSubmitRequest
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource

class AuditionViewModel : BaseViewModel() {

    private val eldeViaHttpService: MicGrabHttpService by lazy { App.instance.networkService.createService(MicGrabHttpService::class.java) };
    var firstSecondSongReady: Boolean = false;
    var thirdFourthSongReady: Boolean = false;
    var auditionReady: Boolean = false;
    var restartFirstSecondReady: Boolean = false;
    var restartThirdFourthReady: Boolean = false;
    private var endReady: Boolean = false;

    private val mutableUiState: MutableLiveData<UIState> = MutableLiveData();

    val uiState: LiveData<UIState>
        get() = mutableUiState;

    fun advance() {
        val currentState = uiState.value;
        // Nothing happens when no state is set or the current stage's flag is false. For example,
        // leaving THIRD_FOURTH_SONG needs thirdFourthSongReady to be true.
        if (currentState == null || !isStateReady(currentState)) {
            return ;
        }
        // Assigning value directly requires the main thread.
        mutableUiState.value = currentState.next();
    }

    fun restartFirstSecondSong() {
        mutableUiState.value = UIState.RESTART_FIRST_SECOND_SONG;
    }

    fun restartThirdFourthSong() {
        mutableUiState.value = UIState.RESTART_THIRD_FOURTH_SONG;
    }

    fun isStateReady(state: UIState): Boolean {
        return when (state) {
            UIState.FIRST_SECOND_SONG -> firstSecondSongReady;
            UIState.THIRD_FOURTH_SONG -> thirdFourthSongReady;
            UIState.AUDITION -> auditionReady;
            UIState.RESTART_FIRST_SECOND_SONG -> restartFirstSecondReady;
            UIState.RESTART_THIRD_FOURTH_SONG -> restartThirdFourthReady;
            UIState.END -> endReady;
        }
    }

    /**
     * This runs after mutableUiState is initialized because that property is declared above it.
     */
    init {
        mutableUiState.value = UIState.FIRST_SECOND_SONG;
    }

    fun update(record: Record, filePath1: String, duration1: Int, filePath2: String, duration2: Int): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>();
        viewModelScope.launch {
            // The uploads run one after the other, and the second starts only once the first
            // returns.
            val firstFile = getIOssService().suspendUploadFile(
                UploadFile.LocalFile(filePath1, UploadFile.FileType.ANCHOR_RECORD, isPublic = false, isCompress = false)
            );
            val secondFile = getIOssService().suspendUploadFile(
                UploadFile.LocalFile(filePath2, UploadFile.FileType.ANCHOR_RECORD, isPublic = false, isCompress = false)
            );
            // If either upload fails, nothing is submitted, and the error message joins the string
            // forms of both results.
            if (firstFile !is Resource.Success || secondFile !is Resource.Success) {
                liveData.send(Resource.Failure(ErrorInfo("" + firstFile + secondFile)));
                return@launch;
            }
            val request = AuditionSubmitRequest(
                record.author,
                record.songId,
                record.lyric,
                duration1,
                firstFile.data,
                duration2,
                secondFile.data,
                record.songName
            )
            val submitResult = eldeViaHttpService.submitAudition(request);
            // A successful submit is reported as Success(true) without its payload. Any other
            // result is passed on unchanged.
            if (submitResult is Resource.Success) {
                liveData.send(Resource.Success(true))
                return@launch;
            }
            liveData.send(submitResult);
        }
        return liveData;
    }

}
