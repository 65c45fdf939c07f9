/*
 * Lays out the scrollable level list over a background sprite. For each league, in enum order, it
 * adds a tinted banner followed by a grid of LevelButtons, three per row. Level data comes from
 * Levels, and each button reads its own lock and gem state.
 */
package lv.yarr.drift.actors.levelselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import lv.yarr.drift.Assets;
import lv.yarr.drift.G;
import lv.yarr.drift.model.Levels;

public class LevelSelectTable extends Table {

    private Table mapsTable;
    public LevelSelectTable() {

        align(Align.top);

        Sprite bg = new Sprite(G.assets.gameRegion(Assets.Atlases.Game.Background));
        setBackground(new SpriteDrawable(bg));

        setTouchable(Touchable.enabled);
        // The banner and the grid are added as consecutive full rows of this table, so the league
        // order on screen follows Leagues.values().
        for (Levels.Leagues league : Levels.Leagues.values()) {
            addLeagueLabel(league.title, league.color, league.starColor);
            addLevels(league);
        }



    }

    private void addLevels(Levels.Leagues league) {

        mapsTable = new Table();
        mapsTable.defaults().space(60);

        // getLevels returns a shared array that its next call clears, so this loop reads it fully
        // before the next league asks for its own levels.
        Array<Levels.LevelDef> levels = Levels.getInstance().getLevels(league);
        for(int i = 0; i < levels.size; i++) {
            final Levels.LevelDef levelDef = levels.get(i);
            // Numbers restart at 1 in each league, so the first AMATEUR entry, map4, is labelled
            // 1.
            LevelButton levelButton = new LevelButton(i + 1, levelDef);
            mapsTable.add(levelButton).expandX();
            // A row break follows every third button, so NOVICE's three levels make one row and
            // AMATEUR's six make two.
            if ((i + 1) % 3 == 0) {
                mapsTable.row();
            }
        }

        add(mapsTable).padBottom(80).row();

    }

    private void addLeagueLabel(String leagueName, Color color, Color starColor) {

        Table labelWraper = new Table();
        // The banner is a plain rectangle texture tinted with the league color. The cast on the
        // next line holds because the background was just set as a SpriteDrawable.
        labelWraper.setBackground(new SpriteDrawable(new Sprite(G.assets.tex(Assets.Tex.Rect))));
        ((SpriteDrawable)labelWraper.getBackground()).getSprite().setColor(color);
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = G.assets.font(Assets.Fonts.NordBold);

        Label leagueLabel = new Label(leagueName, style);
        leagueLabel.setAlignment(Align.center);
        // Two decor images tinted with the league's starColor flank the padded title.
        labelWraper.add(createDecor(starColor));
        labelWraper.add(leagueLabel).pad(20);
        labelWraper.add(createDecor(starColor));

        add(labelWraper).expandX().fillX().padBottom(80).row();
    }

    private Image createDecor(Color starColor) {
        Image image = new Image(G.assets.tex(Assets.Tex.Decor));
        image.setColor(starColor);
        return image;
    }

    private void addBackButton() {
        Button backButton = new Button(new TextureRegionDrawable(G.assets.gameRegion(Assets.Atlases.Game.LvlSelectBack)));
        backButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                remove();
            }
        });
        add(backButton).padLeft(30).padTop(30).left().row();
    }
}
