/*
 * A thin colored bar actor, laid out horizontally or vertically, that marks a scoring line and
 * shows the next score, a speed or tutorial caption, and optionally a tiled finish-line graphic.
 * The bar images sit in `imageGroup`, whose origin follows `align`, so scaling grows or collapses
 * the bar toward that edge. `setActive` animates the bar and labels in or out and shows the yellow
 * combo strip when the next score is above 1. `setFinal` hides the score label and shows the
 * finish-line graphic in its place.
 */
package lv.yarr.drift.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.badlogic.gdx.utils.Align;

import lv.yarr.drift.Assets;
import lv.yarr.drift.Const;
import lv.yarr.drift.G;

public class FinishLine extends Group {

    private Group imageGroup;
    private Image image;
    private Image finishLine;
    private Label nextScoreLabel;
    private Label perfectLabel;
    private boolean isHorizontal;
    private int align;
    /**
     * Length of the yellow combo strip along the bar; its other side matches the bar's thickness.
     */
    private float comboWidth = 80;
    private Image comboImage;
    private boolean isActive;
    private Label speedLabel;
    private boolean isFinal = false;

    public FinishLine(boolean isHorizontal, int align, float length) {
        this.align = align;
        this.isHorizontal = isHorizontal;
        if (isHorizontal) {
            setBounds(0, 0, length, 10);
        } else {
            setBounds(0, 0, 10, length);
        }

        imageGroup = new Group();
        imageGroup.setBounds(0, 0, getWidth(), getHeight());
        // Scaling pivots on this aligned point, so the bar opens out from and collapses into that
        // side.
        imageGroup.setOrigin(align);
        addActor(imageGroup);

        image = new Image(G.assets.tex(Assets.Tex.Rect));
        image.setColor(Color.valueOf("6fd4ff"));
        image.setSize(getWidth(), getHeight());
        image.setPosition(getWidth()/2f, getHeight()/2f, Align.center);
        image.setOrigin(align);

        comboImage = new Image(G.assets.tex(Assets.Tex.Rect));
        comboImage.setColor(Color.valueOf("ffdf3d"));
        comboImage.setVisible(false);
        if (isHorizontal) {
            comboImage.setSize(comboWidth, getHeight());
        } else {
            comboImage.setSize(getWidth(), comboWidth);
        }
        comboImage.setPosition(getWidth()/2f, getHeight()/2f, Align.center);
        comboImage.setOrigin(align);

        finishLine = new Image(new TiledDrawable(G.assets.gameRegion(Assets.Atlases.Game.FinishLine)));
        finishLine.setSize(getWidth(), getHeight());
        finishLine.setPosition(getWidth()/2f, getHeight()/2f, Align.center);
        finishLine.setOrigin(align);
        finishLine.setVisible(false);

        imageGroup.addActor(image);
        imageGroup.addActor(comboImage);
        imageGroup.addActor(finishLine);

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = G.assets.font(Assets.Fonts.NordBold);
        style.fontColor = Color.valueOf("ffbbbc");

        perfectLabel = new Label("PERFECT", style);
        perfectLabel.setFontScale(0.6f);
        perfectLabel.getColor().a = 0f;
        // `pack` sizes the scaled label before centered positioning; alpha 0 keeps it hidden until
        // something fades it in.
        perfectLabel.pack();
        perfectLabel.setPosition(image.getX(Align.center), image.getY(Align.center), Align.center);
        addActor(perfectLabel);

        nextScoreLabel = new Label("2", style);
        nextScoreLabel.setFontScale(0.7f);
        addActor(nextScoreLabel);
        // Replaces the placeholder text and puts the label at its aligned position.
        updateScoreLabel(0);

        // The bar starts collapsed along x and transparent; activating scales it to 1 and fades it
        // in.
        imageGroup.setScale(0, 1f);
        imageGroup.getColor().a = 0f;
        nextScoreLabel.getColor().a = 0f;

        isActive = false;

        speedLabel = new Label("60% SPEED", style);
        speedLabel.setFontScale(0.5f);
        speedLabel.setAlignment(Align.center);
        speedLabel.getColor().a = 0f;
        speedLabel.pack();
        speedLabel.setPosition(image.getX(Align.center), image.getY(Align.bottom|Align.right), Align.top);
        addActor(speedLabel);
    }

