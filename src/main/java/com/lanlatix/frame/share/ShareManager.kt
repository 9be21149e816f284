/*
 * Routes share requests to Facebook, WhatsApp or the system share target and reports the outcome
 * through a ShareCallback held weakly in pendingCallback. Each share method stores the callback
 * first and checks that the channel's app can handle the MIME type. It then either shows a
 * Facebook ShareDialog or starts an ACTION_SEND activity for result. Outcomes arrive through
 * onActivityResult, which feeds Facebook's CallbackManager and then handleActivityResultCode, so
 * the host activity must forward its results here. The class also reads Firebase Dynamic Links
 * from incoming intents and builds share links, falling back to the long link when no result
 * arrives within five seconds.
 */
package com.lanlatix.frame.share

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import app.log2.Logger2
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameListener
import com.lanlatix.frame.image.getImageService
import com.lanlatix.frame.share.data.DynamicLinkType
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.share.data.ShareChannel.FB
import com.lanlatix.frame.share.data.ShareChannel.SYSTEM
import com.lanlatix.frame.share.data.ShareChannel.WHATSAPP
import com.lanlatix.frame.util.AppConfig
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUriHelper
import com.facebook.CallbackManager
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import java.io.File
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import app.settings.Result2
import okhttp3.OkHttpClient
import okhttp3.Request

class ShareManager : BaseFrame<FrameListener>() , ShareService {
    /**
     * The reference is weak, so a pending share does not keep the callback reachable, and a
     * collected callback gets no result. It is cleared after each reported outcome.
     */
    internal var pendingCallback: WeakReference<ShareCallback>? = null

    /**
     * Created lazily, but onActivityResult always uses it, so it exists at the latest after the
     * first forwarded result.
     */
    internal val callbackManager: CallbackManager by lazy {
        CallbackManager.Factory.create()
    }
    /**
     * The same instance is registered on every ShareDialog this manager shows.
     */
    internal val facebookCallback = FacebookShareCallback(this)

    override fun handleDynamicLinkIntent(intent: Intent?,callback: UriCallback) {
        // A null intent reports a null Uri at once, without querying Firebase.
        if(intent == null){
            callback.onUriReceived(null)
            return
        }
        Firebase.dynamicLinks.getDynamicLink(intent)
            .addOnSuccessListener(ShareManagerHandleDynamicLinkIntentClosure(callback, intent))
            .addOnFailureListener { e->
                Logger2.d("tag_share", "handleDynamicLinkIntent, getDynamicLink failed, e:" + e )
                // On failure, this falls back to the intent's raw data Uri, which may itself be
                // null.
                callback.onUriReceived(intent.data)
            }
    }

    companion object {
        /**
         * Shared by all instances, it supplies the deep-link host and the dynamic-link prefix used
         * by generalShareLink.
         */
        var config: ShareConfig = DefaultShareConfig()
    }


