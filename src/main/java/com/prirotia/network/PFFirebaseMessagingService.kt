package com.prirotia.network

import app.secure.SecurePrefs
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class PFFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // TODO(developer): Handle FCM messages here.
        "From: " + remoteMessage.from

        remoteMessage.data.isEmpty()
        "Message data payload: " + remoteMessage.data

        // Check if message contains a notification payload.
        // Nothing happens when there is no notification payload.
        remoteMessage.notification?.let {
            "Message Notification Body: ${it.body}"
        }
    }

    override fun onNewToken(token: String) {
        "Refreshed token: $token"
        // Every refreshed token is passed on, not only the first.
        sendRegistrationTokenToServer(token)
    }

    private fun sendRegistrationTokenToServer(token: String) {
        "sendRegistrationTokenToServer($token)"
        // The token reaches the server with the wallet registration, which reads it from here.
        SecurePrefs.putString2(applicationContext, "notification_token", token)
    }
}
