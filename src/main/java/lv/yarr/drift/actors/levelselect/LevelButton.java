/*
 * Builds one round level-select button from a Levels.LevelDef. Locked levels get a centred lock
 * icon and are disabled. Open levels show their number and three gem slots filled by the gems
 * collected, and a click starts a GameScreen. The style is set and the button packed before
 * setLocked or setUnlocked runs, because both place children from getWidth and getHeight.
 */
package lv.yarr.drift.actors.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import lv.yarr.drift.Assets;
import lv.yarr.drift.G;
import lv.yarr.drift.model.Levels;
import lv.yarr.drift.screens.GameScreen;

public class LevelButton extends Button {

    private Image gemSlot1;
    private Image gemSlot2;
    private Image gemSlot3;
    private ButtonStyle buttonStyle;
    private Levels.LevelDef levelDef;

    public LevelButton(int number, final Levels.LevelDef levelDef) {
        this.levelDef = levelDef;
        // Each button state maps to its own atlas region. Checked is used to mark levels with all
        // three gems, and disabled is what locked buttons show.
        buttonStyle = new ButtonStyle();
        buttonStyle.up = new TextureRegionDrawable(G.assets.gameRegion(Assets.Atlases.Game.LvlSelectSlot));
        buttonStyle.down = new TextureRegionDrawable(G.assets.gameRegion(Assets.Atlases.Game.LvlSelectActiveCircle));
        buttonStyle.disabled = new TextureRegionDrawable(G.assets.gameRegion(Assets.Atlases.Game.LvlSelectInactiveCircle));
        buttonStyle.checked = new TextureRegionDrawable(G.assets.gameRegion(Assets.Atlases.Game.LvlSelectBackground));
        setStyle(buttonStyle);
        // Sizes the button to its style drawable so that the centring done below has real
        // dimensions.
        pack();
        if (!levelDef.isLocked) {
            // Three or more stored gems switch the button to its checked drawable.
            if (levelDef.gemsCollected >= 3) {
                setChecked(true);
            }
            setUnlocked(number, levelDef.gemsCollected);
        } else {
            setLocked();
        }
    }

    public void setActive() {
        Image lockedImg = new Image(G.assets.gameRegion(Assets.Atlases.Game.LockIcon));
        lockedImg.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(lockedImg);
    }

    public void setLocked() {
        Image lockedImg = new Image(G.assets.gameRegion(Assets.Atlases.Game.LockIcon));
        lockedImg.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(lockedImg);
        setDisabled(true);
    }

    public void setUnlocked(int number, int gemCount) {

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = G.assets.font(Assets.Fonts.NordBold);
        Label numberLabel = new Label(String.valueOf(number), style);
        numberLabel.pack();
        numberLabel.setPosition(getWidth() / 2, getHeight() / 2 - 20, Align.center);
        addActor(numberLabel);

        // Only open levels get this listener. It opens the level from the levelDef field, with
        // true as GameScreen's second argument.
        addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                G.game.setScreen(new GameScreen(levelDef, true));
            }
        });

        // Gems fill the row left, middle, right: gemSlot2 (left) needs one gem, gemSlot1 (middle)
        // two, and gemSlot3 (right) three. With gemCount 2, the left and middle slots show gems
        // and the right shows an empty slot.
        if (gemCount >= 1) {
            gemSlot2 = new Image(G.assets.gameRegion(Assets.Atlases.Game.LvlSelectGem));
        } else {
            gemSlot2 = new Image(G.assets.gameRegion(Assets.Atlases.Game.LvlSelectGemSlot));
        }

        if (gemCount >= 2) {
            gemSlot1 = new Image(G.assets.gameRegion(Assets.Atlases.Game.LvlSelectGem));
        } else {
            gemSlot1 = new Image(G.assets.gameRegion(Assets.Atlases.Game.LvlSelectGemSlot));
        }

        if (gemCount >= 3) {
            gemSlot3 = new Image(G.assets.gameRegion(Assets.Atlases.Game.LvlSelectGem));
        } else {
            gemSlot3 = new Image(G.assets.gameRegion(Assets.Atlases.Game.LvlSelectGemSlot));
        }

        pack();
        // The middle slot is centred 30 units below the top edge. The side slots are placed from
        // its edges, so it has to be positioned first.
        gemSlot1.setPosition(getWidth() / 2, getHeight() - 30, Align.top);
        addActor(gemSlot1);

        gemSlot2.setScale(0.8f);
        // The left slot, at 0.8 scale, puts its right-centre point on the middle slot's
        // bottom-left corner, so it sits to the left and lower.
        gemSlot2.setPosition(gemSlot1.getX(Align.left), gemSlot1.getY(Align.bottom), Align.right);
        addActor(gemSlot2);

        gemSlot3.setScale(0.8f);
        // The right slot's left-centre point sits 10 units past the middle slot's right edge,
        // level with its bottom.
        gemSlot3.setPosition(gemSlot1.getX(Align.right) + 10, gemSlot1.getY(Align.bottom), Align.left);
        addActor(gemSlot3);

    }
}
