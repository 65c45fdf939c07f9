/*
 * Table showing a yellow Score caption next to the current score. Below it sits a hidden,
 * half-scale best-score line spanning both columns. setScore and setHighscore change only text and
 * sizes.
 */
package lv.yarr.drift.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import lv.yarr.drift.Assets;
import lv.yarr.drift.G;

public class ScoreIndicator extends Table {

    private Group scoreGroup;
    private Label label;
    private Label highscore;

    public ScoreIndicator() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = G.assets.font(Assets.Fonts.NordBold);

        label = new Label("0", style);
        label.setOrigin(Align.center);
        label.setColor(Color.valueOf("fffc0e"));

        scoreGroup = new Group();
        // The table lays out the plain Group by its width and height, so the Group is sized to the
        // label here and again in setScore.
        scoreGroup.setSize(label.getPrefWidth(), label.getPrefHeight());
        scoreGroup.setOrigin(Align.center);

        scoreGroup.addActor(label);

        highscore = new Label("HIGHSCORE 20", style);
        highscore.setOrigin(Align.center);
        highscore.setFontScale(0.5f);
        highscore.setVisible(false);

        Label scoreLabel = new Label("Score  ", style);
        scoreLabel.setColor(Color.valueOf("fffc0e"));
        add(scoreLabel);
        add(scoreGroup).row();
        // colspan(2) centers the line under both caption and score; the negative padding pulls it
        // 25 units up toward the row above.
        add(highscore).center().padTop(-25).colspan(2);
    }

    public void setScore(int score) {
        label.setText(score);
        // Going from 9 to 10 adds a digit, so pack and then the Group resize keep the container as
        // wide as the new text.
        label.pack();
        scoreGroup.setSize(label.getPrefWidth(), label.getPrefHeight());
    }

    public void setHighscore(int score) {
        // Changes the text only; the line stays hidden until something else makes it visible.
        highscore.setText("BEST " + score);
    }
}
