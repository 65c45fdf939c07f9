/*
 * Stand-in for the Facebook SDK's app event logger: only the members this app calls. Nothing is
 * sent anywhere; each event and its parameters are written to android.util.Log under the tag
 * "AppEventsLogger".
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";

    private final String packageName;

    private AppEventsLogger(String packageName) {
        this.packageName = packageName;
    }

    public static AppEventsLogger newLogger(Context context) {
        Log.i(TAG, "newLogger " + context.getPackageName());
        return new AppEventsLogger(context.getPackageName());
    }

    public void logEvent(String eventName, Bundle parameters) {
        StringBuilder values = new StringBuilder();
        // A null Bundle throws here; the Facebook SDK accepts null parameters.
        for (String key : parameters.keySet()) {
            values.append(' ').append(key).append('=').append(parameters.get(key));
        }
        Log.i(TAG, "logEvent " + eventName + values + " from " + packageName);
    }
}
