/*
 * Stand-in for gdx-facebook's Android implementation (Facebook sign-in is not rebuilt): it is
 * built for either libGDX Android host and receives the host's activity results, which it logs.
 */
package de.talvevex.gdxfacebook.android;

import android.content.Intent;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidEventListener;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;

import de.talvevex.gdxfacebook.core.GDXFacebook;
import de.talvevex.gdxfacebook.core.GDXFacebookConfig;

public class AndroidGDXFacebook implements GDXFacebook, AndroidEventListener {

    private final GDXFacebookConfig config;

    public AndroidGDXFacebook(AndroidApplication application, GDXFacebookConfig config) {
        this.config = config;
    }

    public AndroidGDXFacebook(AndroidFragmentApplication application, GDXFacebookConfig config) {
        this.config = config;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("GDXFacebook", "onActivityResult " + requestCode + " " + resultCode + " app id " + config.APP_ID);
    }
}
