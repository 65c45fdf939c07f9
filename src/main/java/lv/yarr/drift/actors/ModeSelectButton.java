/*
 * Toggle button that switches between LEAGUE and ENDLESS. setLeague is the one path for any
 * change: it stores the flag, rewrites and recenters the label, and passes the mode to the game
 * stage. It runs at construction and on every press.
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

public class ModeSelectButton extends Button {

    private boolean isLeague;

    private Label label;

    public ModeSelectButton(boolean isLeague) {
        super(new TextureRegionDrawable(G.assets.gameRegion(Assets.Atlases.Game.Button)));
        this.isLeague = isLeague;

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = G.assets.font(Assets.Fonts.NordBold);
        // Placeholder text, replaced by the setLeague call at the end of the constructor.
        label = new Label("-", style);
        label.setFontScale(0.5f);

        label.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(label);

        addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Reads the field, not the constructor argument, so presses alternate true, false,
                // true.
                setLeague(!ModeSelectButton.this.isLeague);
            }
        });

        // The stage is told the initial mode as well, so stage and label agree as soon as the
        // button exists.
        setLeague(isLeague);
    }

    public void setLeague(boolean league) {
        isLeague = league;
        if(isLeague) {
            label.setText("LEAGUE");
        } else {
            label.setText("ENDLESS");
        }
        // Resizes the label to the new text before centering; otherwise centering would use the
        // previous text's size.
        label.pack();
        label.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        G.world.getGameStage().setLeague(league);
    }

}
