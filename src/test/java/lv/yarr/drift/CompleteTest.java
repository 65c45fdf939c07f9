/*
 * Plays map 1 in league mode to its end and checks what completing it leaves behind: the overlay's
 * gems, saved progress, the next level unlocked, the leaderboard call, both analytics logs, and
 * finally the overlay leading to level select. The second test seeds saved progress, so loading
 * opens level select. It checks that screen's league headings, buttons, gems and locks, then
 * starts level 2 from it. The two private helpers walk the actor tree depth first.
 */
package lv.yarr.drift;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import lv.yarr.drift.actors.LevelCompleteTint;
import lv.yarr.drift.actors.levelselect.LevelButton;
import lv.yarr.drift.actors.levelselect.LevelSelectScreen;
import lv.yarr.drift.model.Levels;
import lv.yarr.drift.screens.GameScreen;

import static org.junit.Assert.*;

public class CompleteTest extends GameTestBase {

    @Test
    public void finishingALeagueLevelSavesProgressAndLeadsToLevelSelect() {
        // The recording launcher is used here for its call list, which shows the leaderboard
        // submission.
        RecordingLauncher app = launchToGame(RecordingLauncher.class);

        // The first tap starts the car. Driving then stops as soon as the car reports finished, or
        // after 20 seconds of real time.
        device.tap(FINGER_X, FINGER_Y);
        driveMap1(20, () -> stage().getCar().isFinished());

        LevelCompleteTint tint = find(LevelCompleteTint.class);
        assertNotNull(tint);
        int score = stage().getScore();
        int gems = stage().getAwardedGemsCount();
        assertEquals(3, gems);
        // The overlay shows one gem image per awarded gem, matched by atlas region.
        assertEquals(gems, images(tint, "lvlSelectGem"));
        // Progress is read straight back from the shared preferences file the app writes. Each
        // default is chosen so that a missing key fails its check.
        assertTrue(prefs().getBoolean("map1Completed", false));
        assertEquals(gems, prefs().getInt("map1Gems", 0));
        assertEquals(score, prefs().getInt("map1BestScore", 0));
        assertFalse(prefs().getBoolean(Config.Prefs.IS_FIRST_RUN, true));
        // Index 1 is the level that follows map 1 in getAllLevels order.
        assertFalse(Levels.getInstance().getAllLevels().get(1).isLocked);
        assertTrue(app.calls.contains("submitLeaderboardScore " + score));
        // The analytics classes write their calls to the log. Amplitude gets the score as JSON,
        // and the Facebook logger gets it as key=value.
        assertTrue(logged("Amplitude", "logEvent RaceFinished {\"score\":" + score + "}"));
        assertTrue(logged("AppEventsLogger", "logEvent RaceFinished score=" + score));

        // Until a gem has landed the overlay ignores taps.
        tap(tint);
        assertFalse(onStage(LevelSelectScreen.class));
        // After one more second of frames, the same tap opens level select.
        device.run(1f);
        tap(tint);
        assertTrue(onStage(LevelSelectScreen.class));
    }

    @Test
    public void levelSelectShowsLeaguesLocksAndGemsAndStartsALevel() {
        // These are written before launch, so the first read of the preferences sees a later run
        // with map 1 done at three gems. That is why loading opens level select here.
        seed(Config.Prefs.IS_FIRST_RUN, false);
        seed("map1Completed", true);
        seed("map1Gems", 3);
        launchToGame(RecordingLauncher.class);

        LevelSelectScreen select = find(LevelSelectScreen.class);
        List<String> leagues = new ArrayList<>();
        for (Levels.Leagues league : Levels.Leagues.values()) leagues.add(league.title);
        List<String> texts = texts(select);
        // retainAll drops every label that is not a league title, so the equality holds only if
        // each title appears exactly once, in the enum's order.
        texts.retainAll(leagues);
        assertEquals(leagues, texts);

        List<LevelButton> buttons = buttons(select, new ArrayList<>());
        // There is one button per level, in the same order as getAllLevels.
        assertEquals(Levels.getInstance().getAllLevels().size, buttons.size());
        // The completed level's button is checked. Map 2 is unlocked by that completion but not
        // yet done, so its button is unchecked yet enabled.
        assertTrue(buttons.get(0).isChecked());
        assertEquals(3, images(buttons.get(0), "lvlSelectGem"));
        assertFalse(buttons.get(1).isChecked());
        assertFalse(buttons.get(1).isDisabled());
        // The first label inside a button is its 1-based number.
        assertEquals("1", texts(buttons.get(0)).get(0));
        assertEquals("2", texts(buttons.get(1)).get(0));
        // Every level after the second is still locked: disabled, with one lock image.
        for (LevelButton locked : buttons.subList(2, buttons.size())) {
            assertTrue(locked.isDisabled());
            assertEquals(1, images(locked, "lock"));
        }

        // Tapping map 2 replaces the screen with a new game screen for that level in league mode,
        // and its stage has no level select.
        tap(buttons.get(1));
        assertTrue(G.game.getScreen() instanceof GameScreen);
        assertEquals("map2", LaunchTest.levelName());
        assertTrue(stage().isLeague());
        assertFalse(onStage(LevelSelectScreen.class));
    }

    /**
     * Collects buttons depth first. It does not look inside a LevelButton once found, so a button
     * nested in another would be missed.
     */
    private static List<LevelButton> buttons(Actor actor, List<LevelButton> found) {
        if (actor instanceof LevelButton) found.add((LevelButton) actor);
        else if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) buttons(child, found);
        return found;
    }

    /** How many images below the actor show the atlas region of that name. */
    private static int images(Actor actor, String region) {
        // Counts the actor itself, then every descendant.
        int count = 0;
        // Regions are compared by identity with the one the asset holder returns for the name, so
        // only images drawn from that exact atlas region count.
        if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() == G.assets.gameRegion(region)) {
            count++;
        }
        if (actor instanceof Group) {
            Array<Actor> children = ((Group) actor).getChildren();
            for (Actor child : children) count += images(child, region);
        }
        return count;
    }
}
