/*
 * Suspends until Firebase returns a short dynamic link, then stores the outcome in the shared
 * AtomicReference. If the coroutine is cancelled first, the set call is never reached and
 * finalValue keeps whatever it held. The long link carries the target URI, a domain prefix chosen
 * by DynamicLinkType, a minimum Android version, a social preview title, description and image,
 * and an analytics source. On success it resumes with the short link string; on failure,
 * FallbackLinkFailureListener gets the continuation together with defaultLink.
 */
package com.lanlatix.frame.share

import android.app.Activity
import android.net.Uri
import com.lanlatix.frame.share.data.DynamicLinkType
import com.lanlatix.frame.util.AppUtil
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.googleAnalyticsParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import app.settings.Result2

/**
 * 逾時等待的協程區塊：產生 Firebase 短連結，結果寫入 finalValue
 */
class ShareManagerGeneralShareLinkInlinedSuspendCoroutineWithTimeoutClosure(
    private val finalValue: AtomicReference<Result2<String>?>,
    private val activity: Activity,
    private val realLink: Uri,
    private val dynamicLinkType: DynamicLinkType,
    private val minVersion: Int,
    private val metaTitle: String,
    private val metaDesc: String,
    private val metaImageUrl: String,
    private val source: String,
    private val defaultLink: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // invoke itself returns Unit, so the AtomicReference is how the caller reads the result
        // once this block finishes.
        finalValue.set(suspendCancellableCoroutine<Result2<String>> { continuation ->
            Firebase.dynamicLinks.shortLinkAsync {
                    setLink(realLink)// 目標連結
                    setDomainUriPrefix(ShareManager.config.buildDynamicLink(dynamicLinkType))// 動態連結網域前綴
                    androidParameters(AppUtil.getContext().packageName) {
                        setMinimumVersion(minVersion)
                    }
                    iosParameters(ShareManager.config.getMetaTitle()) {
                        setAppStoreId(ShareManager.config.getMetaImageUrl())
                    }
                    socialMetaTagParameters {
                        setTitle(metaTitle)
                        setDescription(metaDesc)
                        // Uri.parse does no validation, so a malformed metaImageUrl is passed
                        // through as given.
                        setImageUrl(Uri.parse(metaImageUrl))
                    }
                    googleAnalyticsParameters {
                        setSource(source)
                    }
            }.addOnSuccessListener(activity, FunctionSuccessListener { result ->
                val shortLink = result as ShortDynamicLink
                // If the wait was cancelled before Firebase answered, for example by a timeout,
                // the late short link is dropped instead of resuming the continuation.
                if (continuation.context.isActive) {
                    continuation.resume(Result2.Success(shortLink.shortLink.toString()))
                }
            }).addOnFailureListener(activity, FallbackLinkFailureListener(continuation, defaultLink))
        })
    }
}
