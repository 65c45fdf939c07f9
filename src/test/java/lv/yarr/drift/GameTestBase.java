package lv.yarr.drift;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import device.Device;
import lv.yarr.drift.actors.Car;
import lv.yarr.drift.model.Levels;
import lv.yarr.drift.model.maps.Map;
import lv.yarr.drift.stages.GameStage;

/** Starts the app from AndroidLauncher on the Device stand-in, as a fresh process would. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    /**
     * FINGER_X and FINGER_Y are screen pixels; LOOKAHEAD is in radians along the circle.
     */
    protected static final float FINGER_X = 540, FINGER_Y = 1400, LOOKAHEAD = 0.75f;

    protected Device<? extends AndroidLauncher> device;

    @Before
    public void freshProcess() throws Exception {
        // Robolectric keeps static fields between tests; a new process would not.
        for (Class<?> type : new Class<?>[] {Config.class, Levels.class}) {
            // Each listed class must declare a static field named "instance", or the test setup
            // throws.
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
        SharedPreferences.Editor prefs = prefs().edit();
        if (value instanceof Boolean) prefs.putBoolean(key, (Boolean) value);
        else prefs.putInt(key, (Integer) value);
        // commit() writes synchronously, so the values are in place before the app reads them.
        prefs.commit();
    }

    protected <T extends AndroidLauncher> Device<T> launch(Class<T> launcher) {
        Device<T> launched = Device.launch(launcher);
        device = launched;
        return launched;
    }

    /** Launches and plays frames until the loading screen has opened the game screen. */
    protected <T extends AndroidLauncher> T launchToGame(Class<T> launcher) {
        T app = launch(launcher).activity;
        // G.world is set only by the GameScreen constructor; waits at most 300 frames for it, then
        // plays 5 more.
        for (int i = 0; i < 300 && G.world == null; i++) device.frame();
        device.frames(5);
        return app;
    }

    /** Waits in real time, frame by frame, until done or the seconds run out. */
    protected void until(float seconds, BooleanSupplier done) {
        // Real time, so a slower machine plays fewer frames before the limit.
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!done.getAsBoolean() && System.nanoTime() < end) device.frame();
    }

    /** Map 1's track: a clockwise circle through the middle of both finish lines. */
    protected void driveMap1(float seconds, BooleanSupplier done) {
        Map map = find(Map.class);
        // Centre 2 right of and 32 below the map's centre, radius 272.
        drive(map.getX(Align.center) + 2, map.getY(Align.center) - 32, 272, seconds, done);
    }

    protected static GameStage stage() {
        return G.world.getGameStage();
    }

    /** A finger on the actor's centre: stage coordinates to screen pixels. */
    protected void tap(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        // Converts in place; screen y grows downward, unlike stage y.
        stage().stageToScreenCoordinates(point);
        device.tap(point.x, point.y);
    }

    /**
     * Steers as a player would, by holding and releasing one finger: the touch is held while the
     * car has to turn right to follow a clockwise circle of the given radius around (x, y) in
     * stage coordinates, until done or the seconds run out.
     */
    protected void drive(float x, float y, float radius, float seconds, BooleanSupplier done) {
        boolean holding = false;
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            Car car = stage().getCar();
            Vector2 at = new Vector2(car.getX(Align.center), car.getY(Align.center));
            // Aims at a point further on along the circle, clockwise, and turns while it lies right.
            float angle = MathUtils.atan2(at.y - y, at.x - x) - LOOKAHEAD;
            Vector2 aim = new Vector2(x + radius * MathUtils.cos(angle) - at.x, y + radius * MathUtils.sin(angle) - at.y);
            // Heading is the up vector turned by the car's rotation; a negative cross product puts
            // the aim to the right.
            boolean turn = new Vector2(0, 1).rotateDeg(car.getRotation()).crs(aim) < 0;
            // Touch events go out only when the wanted state changes, never repeated each frame.
            if (turn != holding) {
                if (turn) device.touchDown(FINGER_X, FINGER_Y);
                else device.touchUp(FINGER_X, FINGER_Y);
                holding = turn;
            }
            device.frame();
        }
        // The finger is always lifted at the end, so later taps start from a released touch.
        if (holding) device.touchUp(FINGER_X, FINGER_Y);
    }

    protected static boolean logged(String tag, String text) {
        // Matches a substring of any message under the tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    protected static boolean onStage(Class<? extends Actor> type) {
        return find(type) != null;
    }

    protected static <T extends Actor> T find(Class<T> type) {
        // Only the stage's top-level actors are searched; the first instance wins.
        for (Actor actor : stage().getActors()) if (type.isInstance(actor)) return type.cast(actor);
        return null;
    }

    /** The texts of every label below the actor, in drawing order. */
    protected static List<String> texts(Actor actor) {
        List<String> texts = new ArrayList<>();
        if (actor instanceof Label) texts.add(((Label) actor).getText().toString());
        // A label's own text comes before its children's.
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) texts.addAll(texts(child));
        return texts;
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Config.prefsname, Context.MODE_PRIVATE);
    }

    /** AndroidLauncher as it is, with the platform calls that leave no other trace written down. */
    public static class RecordingLauncher extends AndroidLauncher {
        /**
         * Copy-on-write, so the test can iterate while calls are being added.
         */
        public final List<String> calls = new CopyOnWriteArrayList<>();

        @Override
        public CloudServices getCloudServices() {
            // Each call to getCloudServices wraps whatever the superclass returns at that moment.
            final CloudServices real = super.getCloudServices();
            return new CloudServices() {
                public void login() {
                    calls.add("login");
                    real.login();
                }
                public void showLeaderboard() {
                    calls.add("showLeaderboard");
                    real.showLeaderboard();
                }
                public void submitLeaderboardScore(long score) {
                    calls.add("submitLeaderboardScore " + score);
                    real.submitLeaderboardScore(score);
                }
            };
        }

        @Override
        public NotificationService getNotifications() {
            final NotificationService real = super.getNotifications();
            return new NotificationService() {
                public void showNotification(long afterSeconds, String message) {
                    calls.add("showNotification " + afterSeconds);
                    real.showNotification(afterSeconds, message);
                }
                public void askForPermission() {
                    calls.add("askForPermission");
                    real.askForPermission();
                }
                public boolean hasPushPermissions() {
                    // Passed through and not recorded.
                    return real.hasPushPermissions();
                }
                public void clearLocalNotifications() {
                    calls.add("clearLocalNotifications");
                    real.clearLocalNotifications();
                }
            };
        }

        @Override
        public void levelCrashed(String levelName, int turns, int gems) {
            // The gem count is passed on but not recorded.
            calls.add("levelCrashed " + levelName + " " + turns);
            super.levelCrashed(levelName, turns, gems);
        }

        @Override
        public void hapticle() {
            calls.add("hapticle");
            super.hapticle();
        }
    }
}
