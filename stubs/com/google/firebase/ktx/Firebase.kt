// Stand-in for Firebase common's `com.google.firebase.ktx.Firebase`: the receiver of the older Firebase
// Kotlin extensions (Firebase.dynamicLinks).
package com.google.firebase.ktx

object Firebase
