/*
 * Lazily creates one shared HeadlineManager, exposed only as HeadlineManagerApi.
 */
package com.lanlatix.alrivio.headline.manager

val headlineManager: HeadlineManagerApi by lazy { HeadlineManager() }
