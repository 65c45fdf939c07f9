/*
 * Stand-in for the Facebook Android SDK: only the member this app calls. Nothing is sent anywhere;
 * the call is written to android.util.Log under the tag "FacebookSdk".
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
        Log.i("FacebookSdk", "sdkInitialize " + applicationContext.getPackageName());
    }
}
