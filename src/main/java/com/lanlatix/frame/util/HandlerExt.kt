/*
 * Aliases under many names for two operations: each post name forwards its runnable and delay to
 * postOnUiThreadDelayed, and each remove or cancel name forwards its runnable to
 * removeFromUiThread, so a runnable posted under one name reaches the same remove function through
 * any remove name.
 */
package com.lanlatix.frame.util

/**
 * Runs the runnable on the main thread after the delay; the remove functions below cancel it
 * while it is still queued. The names all use the one main-thread handler.
 */
fun postDelayed(r: Runnable, delayMillis: Long) = postOnUiThreadDelayed(r, delayMillis)

fun postUiDelayed(r: Runnable, delayMillis: Long) = postOnUiThreadDelayed(r, delayMillis)

/**
 * The extension compiles to the same static signature as postUiDelayed(Runnable, Long) above, so
 * it needs its own JVM name; Java calls it as postUiDelayedExt.
 */
@JvmName("postUiDelayedExt")
fun Runnable.postUiDelayed(delayMillis: Long) = postOnUiThreadDelayed(this, delayMillis)

fun runDelayed(r: Runnable, delayMillis: Long) = postOnUiThreadDelayed(r, delayMillis)

fun removeCallbacks(r: Runnable) = removeFromUiThread(r)

fun removeUiCallback(r: Runnable) = removeFromUiThread(r)

fun removeUiCallbacks(r: Runnable) = removeFromUiThread(r)

/**
 * Renamed on the JVM for the same clash with removeUiCallbacks(Runnable).
 */
@JvmName("removeUiCallbacksExt")
fun Runnable.removeUiCallbacks() = removeFromUiThread(this)

fun cancelDelayed(r: Runnable) = removeFromUiThread(r)

fun runOnUiThreadDelayed(r: Runnable, delayMillis: Long) = postOnUiThreadDelayed(r, delayMillis)

/**
 * Same JVM clash, here with runOnUiThreadDelayed(Runnable, Long).
 */
@JvmName("runOnUiThreadDelayedExt")
fun Runnable.runOnUiThreadDelayed(delayMillis: Long) = postOnUiThreadDelayed(this, delayMillis)
fun postRunnable(r: Runnable, delayMillis: Long) = postOnUiThreadDelayed(r, delayMillis)

fun postDelayedOnMain(r: Runnable, delayMillis: Long) = postOnUiThreadDelayed(r, delayMillis)

fun removeRunnable(r: Runnable) = removeFromUiThread(r)

fun removeCallback(r: Runnable) = removeFromUiThread(r)

fun removeCallbacksOnMain(r: Runnable) = removeFromUiThread(r)

fun postDelayedOnUi(r: Runnable, delayMillis: Long) = postOnUiThreadDelayed(r, delayMillis)

fun removeCallbacksOnUi(r: Runnable) = removeFromUiThread(r)
