/*
 * Keeps one lazily created SignInDot for the whole process and shares it through getSignInDot.
 */
package com.lanlatix.alrivio.operation.signinreward.dot

@get:JvmName("signInDotValue")
private val signInDot by lazy { SignInDot() }

fun getSignInDot() = signInDot
