/*
 * Checks a launch before and after loading. A first run sets up the analytics and the Facebook
 * listener, asks for push permission and shows the loading screen; a later run skips the question.
 * Once loading ends, the game screen opens on map 1 with the start overlay, or, on a later run,
 * with level select over it. levelName, which other tests also use, reads the stage's private
 * level definition.
 */
package lv.yarr.drift;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

import java.lang.reflect.Field;

import de.talvevex.gdxfacebook.android.AndroidGDXFacebook;
import lv.yarr.drift.actors.StartTint;
import lv.yarr.drift.actors.levelselect.LevelSelectScreen;
import lv.yarr.drift.screens.GameScreen;
import lv.yarr.drift.screens.LoadingScreen;

import static org.junit.Assert.*;

public class LaunchTest extends GameTestBase {

    @Test
    public void firstLaunchSetsUpServicesAsksForPushAndShowsLoading() throws Exception {
        launch(AndroidLauncher.class);

        // The launched activity itself serves as libGDX's application.
        assertSame(device.activity, Gdx.app);
        assertTrue(G.game.getScreen() instanceof LoadingScreen);
        assertTrue(logged("Amplitude", "initialize lv.yarr.drift"));
        assertTrue(logged("Amplitude", "enableForegroundTracking"));
        assertTrue(logged("AppEventsLogger", "newLogger lv.yarr.drift"));
        // The listener array is private in libGDX's AndroidApplication. Exactly one listener, the
        // Facebook object, must be registered to receive activity results.
        Field listeners = AndroidApplication.class.getDeclaredField("androidEventListeners");
        listeners.setAccessible(true);
        Array<?> registered = (Array<?>) listeners.get(device.activity);
        assertEquals(1, registered.size);
        assertTrue(registered.first() instanceof AndroidGDXFacebook);
        assertTrue(logged("PUSH", "askForPermission"));
    }

    @Test
    public void laterLaunchDoesNotAskForPush() {
        // Written before launch, so the app starts as it would after an earlier run.
        seed(Config.Prefs.IS_FIRST_RUN, false);
        launch(AndroidLauncher.class);

        assertTrue(G.game.getScreen() instanceof LoadingScreen);
        assertFalse(logged("PUSH", "askForPermission"));
    }

    @Test
    public void loadingOpensTheFirstLevel() {
        launchToGame(AndroidLauncher.class);

        assertTrue(G.game.getScreen() instanceof GameScreen);
        assertTrue(G.assets.isFinished());
        assertEquals("map1", levelName());
        // On a first run the start overlay waits for a tap, and no level select is shown.
        assertTrue(onStage(StartTint.class));
        assertFalse(onStage(LevelSelectScreen.class));
    }

    @Test
    public void loadingOnALaterRunOpensLevelSelectOverTheGame() {
        seed(Config.Prefs.IS_FIRST_RUN, false);
        launchToGame(AndroidLauncher.class);

        assertTrue(G.game.getScreen() instanceof GameScreen);
        assertEquals("map1", levelName());
        assertTrue(onStage(LevelSelectScreen.class));
    }

    /**
     * getDeclaredField looks only at the stage's own class, not its superclasses. Reflection
     * failures become an AssertionError, so a renamed field fails the calling test.
     */
    static String levelName() {
        try {
            Field levelDef = stage().getClass().getDeclaredField("levelDef");
            levelDef.setAccessible(true);
            return ((lv.yarr.drift.model.Levels.LevelDef) levelDef.get(stage())).sysName;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
