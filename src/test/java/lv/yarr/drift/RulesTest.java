/*
 * Checks game rules on model objects, mostly without driving. The tests cover how levels unlock,
 * save, reload and keep the best result; how perfect crossings raise the points per crossing and
 * how gems follow the score; which points crash on maps and shape lists wherever they are placed;
 * the order of finish lines; and the size of the combo segment. Private members are reached
 * through reflection.
 */
package lv.yarr.drift;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import lv.yarr.drift.actors.Car;
import lv.yarr.drift.actors.FinishLine;
import lv.yarr.drift.model.Levels;
import lv.yarr.drift.model.maps.Map;
import lv.yarr.drift.model.maps.Map1;
import lv.yarr.drift.model.maps.Map11;
import lv.yarr.drift.model.maps.Map7;
import lv.yarr.drift.utils.MapShape;
import lv.yarr.drift.utils.ShapeArray;

import static org.junit.Assert.*;

public class RulesTest extends GameTestBase {

    @Test
    public void levelsUnlockInOrderSaveLoadAndKeepTheBest() throws Exception {
        // Launching first provides a stage, a car and loaded assets for the objects built below.
        launchToGame(RecordingLauncher.class);
        Levels levels = Levels.getInstance();
        Array<Levels.LevelDef> all = levels.getAllLevels();
        // Nothing was seeded, so these are the defaults of a first run.
        assertTrue(Config.getInstance().isFirstRun());
        assertFalse(Config.getInstance().isPushNotificationsAsked());
        assertFalse(all.get(0).isLocked);
        assertTrue(all.get(1).isLocked);

        // The arguments are score then gems, as the asserts below show. Completing level 1 unlocks
        // only level 2; it also clears the first-run flag and marks push as asked.
        levels.completeLevel(all.get(0), 5, 2);
        assertFalse(all.get(1).isLocked);
        assertTrue(all.get(2).isLocked);
        assertFalse(Config.getInstance().isFirstRun());
        assertTrue(Config.getInstance().isPushNotificationsAsked());

        // A worse second result of 3 points and 1 gem leaves the stored 5 and 2 in place.
        levels.completeLevel(all.get(0), 3, 1);
        assertEquals(2, all.get(0).gemsCollected);
        assertEquals(5, all.get(0).bestScore);

        // Clearing the singleton makes the next getInstance read progress back from preferences,
        // as a new process would. Config keeps its instance.
        Field instance = Levels.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Levels.LevelDef loaded = Levels.getInstance().getAllLevels().get(0);
        assertTrue(loaded.isCompleted);
        assertEquals(2, loaded.gemsCollected);
        assertEquals(5, loaded.bestScore);
        assertFalse(Levels.getInstance().getAllLevels().get(1).isLocked);
        assertTrue(Levels.getInstance().getAllLevels().get(2).isLocked);

        List<Levels.LevelDef> inLeagues = new ArrayList<>();
        // Each league's levels, taken in enum order and joined, must equal getAllLevels exactly,
        // and each level must point back at its league.
        for (Levels.Leagues league : Levels.Leagues.values()) {
            for (Levels.LevelDef level : Levels.getInstance().getLevels(league)) {
                assertSame(league, level.league);
                inLeagues.add(level);
            }
        }
        List<Levels.LevelDef> inOrder = new ArrayList<>();
        for (Levels.LevelDef level : Levels.getInstance().getAllLevels()) inOrder.add(level);
        assertEquals(inOrder, inLeagues);
    }

    @Test
    public void perfectCrossingsRaiseTheMultiplierAndGemsFollowTheScore() throws Exception {
        launchToGame(RecordingLauncher.class);
        // scorePoint takes whether the crossing was perfect. Calling it directly scores points
        // without driving.
        Method scorePoint = stage().getClass().getDeclaredMethod("scorePoint", boolean.class);
        scorePoint.setAccessible(true);
        // The score limit for four, and no gems before any point is scored.
        assertEquals(7, Levels.getMaxScore(4));
        assertEquals(0, stage().getAwardedGemsCount());

        // A first crossing is never perfect; then each perfect one adds one more than the last.
        int[] scores = {1, 3, 6, 7, 9};
        int[] gems = {0, 2, 3, 3, 3};
        // Traced: the first crossing scores 1. A perfect one then adds 2 for 3, and another adds 3
        // for 6. A non-perfect crossing adds 1 for 7 and resets the run, so the next perfect one
        // adds 2 again for 9. Gems go 0, 2, 3 and stay at 3 past the maximum of 7.
        boolean[] perfect = {true, true, true, false, true};
        for (int i = 0; i < scores.length; i++) {
            scorePoint.invoke(stage(), perfect[i]);
            assertEquals(scores[i], stage().getScore());
            assertEquals(gems[i], stage().getAwardedGemsCount());
        }
    }

