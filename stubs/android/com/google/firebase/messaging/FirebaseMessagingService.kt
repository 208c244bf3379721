/*
 * Stand-in for Firebase's FirebaseMessagingService: a plain Service whose callbacks a subclass
 * overrides. No push message reaches it here (there are no Google servers); they are called directly.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    open fun onNewToken(token: String) {}

    open fun onMessageReceived(message: RemoteMessage) {}
}
