// Stand-in for com.google.firebase.ktx.Firebase of firebase-common-ktx (not served in the version
// that matches firebase-common 20.2.0): the receiver of the Kotlin extensions, e.g. Firebase.remoteConfig.
package com.google.firebase.ktx

object Firebase