    override fun shareText(
        activity: Activity,
        channel: ShareChannel,
        link: String,
        shareCallback:ShareCallback
    ) {
        pendingCallback = WeakReference(shareCallback)
        // The extra argument 1 is passed only when the channel's app can't handle the type; other
        // failures omit it.
        if(!isChannelAvailable(channel,"text/plain")){
            shareCallback.onShareFailed(channel, 1);
            return
        }
        when (channel) {
            FB ->{
                val content = ShareLinkContent.Builder()
                    .setContentUrl(link.toUri())
                    .build()
                ShareDialog(activity).apply {
                    // Registering routes the dialog's result through callbackManager to
                    // facebookCallback, and that result arrives in onActivityResult.
                    registerCallback(callbackManager, facebookCallback)
                    show(content)
                }
            }
            WHATSAPP, SYSTEM->{
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // An empty package name leaves the intent unbound, so the system lets the user
                    // pick the app.
                    if (channel.packageName.isNotEmpty()) {
                        `package` = channel.packageName
                    }
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, link)
                }
                try {
                    // The channel's request code lets handleActivityResultCode report success for
                    // this channel later.
                    activity.startActivityForResult(intent, channel.requestCode)
                } catch (e: Exception) {
                    // A launch failure is reported at once and the pending callback is cleared,
                    // since no activity result will arrive.
                    shareCallback.onShareFailed(channel)
                    pendingCallback = null
                }
            }
            else -> {}
        }
    }

    override suspend fun generalShareLink(
        activity: Activity,
        title: String,
        link: String,
        desc: String,
        imgUrl: String,
        inviteCode: String,
        minVersion: Int,
        type: DynamicLinkType
    ): Result2<String> {
        val deepLink = ("https://" + config.getMetaDesc()).toUri().buildUpon()
            .appendQueryParameter("link",URLEncoder.encode(link,"UTF-8"))
            .build()
        val domainUriPrefix = config.buildDynamicLink(type)

        // The long link is built locally and serves as the result when the block stores nothing.
        val longDynamicLink = Firebase.dynamicLinks.dynamicLink(
            ShareManagerGeneralShareLinkDynamicLinkClosure(deepLink, domainUriPrefix, title)
        ).uri.toString()
        // Stays empty when the block gives no result within the timeout
        val resultRef = AtomicReference<Result2<String>?>()
        // The block writes its outcome into resultRef. If 5000 ms pass first, withTimeoutOrNull
        // cancels the block and returns null, which is ignored here.
        withTimeoutOrNull(
            5000L,
            ShareManagerGeneralShareLinkInlinedSuspendCoroutineWithTimeoutClosure(
                resultRef, activity, deepLink, type, minVersion, desc, imgUrl, inviteCode, title, longDynamicLink
            )
        )
        // Whatever the block stored, success or failure, is returned; only an empty reference
        // falls back to the long link.
        return resultRef.get() ?: Result2.Success(longDynamicLink)
    }

    /**
     * Returns true for a channel with no package name. Otherwise it scans the ACTION_SEND handlers
     * for the type and matches on a substring of each lower-cased package, so a handler
     * "com.example.app.beta" matches a channel package "com.example.app".
     */
    fun isChannelAvailable(channel:ShareChannel,type:String):Boolean{

        val packageName: String = channel.packageName
        if (packageName.isEmpty()) {
            return true
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.setType(type)
        val packageManager = AppConfig.getPackageManager()
        // A null PackageManager counts as having no handlers, so the channel is reported
        // unavailable.
        val resolveInfos = packageManager?.queryIntentActivities(intent, 0)
        if(resolveInfos.isNullOrEmpty()){
            return false
        }
        resolveInfos.forEach {
            val resolveInfoPk = it.activityInfo.packageName.lowercase(Locale.ENGLISH)
            if (resolveInfoPk.contains(packageName)) {
                return true
            }
        }
        return false
    }

    override fun shareLocalImageText(
        activity: Activity,
        channel: ShareChannel,
        localPath: String,
        text: String,
        shareCallback:ShareCallback
    ) {
        pendingCallback = WeakReference(shareCallback)
        if(!isChannelAvailable(channel, "image/*")){
            shareCallback.onShareFailed(channel, 1);
            return
        }
        val file = File(localPath)
        // A missing path or a directory fails before any channel-specific work.
        if(!file.exists() || !file.isFile){
            shareCallback.onShareFailed(channel);
            return
        }
        when(channel){
            FB->{
                launch(block = ShareManagerShareLocalImageTextClosure(localPath, shareCallback, channel, text, activity, this))
            }
            WHATSAPP, SYSTEM->{
                launch {
                    // The Uri is built inside a coroutine launched by this frame, and a null
                    // result is passed on unchanged to shareImageUri.
                    val uri = FileUriHelper.getUriForFile(AppUtil.getApplication(),file)
                    shareImageUri(activity,channel,text,uri,shareCallback)
                }
            }
            else -> {}
        }
    }

    /**
     * Suspends until ImageDownloadCallback resumes it with the saved file's Uri or a failure. A
     * new OkHttpClient is created for each call.
     */
    internal suspend fun downloadImageToFile(url: String,path:String): Result2<Uri> = suspendCancellableCoroutine {
        val request = Request.Builder().get().url(url).build()
        OkHttpClient().newCall(request).enqueue(ImageDownloadCallback(it,path))
    }

    fun handleActivityResultCode(requestCode:Int){
        // Only the two intent-based channels are handled here. Any return from their activity
        // counts as success, since resultCode is not passed in.
        if(requestCode == SYSTEM.requestCode || requestCode == WHATSAPP.requestCode){
            // An unknown request code defaults to SYSTEM.
            pendingCallback?.get()?.onShareSuccess(ShareChannel.getChannelByRequestCode(requestCode)?: SYSTEM)
            pendingCallback = null
        }
    }

    internal fun shareImageUri(activity: Activity,
                      channel:ShareChannel, s:String, uri:Uri?, c: ShareCallback?) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            if (channel.packageName.isNotEmpty()) {
                `package` = channel.packageName
            }
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM,uri)
            putExtra(Intent.EXTRA_TEXT, s)
        }
        try {
            activity.startActivityForResult(intent, channel.requestCode)
        } catch (e: Exception) {
            c?.onShareFailed(channel);
            if (c == null) pendingCallback?.get()?.onShareFailed(channel)
            pendingCallback = null
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Facebook's manager runs first so its dialog result reaches facebookCallback, and then
        // the request-code check handles the intent channels.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        handleActivityResultCode(requestCode)
    }


    override fun shareImageText(
        activity: Activity,
        channel: ShareChannel,
        imageUrl: String,
        text: String,
        shareCallback:ShareCallback
    ) {
        pendingCallback = WeakReference(shareCallback)
        if(!isChannelAvailable(channel, "image/*")){
            shareCallback.onShareFailed(channel, 1);
            return
        }
        when(channel){
            FB->{
                // For Facebook, the image service loads the URL as a bitmap and hands it to
                // FacebookShareCallback2 together with the text, activity and callback.
                getImageService().loadBitmap(imageUrl, FacebookShareCallback2(text, activity, this, shareCallback, channel))
            }
            WHATSAPP, SYSTEM->{
                launch(block = ShareManagerShareImageTextClosure2(imageUrl, this, activity, channel, text, shareCallback))
            }
            else -> {}
        }
    }

}
