/*
 * Button on the game's button background with a levels icon and the text LEVEL n; pressing it asks
 * the game stage to show level select.
 */
package lv.yarr.drift.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import lv.yarr.drift.Assets;
import lv.yarr.drift.G;

public class LevelSelectButton extends Button {

    private Label label;
    private Image levelsIcon;

    public LevelSelectButton(int levelNumber) {
        super(new TextureRegionDrawable(G.assets.gameRegion(Assets.Atlases.Game.Button)));

        levelsIcon = new Image(G.assets.gameRegion(Assets.Atlases.Game.LevelsIcon));
        // The Button constructor has already sized the button to its background, so getHeight() /
        // 2 centers the icon vertically, and x 60 is the icon's center.
        levelsIcon.setPosition(60, getHeight() / 2, Align.center);
        addActor(levelsIcon);

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = G.assets.font(Assets.Fonts.NordBold);
        label = new Label("LEVEL " + levelNumber, style);
        label.setFontScale(0.5f);

        // Depends on levelsIcon being placed first: the text starts 20 units right of the icon and
        // shares its vertical center.
        label.setPosition(levelsIcon.getX(Align.right) + 20, levelsIcon.getY(Align.center), Align.left);
        addActor(label);

        addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Each click toggles the Button's checked state, which fires this ChangeEvent.
                G.world.getGameStage().showLevelSelect();
            }
        });
    }

}
