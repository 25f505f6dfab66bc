// Stand-in for Firebase In-App Messaging (not served here): a triggered event is only logged, no message is shown.
package com.google.firebase.inappmessaging;

import android.util.Log;

public class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging instance = new FirebaseInAppMessaging();

    public static FirebaseInAppMessaging getInstance() {
        return instance;
    }

    public void triggerEvent(String eventName) {
        Log.d("FirebaseInAppMessaging", "triggerEvent: " + eventName);
    }
}
