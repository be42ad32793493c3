// Stand-in for Firebase Analytics (not served here): events go to the log.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Logs the name only, dropping params, which Firebase records.
     */
    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", name);
    }

    public void setCurrentScreen(Activity activity, String screenName, String classOverride) {
        Log.d("FirebaseAnalytics", "screen " + screenName);
    }
}
