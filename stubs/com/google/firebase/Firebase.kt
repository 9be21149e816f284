// Stand-in for Firebase common's `com.google.firebase.Firebase`: the receiver of the Firebase Kotlin
// extensions (Firebase.analytics).
package com.google.firebase

object Firebase