    @Test
    public void crashesOutsideTheOuterShapeAndInsideInnerOnesWhereverTheMapIs() {
        launchToGame(RecordingLauncher.class);
        Map map = find(Map.class);
        float x = map.getX(Align.center), y = map.getY(Align.center);
        // Offsets are from map 1's centre. 270 left lies on the driving circle, the circle's
        // centre at (+2, −32) crashes, 700 up is still track, and 800 up and 500 left are both
        // out.
        assertFalse(map.isCrashed(x - 270, y - 30));
        assertTrue(map.isCrashed(x + 2, y - 32));
        assertFalse(map.isCrashed(x, y + 700));
        assertTrue(map.isCrashed(x, y + 800));
        assertTrue(map.isCrashed(x - 500, y - 40));

        // After the map moves by (100, 50), the old crash point is track and the same offset from
        // the new centre crashes, so the shapes move with the actor.
        map.moveBy(100, 50);
        assertFalse(map.isCrashed(x + 2, y - 32));
        assertTrue(map.isCrashed(x + 102, y + 18));
        assertFalse(map.isCrashed(x + 100, y + 750));

        // A map built off stage and placed at (10, 20) is checked relative to its own centre. 390
        // above crashes, 400 above does not, and 480 right crashes.
        Map obstacles = new Map11();
        obstacles.setPosition(10, 20);
        float cx = obstacles.getX(Align.center), cy = obstacles.getY(Align.center);
        assertTrue(obstacles.isCrashed(cx, cy + 350 + 40));
        assertFalse(obstacles.isCrashed(cx, cy + 350 + 50));
        assertTrue(obstacles.isCrashed(cx + 480, cy));

        // The shape contains (220, 0) but not (0, 60) while at its own origin.
        MapShape across = new MapShape(0, 0, 100, 350, false);
        assertTrue(across.contains(220, 0));
        assertFalse(across.contains(0, 60));
        ShapeArray shapes = new ShapeArray();
        shapes.add(across);
        shapes.add(new Circle(0, 200, 10));
        // Moving the list to (1000, 1000) shifts both shapes. (1220, 1000) falls in the first.
        // (1000, 1205) lies 5 from the circle's moved centre (1000, 1200), within its radius of
        // 10. The old point (220, 0) is now outside.
        shapes.setPosition(1000, 1000);
        assertTrue(shapes.contains(1220, 1000));
        assertTrue(shapes.contains(1000, 1205));
        assertFalse(shapes.contains(220, 0));
    }

    @Test
    public void finishLinesFollowInAddedOrderAndWrap() {
        launchToGame(RecordingLauncher.class);
        // Each nextFinishLine call advances by one, so five reads cover Map7's four lines and come
        // back to the first.
        Map map = new Map7();
        Car car = stage().getCar();
        List<FinishLine> order = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            order.add(map.getCurrentFinishLine());
            map.nextFinishLine(car);
        }
        float middle = map.getHeight() / 2;
        // The second and fourth lines sit at the same height but are distinct objects.
        assertEquals(middle + 540, order.get(0).getY(Align.center), 0.01f);
        assertEquals(middle, order.get(1).getY(Align.center), 0.01f);
        assertEquals(middle - 520, order.get(2).getY(Align.center), 0.01f);
        assertEquals(middle, order.get(3).getY(Align.center), 0.01f);
        assertNotSame(order.get(1), order.get(3));
        assertSame(order.get(0), order.get(4));
    }

    @Test
    public void comboZoneIsTheYellowSegment() {
        launchToGame(RecordingLauncher.class);
        // A line laid across has an 80 by 10 segment; an upright line has the same segment turned.
        FinishLine across = new FinishLine(true, Align.left);
        FinishLine upright = new FinishLine(false, Align.bottom);
        assertEquals(80, across.getComboWidth(), 0f);
        assertEquals(10, across.getComboHeight(), 0f);
        assertEquals(10, upright.getComboWidth(), 0f);
        assertEquals(80, upright.getComboHeight(), 0f);

        // A fresh Map1 is placed at the origin on the stage, with a current line of its own.
        Map map = new Map1();
        stage().addActor(map);
        map.setPosition(0, 0);
        FinishLine line = map.getCurrentFinishLine();
        Car car = stage().getCar();
        float x = line.getX(Align.center), y = line.getY(Align.center);
        // The car is 40 wide: 55 off the middle it still touches the 80-long segment, 100 off not.
        car.setPosition(x + 55, y, Align.center);
        assertTrue(map.isCurrentFinishCrossed(car));
        assertTrue(map.isComboCrossed(car));
        car.setPosition(x + 100, y, Align.center);
        assertTrue(map.isCurrentFinishCrossed(car));
        assertFalse(map.isComboCrossed(car));
    }
}
