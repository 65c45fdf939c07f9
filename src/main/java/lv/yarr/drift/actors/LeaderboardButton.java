/*
 * A textured button that shows a half-scale "LEADERS" label and, when its change event fires, asks
 * the native platform's cloud services to open the leaderboard.
 */
package lv.yarr.drift.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import lv.yarr.drift.Assets;
import lv.yarr.drift.G;

public class LeaderboardButton extends Button {

    private Label label;

    public LeaderboardButton() {
        super(new TextureRegionDrawable(G.assets.gameRegion(Assets.Atlases.Game.Button)));

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = G.assets.font(Assets.Fonts.NordBold);

        label = new Label("LEADERS", style);
        label.setFontScale(0.5f);
        label.setAlignment(Align.center);
        // Added as a plain child, so the label is positioned by its own bounds rather than the
        // button's table layout.
        addActor(label);

        // `ChangeListener` reacts to the button's change event, which a click produces.
        addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                G.game.getNativePlatform().getCloudServices().showLeaderboard();
            }
        });

    }
}
