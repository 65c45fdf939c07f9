/*
 * Root libGDX game. On create it sets the globals, queues assets, installs Facebook, starts
 * sign-in and asks for push permission, then shows the loading screen. setPlatformInteractions
 * must be called before create, since create immediately uses the platform's cloud and
 * notification services. On pause it replaces any pending local notifications with a fixed
 * reminder schedule, on resume it blocks until queued assets finish loading, and dispose releases
 * the asset manager and clears the global.
 */
package lv.yarr.drift;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

import de.talvevex.gdxfacebook.core.GDXFacebookConfig;
import de.talvevex.gdxfacebook.core.GDXFacebookSystem;

import lv.yarr.drift.screens.LoadingScreen;

public class TurnRight extends Game {

    private PlatformInteractions platformInteractions;

		@Override
		public void create () {
            G.game = this;
            // Assets queues all its files in its constructor; nothing is loaded yet at this point.
            G.assets = new Assets();
            initializeFacebook();
            platformInteractions.getCloudServices().login();
            requestForPushPermissions();
            setScreen(new LoadingScreen());
		}

    private void requestForPushPermissions() {
        platformInteractions.getNotifications().clearLocalNotifications();
        // True only on first run, since isPushNotificationsAsked is the inverse of the first-run
        // preference.
        if (!Config.getInstance().isPushNotificationsAsked()) {
            Gdx.app.log("PUSH", "askForPermission");
            platformInteractions.getNotifications().askForPermission();
        }
    }

    private void initializeFacebook() {
        GDXFacebookConfig config = new GDXFacebookConfig();
        config.APP_ID = Constants.Integrations.FACEBOOK_APP_ID;
        GDXFacebookSystem.install(config);
    }

    @Override
		public void resume() {
            if (G.assets != null) {
                // finishLoading blocks until the queue is empty, so the screen that resumes next
                // finds its assets loaded.
                G.assets.finishLoading();
            }
            super.resume();
        }

        @Override
		public void dispose () {
            super.dispose();
            G.assets.dispose();
            G.assets = null;
		}

    @Override
    public void pause() {
        super.pause();
        setLocalNotification();
    }

    private void setLocalNotification() {
        NotificationService ls = getNativePlatform().getNotifications();
        // Clearing first keeps each pause from stacking another copy of the schedule on top of the
        // last one.
        ls.clearLocalNotifications();

        // Delays are in seconds: 3600 × 12 = 43200 s for 12 hours, and 3600 × 24 × 30 = 2592000 s
        // for 30 days; the long literal keeps the products in long arithmetic.
        ls.showNotification(3600L * 12, "It's time to drift!"); // 12hrs
        ls.showNotification(3600L * 24, "It's time to play"); // 24hrs
        ls.showNotification(3600L * 48, "Can you get all 3 stars?"); // 2d
        ls.showNotification(3600L * 24 * 4, "Drift time!"); // 4d
        ls.showNotification(3600L * 24 * 5, "It's time to play!"); // 5d
        ls.showNotification(3600L * 24 * 7, "It's time to drift!"); // 7d
        ls.showNotification(3600L * 24 * 8, "It's time to drift"); // 8d
        ls.showNotification(3600L * 24 * 30, "It's time to drift!"); // 30d
    }

    public void setPlatformInteractions(PlatformInteractions platformInteractions) {
        this.platformInteractions = platformInteractions;
    }

    public PlatformInteractions getNativePlatform() {
        return platformInteractions;
    }
}
