// Stand-in for Firebase Cloud Messaging (not served here): the service the push service hands
// messages to. A push reaches the app when onMessageReceived is called with a RemoteMessage built
// from the message's bundle, as the push service would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
