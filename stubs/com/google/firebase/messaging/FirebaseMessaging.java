// Stand-in for Firebase Cloud Messaging's client, which needs a Firebase project and Google's
// servers: the token is made on this device.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        // A new token each call, unlike Firebase, which keeps one token.
        return Tasks.forResult(UUID.randomUUID().toString());
    }
}
