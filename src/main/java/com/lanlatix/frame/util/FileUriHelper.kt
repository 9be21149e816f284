package com.lanlatix.frame.util

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Content uris for the app's files, shared with other apps through the app's FileProvider. The
 * names below all give the same uri.
 */
object FileUriHelper {

    private const val AUTHORITY = "com.wenext.voice.android7.fileprovider"

    /**
     * Null when the file lies outside the directories the provider exposes, or no provider is
     * declared.
     */
    fun getUriForFile(context: Context, file: File): Uri? = try {
        FileProvider.getUriForFile(context, AUTHORITY, file)
    } catch (e: Exception) {
        null
    }

    fun getFileUri(context: Context, file: File): Uri? = getUriForFile(context, file)

    fun getContentUri(context: Context, file: File): Uri? = getUriForFile(context, file)

    fun getUri(context: Context, file: File): Uri? = getUriForFile(context, file)

    fun toFileUri(context: Context, file: File): Uri? = getUriForFile(context, file)

    fun toUri(context: Context, file: File): Uri? = getUriForFile(context, file)

    fun fromFile(context: Context, file: File): Uri? = getUriForFile(context, file)
}
