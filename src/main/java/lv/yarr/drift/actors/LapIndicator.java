/*
 * A one-cell table holding a yellow "LAP completed/required" label; `setLaps` rewrites the text,
 * and the required count is fixed at construction.
 */
package lv.yarr.drift.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import lv.yarr.drift.Assets;
import lv.yarr.drift.G;

public class LapIndicator extends Table {

    private Label label;
    private int completedLaps;
    private int requiredLaps;

    public LapIndicator(int requiredLaps) {
        this.requiredLaps = requiredLaps;

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = G.assets.font(Assets.Fonts.NordBold);
        label = new Label("LAP 0/" + requiredLaps, style);
        label.setOrigin(Align.center);
        label.setColor(Color.valueOf("fffc0e"));
        add(label);
    }

    /**
     * Only the text changes; the table does not re-lay itself out here.
     */
    public void setLaps(int laps) {
        this.completedLaps = laps;
        label.setText("LAP " + completedLaps + "/" + requiredLaps);
    }
}
