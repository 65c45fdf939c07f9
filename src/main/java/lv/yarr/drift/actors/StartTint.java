/*
 * Full-screen overlay that dims the stage with 40% black and shows a tap-to-turn hint padded 50
 * units from the top of its cell.
 */
package lv.yarr.drift.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;

import lv.yarr.drift.Assets;
import lv.yarr.drift.G;

public class StartTint extends Table {

    private Image tapHoldImg;

    public StartTint() {
        // Neither the table nor the image takes touches, so input reaches the actors beneath the
        // overlay.
        setTouchable(Touchable.disabled);
        setFillParent(true);
        align(Align.center);

        Sprite bg = new Sprite(G.assets.tex(Assets.Tex.Rect));
        Color tintColor = new Color(Color.BLACK);
        tintColor.a = 0.4f;
        bg.setColor(tintColor);
        setBackground(new SpriteDrawable(bg));

        tapHoldImg = new Image(G.assets.gameRegion(Assets.Atlases.Game.TapToTurn));
        tapHoldImg.setTouchable(Touchable.disabled);
        add(tapHoldImg).padTop(50);
    }

}
