// Stand-in for Firebase Dynamic Links' DynamicLink: a long dynamic link, built locally from its parameters
// in the documented long-link form `<prefix>/?link=...&apn=...&amv=...&ibi=...&isi=...&st=...&sd=...&si=...&utm_source=...`.
package com.google.firebase.dynamiclinks

import android.net.Uri

class DynamicLink private constructor(val uri: Uri) {

    class Builder internal constructor() {
        private var link: Uri? = null
        private var domainUriPrefix: String = ""
        private var android: AndroidParameters? = null
        private var ios: IosParameters? = null
        private var analytics: GoogleAnalyticsParameters? = null
        private var socialMeta: SocialMetaTagParameters? = null

        fun setLink(link: Uri): Builder = apply { this.link = link }

        fun setDomainUriPrefix(prefix: String): Builder = apply { domainUriPrefix = prefix }

        fun setAndroidParameters(parameters: AndroidParameters): Builder = apply { android = parameters }

        fun setIosParameters(parameters: IosParameters): Builder = apply { ios = parameters }

        fun setGoogleAnalyticsParameters(parameters: GoogleAnalyticsParameters): Builder = apply { analytics = parameters }

        fun setSocialMetaTagParameters(parameters: SocialMetaTagParameters): Builder = apply { socialMeta = parameters }

        fun buildDynamicLink(): DynamicLink {
            val builder = Uri.parse(domainUriPrefix.trimEnd('/') + "/").buildUpon()
            fun param(key: String, value: Any?) {
                if (value != null && value.toString().isNotEmpty()) builder.appendQueryParameter(key, value.toString())
            }
            param("link", link)
            param("apn", android?.packageName)
            param("amv", android?.minimumVersion)
            param("ibi", ios?.bundleId)
            param("isi", ios?.appStoreId)
            param("st", socialMeta?.title)
            param("sd", socialMeta?.description)
            param("si", socialMeta?.imageUrl)
            param("utm_source", analytics?.source)
            return DynamicLink(builder.build())
        }
    }

    class AndroidParameters private constructor(internal val packageName: String, internal val minimumVersion: Int?) {
        class Builder(private val packageName: String) {
            private var minimumVersion: Int? = null

            fun setMinimumVersion(version: Int): Builder = apply { minimumVersion = version }

            fun build() = AndroidParameters(packageName, minimumVersion)
        }
    }

    class IosParameters private constructor(internal val bundleId: String, internal val appStoreId: String?) {
        class Builder(private val bundleId: String) {
            private var appStoreId: String? = null

            fun setAppStoreId(id: String): Builder = apply { appStoreId = id }

            fun build() = IosParameters(bundleId, appStoreId)
        }
    }

    class GoogleAnalyticsParameters private constructor(internal val source: String?) {
        class Builder {
            private var source: String? = null

            fun setSource(source: String): Builder = apply { this.source = source }

            fun build() = GoogleAnalyticsParameters(source)
        }
    }

    class SocialMetaTagParameters private constructor(
        internal val title: String?,
        internal val description: String?,
        internal val imageUrl: Uri?
    ) {
        class Builder {
            private var title: String? = null
            private var description: String? = null
            private var imageUrl: Uri? = null

            fun setTitle(title: String): Builder = apply { this.title = title }

            fun setDescription(description: String): Builder = apply { this.description = description }

            fun setImageUrl(imageUrl: Uri): Builder = apply { this.imageUrl = imageUrl }

            fun build() = SocialMetaTagParameters(title, description, imageUrl)
        }
    }
}
