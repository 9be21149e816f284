/*
 * A page of music items with a cursor, read by Gson.
 */
package com.lanlatix.wepary.music.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import music.MusicItem

/**
 * Gson builds this class's adapter from the named factory.
 */
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
class MusicListRes(
    @Must
    val list: List<MusicItem> = emptyList(),
    val cursor: Long = 0
)