    public FinishLine(boolean isHorizontal, int align) {
        // Default bar length is 250 when horizontal and 150 when vertical.
        this(isHorizontal, align, isHorizontal ? 250f : 150f);
    }

    public void setActive(boolean isActive, int nextScore, boolean showSpeed, float gameSpeed, boolean tutorialCompleted) {
        this.isActive = isActive;
        // The combo strip's visibility is updated on every call, whether activating or not.
        if (nextScore > 1) {
            comboImage.setVisible(true);
        } else {
            comboImage.setVisible(false);
        }

        if (isActive) {
            updateScoreLabel(nextScore);

            nextScoreLabel.addAction(Actions.alpha(0.5f, 0.1f, Interpolation.sineOut));
            imageGroup.addAction(Actions.fadeIn(0.1f, Interpolation.sineOut));
            imageGroup.addAction(Actions.scaleTo(1f,1f, 0.1f, Interpolation.sineIn));

            if (showSpeed) {

                if (tutorialCompleted) {
                    speedLabel.setText("TUTORIAL\nCOMPLETED");
                } else {
                    // The speed is clamped to 0..1 and truncated: 0.75 gives "75% SPEED" and 0.999
                    // gives "99% SPEED".
                    speedLabel.setText((int)(MathUtils.clamp(gameSpeed, 0f,1f)*100f) + "% SPEED");
                }
                speedLabel.pack();
                // Re-packed and re-centered under the bar because the text width changes with each
                // new value.
                speedLabel.setPosition(image.getX(Align.center), image.getY(Align.bottom), Align.top);

                speedLabel.addAction(Actions.alpha(0.5f, 0.1f, Interpolation.sineOut));
            }
        } else {
            // Collapses along the bar's length: x for horizontal bars, y for vertical ones.
            imageGroup.addAction(Actions.scaleTo(isHorizontal ? 0 : 1f, !isHorizontal ? 0 : 1f, 0.1f, Interpolation.sineIn));
            imageGroup.addAction(Actions.fadeOut(0.1f, Interpolation.sineIn));

            // Cancels the fade-in so the float-up exit does not compete with it. The 60-unit move
            // is undone by `updateScoreLabel` the next time the line activates.
            nextScoreLabel.clearActions();
            nextScoreLabel.addAction(Actions.moveBy(0, 60f, 0.6f, Interpolation.sineOut));
            nextScoreLabel.addAction(Actions.fadeOut(0.6f, Interpolation.sineIn));

            speedLabel.addAction(Actions.fadeOut(0.3f, Interpolation.sineIn));
        }
    }

    private void updateScoreLabel(int score) {
        nextScoreLabel.setText(score);
        nextScoreLabel.pack();
        if (isHorizontal) {
            if (Align.isRight(align)) {
                // Sits at the aligned end of a horizontal bar, with its bottom `getHeight()` − 10
                // above the bar's origin.
                nextScoreLabel.setPosition(getWidth(), getHeight() - 10f, Align.bottom|Align.right);
            } else {
                nextScoreLabel.setPosition(0f, getHeight() - 10f, Align.bottom|Align.left);
            }
        } else {
            // For vertical bars the label sits left of the bar, its top 20 units above the bar's
            // upper end.
            nextScoreLabel.setPosition(-10f, getHeight() + 20f, Align.right|Align.top);
        }

        // Stops pending moves or fades so the next `setActive` animation starts from the reset
        // position.
        nextScoreLabel.clearActions();
    }

    public void showPerfect(int combo) {
        // Combo counts from 1: combo 1 shows the first message, and any combo beyond the list
        // shows the last.
        G.world.getGameStage().showMessage(Const.COMBO_MESSAGES[Math.min(combo-1, Const.COMBO_MESSAGES.length-1)]);
    }

    public float getComboWidth() {
        return comboImage.getWidth();
    }

    public float getComboHeight() {
        return comboImage.getHeight();
    }

    public boolean isFinal() {
        return isFinal;
    }

    public void setFinal() {
        this.isFinal = true;
        nextScoreLabel.setVisible(false);
        finishLine.setVisible(true);
    }
}
