/*
 * The start on this machine, with the Device stand-in as the phone: launches AndroidLauncher under
 * Robolectric, runs the game in real time for -Dseconds (default 10) with the app's log on
 * standard output, prints what the screen shows, then pauses, resumes and exits the app as Android
 * would.
 * Run it with: mvn -q test -Dtest=Start -Dseconds=10
 */
package device;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import lv.yarr.drift.AndroidLauncher;
import lv.yarr.drift.G;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Device<AndroidLauncher> device = Device.launch(AndroidLauncher.class);
        device.run(Float.parseFloat(System.getProperty("seconds", "10")));

        System.out.println("== Screen: " + G.game.getScreen().getClass().getSimpleName());
        if (G.world != null) {
            for (Actor actor : G.world.getGameStage().getActors()) print(actor, "   ");
        }

        System.out.println("== Pause");
        device.pause();
        System.out.println("== Resume");
        device.resume();
        device.frames(2);
        System.out.println("== Exit");
        device.exit();
    }

    private static void print(Actor actor, String indent) {
        if (!actor.isVisible() || actor.getColor().a == 0) return;
        String text = actor instanceof Label ? " \"" + ((Label) actor).getText() + "\"" : "";
        System.out.println(indent + actor.getClass().getSimpleName() + text);
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) print(child, indent + "   ");
        }
    }
}
