/*
 * Fills its parent with a scroll pane holding the whole level list, which scrolls down from the
 * top.
 */
package lv.yarr.drift.actors.levelselect;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public class LevelSelectScreen extends Table {

    public LevelSelectScreen() {

        ScrollPane scrollPane = new ScrollPane(new LevelSelectTable());
        add(scrollPane).fill().expand();
        setFillParent(true);
        align(Align.top);

    }
}
