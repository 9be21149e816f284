/*
 * Keeps an editable list of sensitive words and a flag for whether they affect IM, loads both from
 * a remote service, and posts every change through LiveData. The in-memory list and flag are the
 * shared state. Adding, removing and toggling change only that local state. Nothing reaches the
 * server until save sends the whole list with the current flag, and a later load replaces any
 * unsaved edits.
 */
package com.lanlatix.alrivio.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.LaunchParams
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.setting.data.SensitiveWordData
import sensitiveword.SensitiveWordItem
import kotlinx.coroutines.launch
import request.SensitiveWordRequest
import app.settings.Result2 as Resource2
import service.SensitiveWordHttpService

class SensitiveWordViewModel : BaseViewModel() {

    private var imImpacted = false

    private val sensitiveWordHttpService by lazy {
        App.instance.networkService.createService(SensitiveWordHttpService::class.java)
    }

    private val words = ArrayList<SensitiveWordItem>()

    val wordListLiveData = MutableLiveData<WordListState>()

    val imImpactedLiveData = MutableLiveData<Boolean>()

    val addWordResult = LaunchParams.Builder<Int>().create()

    val saveResult = LaunchParams.Builder<Boolean>().create()

    fun loadSensitiveWords() {
        scope().launch {
            val apiResult = sensitiveWordHttpService.getSensitiveWords()
            if (apiResult is Resource2.Success) {
                val pairData = apiResult.data.data ?: emptyList()
                words.clear()
                words.addAll(pairData.map { SensitiveWordItem(it) })
                wordListLiveData.send(WordListState(words))
                // The flag is true when at least one returned entry reports isImImpacted. An empty
                // list gives false.
                imImpacted = pairData.firstOrNull {
                    it.isImImpacted()
                } != null
                imImpactedLiveData.send(imImpacted)
            }
        }
    }

    // Result codes: 0 added, 1 word limit reached, 2 word already present.
    fun addWord(word: String) {
        scope().launch {
            // The limit is ten words. With ten already present, nothing is added and code 1 is
            // sent.
            if (words.size >= 10) {
                addWordResult.send(1)
                return@launch
            }

            // Words are compared by exact string equality, so a word that differs only in case
            // counts as new.
            val first = words.firstOrNull {
                it.data.word == word
            }
            if (first != null) {
                addWordResult.send(2)
                return@launch
            }

            val data = SensitiveWordData.tempSensitiveWordData(word)
            words.add(SensitiveWordItem(data))
            addWordResult.send(0)
            // Passes the index of the appended item. For example, after adding a third word it is
            // 2.
            wordListLiveData.send(WordListState(words, maxOf(words.size - 1, 0)))
        }
    }

    fun removeWord(itemData: SensitiveWordItem) {
        scope().launch {
            // Only the first matching item is removed. If nothing matches, no update is posted.
            val deleteIndex =  words.indexOfFirst {
                it == itemData
            }
            if (deleteIndex != -1) {
                words.removeAt(deleteIndex)
                wordListLiveData.send(WordListState(words, removedIndex = deleteIndex))
            }
        }
    }

    fun save() {
        scope().launch {
            val sWords = words.map {
                it.data.word
            }
            val request = SensitiveWordRequest(sWords, imImpacted)
            // Sends true only for a Success result. Any other result gives false.
            saveResult.send(sensitiveWordHttpService.saveSensitiveWords(request) is Resource2.Success)
        }
    }

    fun switchEffectInIm() {
        scope().launch {
            imImpacted = !imImpacted
            imImpactedLiveData.send(imImpacted)
        }
    }

    companion object
}
