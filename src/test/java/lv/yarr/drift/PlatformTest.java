/*
 * Checks the platform calls the app makes. The leaderboard button reaches the cloud services, and
 * across pause, resume and exit the app schedules notifications, finishes loading and releases its
 * stage and assets.
 */
package lv.yarr.drift;

import org.junit.Test;

import java.util.Arrays;

import lv.yarr.drift.actors.LeaderboardButton;
import lv.yarr.drift.screens.LoadingScreen;

import static org.junit.Assert.*;

public class PlatformTest extends GameTestBase {

    @Test
    public void leadersButtonOpensThePlatformLeaderboard() {
        RecordingLauncher app = launchToGame(RecordingLauncher.class);

        tap(find(LeaderboardButton.class));

        assertTrue(app.calls.contains("showLeaderboard"));
    }

    @Test
    public void pauseSchedulesNotificationsResumeFinishesLoadingExitDisposes() {
        // A plain launch without waiting, so loading is still under way when the app is paused.
        RecordingLauncher app = launch(RecordingLauncher.class).activity;
        assertTrue(G.game.getScreen() instanceof LoadingScreen);
        assertFalse(G.assets.isFinished());
        // Cleared so the list holds only the calls that pause makes.
        app.calls.clear();

        device.pause();
        assertTrue(logged("AndroidGraphics", "paused"));
        // Pause clears old local notifications, then schedules eight, with delays in seconds
        // rising from 43200 to 2592000. List equality checks the order as well.
        assertEquals(Arrays.asList("clearLocalNotifications", "showNotification 43200", "showNotification 86400",
                "showNotification 172800", "showNotification 345600", "showNotification 432000",
                "showNotification 604800", "showNotification 691200", "showNotification 2592000"), app.calls);

        device.resume();
        // One frame after resume is enough for loading to finish.
        device.frame();
        assertTrue(logged("AndroidGraphics", "resumed"));
        assertNotNull(G.assets);
        assertTrue(G.assets.isFinished());

        device.exit();
        assertTrue(logged("AndroidGraphics", "destroyed"));
        assertEquals(0, stage().getActors().size);
        assertNull(G.assets);
    }
}
