/*
 * Stand-in for gdx-facebook's entry point (Facebook sign-in is not rebuilt): install picks the
 * platform loader by name for the running libGDX host, loads it and keeps what it built.
 */
package de.talvevex.gdxfacebook.core;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;

public class GDXFacebookSystem {

    private static final String ANDROID_LOADER = "de.talvevex.gdxfacebook.android.AndroidFacebookLoader";

    private static GDXFacebook facebook;

    public static GDXFacebook install(GDXFacebookConfig config) {
        // Any host but Android throws here; gdx-facebook also has iOS and desktop loaders.
        if (Gdx.app.getType() != Application.ApplicationType.Android) {
            throw new GdxRuntimeException("gdx-facebook: no loader for " + Gdx.app.getType());
        }
        try {
            FacebookLoader loader = (FacebookLoader) ClassReflection.newInstance(ClassReflection.forName(ANDROID_LOADER));
            facebook = loader.load(config);
        } catch (ReflectionException e) {
            throw new GdxRuntimeException("gdx-facebook: cannot load " + ANDROID_LOADER, e);
        }
        Gdx.app.log("GDXFacebook", "installed " + facebook.getClass().getSimpleName() + " for app id " + config.APP_ID);
        return facebook;
    }
}
