/*
 * Builds the Android Facebook backend for whichever libGDX Android host is running. It checks
 * Gdx.app against the activity and fragment host types, creates an AndroidGDXFacebook bound to
 * that host, and registers it as an Android event listener so it receives the host's Android
 * callbacks. Any other host type fails at once with a RuntimeException naming its class.
 */
package de.talvevex.gdxfacebook.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;

import de.talvevex.gdxfacebook.core.FacebookLoader;
import de.talvevex.gdxfacebook.core.GDXFacebook;
import de.talvevex.gdxfacebook.core.GDXFacebookConfig;

public class AndroidFacebookLoader implements FacebookLoader {

	@Override
	public GDXFacebook load(GDXFacebookConfig config) {

		GDXFacebook gdxFacebook = null;

		if (Gdx.app instanceof AndroidApplication) {
			AndroidApplication app = (AndroidApplication) Gdx.app;
			AndroidGDXFacebook facebook = new AndroidGDXFacebook(app, config);
			// Registration is what routes the host's Android events into the Facebook object;
			// without it the object would not see them.
			app.addAndroidEventListener(facebook);
			gdxFacebook = facebook;

		} else if (Gdx.app instanceof AndroidFragmentApplication) {
			AndroidFragmentApplication app = (AndroidFragmentApplication) Gdx.app;
			AndroidGDXFacebook facebook = new AndroidGDXFacebook(app, config);
			app.addAndroidEventListener(facebook);
			gdxFacebook = facebook;

		} else {
			throw new RuntimeException("gdx-facebook: No support for: " + Gdx.app.getClass().getSimpleName());
		}

		return gdxFacebook;
	}

}
