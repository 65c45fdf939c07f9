/*
 * Plays map 1 through taps and held touches on the device. The tests cover starting, steering,
 * scoring with a combo, crashing, restarting, and the endless mode, whose race never turns final.
 */
package lv.yarr.drift;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

import lv.yarr.drift.actors.Car;
import lv.yarr.drift.actors.FinishLine;
import lv.yarr.drift.actors.LapIndicator;
import lv.yarr.drift.actors.LeaderboardButton;
import lv.yarr.drift.actors.LevelSelectButton;
import lv.yarr.drift.actors.ModeSelectButton;
import lv.yarr.drift.actors.ScoreIndicator;
import lv.yarr.drift.actors.StartTint;
import lv.yarr.drift.model.maps.Map;
import lv.yarr.drift.screens.GameScreen;

import static org.junit.Assert.*;

public class PlayTest extends GameTestBase {

    @Test
    public void tapStartsHoldingTurnsAndCrossingsScoreWithCombo() {
        RecordingLauncher app = launchToGame(RecordingLauncher.class);
        // Map 1 has two finish lines, so after two crossings this one is current again.
        FinishLine first = find(Map.class).getCurrentFinishLine();

        device.tap(FINGER_X, FINGER_Y);
        assertFalse(onStage(StartTint.class));
        assertTrue(stage().getCar().isStarted());

        // Driving stops right after the second crossing.
        driveMap1(10, () -> stage().getScore() >= 2);

        // One point for the first crossing, then two for a perfect one through the yellow segment.
        assertEquals(3, stage().getScore());
        assertSame(first, find(Map.class).getCurrentFinishLine());
        // The haptic call, the first combo message somewhere on the stage, lap 2 of 4 and the
        // saved high score all follow from those two crossings.
        assertTrue(app.calls.contains("hapticle"));
        assertTrue(texts(stage().getRoot()).contains(Const.COMBO_MESSAGES[0]));
        assertEquals("LAP 2/4", texts(find(LapIndicator.class)).get(0));
        assertEquals(3, prefs().getInt(Config.Prefs.HIGHSCORE, 0));
    }

    @Test
    public void leavingTheTrackCrashesAndTheNextTapRestartsTheLevel() {
        RecordingLauncher app = launchToGame(RecordingLauncher.class);
        // Kept to show that the restart builds a new screen.
        GameScreen screen = (GameScreen) G.game.getScreen();

        // Straight on from the start: through the first line, then off the track.
        device.tap(FINGER_X, FINGER_Y);
        // Waits up to five real seconds for the crash, then runs half a second of frames so the
        // buttons can finish showing.
        until(5, () -> stage().getCar().isCrashed());
        device.run(0.5f);

        assertTrue(stage().getCar().isCrashed());
        // The crash report carries the level name and the turn count, here 1.
        assertTrue(app.calls.contains("levelCrashed map1 1"));
        // After a league crash the three buttons are fully opaque, while the score indicator stays
        // hidden.
        for (Class<? extends Actor> button : new Class[] {LevelSelectButton.class, LeaderboardButton.class, ModeSelectButton.class}) {
            assertEquals(1f, find(button).getColor().a, 0f);
        }
        assertEquals(0f, find(ScoreIndicator.class).getColor().a, 0f);

        // The next tap opens a fresh screen on the same map with the car waiting. The race is
        // logged with score 1, from the single crossing.
        device.tap(FINGER_X, FINGER_Y);
        assertNotSame(screen, G.game.getScreen());
        assertEquals("map1", LaunchTest.levelName());
        assertFalse(stage().getCar().isStarted());
        assertTrue(logged("Amplitude", "logEvent RaceFinished {\"score\":1}"));
    }

    @Test
    public void endlessModeNeverTurnsFinalAndShowsTheScoreOnACrash() {
        launchToGame(RecordingLauncher.class);
        // The button's label names the current mode, and one tap switches league to endless.
        ModeSelectButton mode = find(ModeSelectButton.class);
        assertEquals("LEAGUE", texts(mode).get(0));

        tap(mode);
        assertEquals("ENDLESS", texts(mode).get(0));
        assertFalse(stage().isLeague());

        device.tap(FINGER_X, FINGER_Y);
        // Lap 6 of 4 is past the league's four laps, yet no line has turned final and the car is
        // not finished.
        driveMap1(15, () -> texts(find(LapIndicator.class)).get(0).equals("LAP 6/4"));
        Car car = stage().getCar();
        assertFalse(find(Map.class).getCurrentFinishLine().isFinal());
        assertFalse(car.isFinished());

        // drive has released the finger, so the unsteered car runs on until it leaves the track.
        until(5, car::isCrashed);
        device.run(0.5f);
        assertTrue(car.isCrashed());
        // In endless mode the score indicator is shown after a crash, unlike after the league
        // crash above.
        assertEquals(1f, find(ScoreIndicator.class).getColor().a, 0f);
    }
}
