package lv.yarr.drift;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import device.Device;
import lv.yarr.drift.model.Levels;
import lv.yarr.drift.stages.GameStage;

/** Starts the app from AndroidLauncher on the Device stand-in, as a fresh process would. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    protected Device<? extends AndroidLauncher> device;

    @Before
    public void freshProcess() throws Exception {
        // Robolectric keeps static fields between tests; a new process would not.
        for (Class<?> type : new Class<?>[] {Config.class, Levels.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        G.game = null;
        G.assets = null;
        G.world = null;
        ShadowLog.reset();
    }

    /** Preferences as saved progress would leave them, written before the app starts. */
    protected static void seed(String key, Object value) {
        android.content.SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences(Config.prefsname, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) prefs.putBoolean(key, (Boolean) value);
        else prefs.putInt(key, (Integer) value);
        prefs.commit();
    }

    protected <T extends AndroidLauncher> Device<T> launch(Class<T> launcher) {
        Device<T> launched = Device.launch(launcher);
        device = launched;
        return launched;
    }

    /** Launches and plays frames until the loading screen has opened the game screen. */
    protected Device<? extends AndroidLauncher> launchToGame() {
        launch(AndroidLauncher.class);
        for (int i = 0; i < 300 && G.world == null; i++) device.frame();
        device.frames(5);
        return device;
    }

    protected static GameStage stage() {
        return G.world.getGameStage();
    }

    /** A finger on the actor's centre: stage coordinates to screen pixels. */
    protected void tap(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        stage().stageToScreenCoordinates(point);
        device.tap(point.x, point.y);
    }

    protected static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    protected static boolean onStage(Class<? extends Actor> type) {
        for (Actor actor : stage().getActors()) if (type.isInstance(actor)) return true;
        return false;
    }
}
