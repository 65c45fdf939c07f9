/*
 * Stand-in for the Amplitude analytics SDK: only the members this app calls. Nothing is sent
 * anywhere; each call and its values are written to android.util.Log under the tag "Amplitude".
 */
package com.amplitude.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class Amplitude {

    private static final String TAG = "Amplitude";

    private static Amplitude instance;

    private String apiKey;

    public static Amplitude getInstance() {
        if (instance == null) instance = new Amplitude();
        return instance;
    }

    public Amplitude initialize(Context context, String apiKey) {
        this.apiKey = apiKey;
        Log.i(TAG, "initialize " + context.getPackageName() + " key=" + apiKey);
        return this;
    }

    /**
     * Ignores the application; Amplitude's SDK starts session tracking here.
     */
    public Amplitude enableForegroundTracking(Application application) {
        Log.i(TAG, "enableForegroundTracking " + application.getClass().getName());
        return this;
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
        Log.i(TAG, "logEvent " + eventType + " " + eventProperties + " key=" + apiKey);
    }
}
