package com.prirotia.network

import com.google.firebase.messaging.FirebaseMessagingService
import e.d.d.q.o_2
import e.d.d.q.p_2

class PFFirebaseMessagingService : FirebaseMessagingService() {

    override fun a(remoteMessage: p_2) {
        // TODO(developer): Handle FCM messages here.
        "From: " + remoteMessage.c.getString("from")

        remoteMessage.f().isEmpty()
        "Message data payload: " + remoteMessage.f()

        // Check if message contains a notification payload; it is built lazily from the message bundle.
        if (remoteMessage.q == null && o_2.a(remoteMessage.c)) {
            // The built notification is kept on the message, so the bundle is parsed at most once.
            remoteMessage.q = p_2.b(o_2(remoteMessage.c), null)
        }
        // Nothing happens when there is no notification payload.
        remoteMessage.q?.let {
            "Message Notification Body: ${it.a}"
        }
    }

    override fun a(token: String) {
        "Refreshed token: $token"
        // Every refreshed token is passed on, not only the first.
        sendRegistrationTokenToServer(token)
    }

    private fun sendRegistrationTokenToServer(token: String) {
        "sendRegistrationTokenToServer($token)"
        // TODO: Implement this method to send token to your app server.
    }
}
