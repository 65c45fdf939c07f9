/*
 * Builds a full-screen dimmed overlay for a completed level, with three gem slots. The first
 * gemCount slots, taken left, middle, right, each get a gem. Each gem drops in from above, large
 * and transparent, with a staggered delay. Its landing shakes the screen and clears the click
 * lock. Once the lock is cleared, a click anywhere on the overlay asks the game stage to show
 * level select.
 */
package lv.yarr.drift.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;

import lv.yarr.drift.Assets;
import lv.yarr.drift.G;

public class LevelCompleteTint extends Table {

    /**
     * Blocks the click handler until the first gem animation ends; with zero gems no animation
     * runs, so it stays true.
     */
    private boolean clickLocked = true;
    /**
     * Each gem image is null unless gemCount reached its threshold; the null checks below decide
     * which gems animate.
     */
    private Image gem2;
    private Image gem1;
    private Image gem3;

    public LevelCompleteTint(int gemCount) {
        setFillParent(true);
        align(Align.center);

        Sprite bg = new Sprite(G.assets.tex(Assets.Tex.Rect));
        // A copy is tinted so the shared Color.BLACK constant is not changed; alpha 0.4 dims
        // without hiding the game.
        Color tintColor = new Color(Color.BLACK);
        tintColor.a = 0.4f;
        bg.setColor(tintColor);
        setBackground(new SpriteDrawable(bg));

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = G.assets.font(Assets.Fonts.NordBold);
        style.fontColor = Color.valueOf("fffc0e");

        Group gem1Group = new Group();
        Group gem2Group = new Group();
        Group gem3Group = new Group();
        TextureRegion gemSlotRegion = G.assets.gameRegion(Assets.Atlases.Game.LvlSelectGemSlot);
        gem1Group.addActor(new Image(gemSlotRegion));
        gem2Group.addActor(new Image(gemSlotRegion));
        gem3Group.addActor(new Image(gemSlotRegion));
        // A plain Group has no size of its own, so it gets the slot region's size; gems are
        // centered on width/2, height/2 and table cells are sized from this width.
        gem1Group.setBounds(0, 0, gemSlotRegion.getRegionWidth(), gemSlotRegion.getRegionHeight());
        gem2Group.setBounds(0, 0, gemSlotRegion.getRegionWidth(), gemSlotRegion.getRegionHeight());
        gem3Group.setBounds(0, 0, gemSlotRegion.getRegionWidth(), gemSlotRegion.getRegionHeight());
        // Scale applies around the Group's origin, which is left at its bottom-left corner, so the
        // middle slot draws twice as large growing up and right.
        gem1Group.setScale(2);
        gem2Group.setScale(1.3f);
        gem3Group.setScale(1.3f);

        // Gems fill in the order left, middle, right: the middle slot (gem1Group) holds gem1,
        // which only appears from two gems up, while the first gem goes to the left slot.
        if(gemCount >= 1) {
            gem2 = new Image(G.assets.gameRegion(Assets.Atlases.Game.LvlSelectGem));
            gem2.setPosition(gem2Group.getWidth() / 2, gem2Group.getHeight() / 2, Align.center);
            gem2Group.addActor(gem2);
        }
        if(gemCount >= 2) {
            gem1 = new Image(G.assets.gameRegion(Assets.Atlases.Game.LvlSelectGem));
            gem1.setPosition(gem1Group.getWidth() / 2, gem1Group.getHeight() / 2, Align.center);
            gem1Group.addActor(gem1);
        }
        if(gemCount >= 3) {
            gem3 = new Image(G.assets.gameRegion(Assets.Atlases.Game.LvlSelectGem));
            gem3.setPosition(gem3Group.getWidth() / 2, gem3Group.getHeight() / 2, Align.center);
            gem3Group.addActor(gem3);
        }

        // Delays 0, 0.2 and 0.4 seconds stagger the landings left, middle, right; with three gems
        // the last one lands at 0.4 + 0.6 = 1.0 s.
        if(gem2 != null) {
            addScaleIn(gem2, 0);
        }
        if(gem1 != null) {
            addScaleIn(gem1, 0.2f);
        }
        if(gem3 != null) {
            addScaleIn(gem3, 0.4f);
        }

        Table gemTable = new Table();
        gemTable.align(Align.bottom);
        gemTable.defaults().space(20).bottom();
        // Group scale does not affect layout, so each cell is sized as a multiple of the slot's
        // own width to match the drawn size, e.g. a 50-wide slot gives 65 for side cells and 100
        // for the middle.
        gemTable.add(gem2Group).size(Value.percentWidth(1.3f));
        // Lifts the larger middle slot 10 units above the bottom-aligned side slots.
        gemTable.add(gem1Group).size(Value.percentWidth(2f)).padBottom(10);
        gemTable.add(gem3Group).size(Value.percentWidth(1.3f));

        add(gemTable);
        row();

        Label label = new Label("LEVEL COMPLETED!", style);
        // Hits on the text fall through to the table itself.
        label.setTouchable(Touchable.disabled);
        add(label).row();

        // A Table normally passes touches only to its children; enabling it makes the whole
        // background catch clicks.
        setTouchable(Touchable.enabled);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(!clickLocked) {
                    G.world.getGameStage().showLevelSelect();
                }
            }
        });
    }

    /**
     * Places the gem 150 units above its resting spot, transparent and at five times size, scaling
     * around its center; it must run after the gem is positioned, since moveBy is relative.
     */
    private void addScaleIn(Image gemImage, float delay) {
        gemImage.moveBy(0, 150);
        gemImage.getColor().a = 0;
        gemImage.setScale(5);
        gemImage.setOrigin(Align.center);
        // After the delay, the gem fades in over 0.4 s, then falls and shrinks to normal size over
        // 0.6 s with an accelerating curve, so it hits its slot at full speed.
        gemImage.addAction(Actions.sequence(
                Actions.delay(delay),
                Actions.parallel(
                        Actions.alpha(1, 0.4f, Interpolation.sine),
                        Actions.moveBy(0, -150, 0.6f, Interpolation.exp5In),
                        Actions.scaleTo(1, 1, 0.6f, Interpolation.exp5In)
                ),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        G.world.shakeScreen();
                        // The first landing unlocks clicks even if later gems are still falling;
                        // each landing shakes the screen again.
                        clickLocked = false;
                    }
                })
        ));
    }

}
