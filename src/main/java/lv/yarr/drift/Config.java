/*
 * Lazily created singleton that wraps the game's libGDX preferences store named driftmaster. The
 * store is opened when the single instance is created, so getInstance must not be called before
 * Gdx.app exists. Push permission counts as already asked whenever the first-run flag is false,
 * and a missing flag reads as true.
 */
package lv.yarr.drift;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Config {

    public static class Prefs {
        public static final String IS_FIRST_RUN = "first-run";
        public static final String TUTORIAL_COMPLETED = "tutorialCompleted";
        public static final String HIGHSCORE = "highscore";
    }

    public static final String prefsname = "driftmaster";

    private static Config instance;

    private final Preferences prefs = Gdx.app.getPreferences(prefsname);

    private Config() {
    }

    /**
     * Not synchronized, so the first call is expected from one thread.
     */
    public static Config getInstance() {
        if (instance == null) instance = new Config();
        return instance;
    }

    public Preferences getPrefs() {
        return prefs;
    }

    public boolean isPushNotificationsAsked() {
        return !isFirstRun();
    }

    public boolean isFirstRun() {
        return getPrefs().getBoolean(Prefs.IS_FIRST_RUN, true);
    }

}
