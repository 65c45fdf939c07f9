/*
 * Builds a playable track as a scene2d group: a background image sized to the group, a trail drawn
 * over it, and finish lines and obstacle images that subclasses add afterwards, plus two shape
 * sets used for collision. A point crashes when it leaves the outer shapes or enters the inner
 * ones, and both sets are re-centered on the group whenever it moves. Finish lines form a cycle:
 * the first one added starts active, both crossing checks test the active one, and nextFinishLine
 * passes activity to the next line in insertion order. Subclass constructors call super, then edit
 * the shapes and add lines and obstacles.
 */
package lv.yarr.drift.model.maps;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import lv.yarr.drift.Const;
import lv.yarr.drift.G;
import lv.yarr.drift.actors.Car;
import lv.yarr.drift.actors.FinishLine;
import lv.yarr.drift.actors.Trail2;
import lv.yarr.drift.model.maps.obstacles.MapObstacle;
import lv.yarr.drift.utils.MapShape;
import lv.yarr.drift.utils.ShapeArray;

public abstract class Map extends Group {

    /**
     * Solid areas inside the track; addInnerObstacle appends each obstacle's shape here, and a
     * point this set contains counts as a crash.
     */
    protected ShapeArray innerShapes;
    /**
     * Drivable area; a point it does not contain counts as a crash. It starts with one default
     * MapShape, which subclasses may clear and replace.
     */
    protected ShapeArray outerShapes;
    /**
     * Kept in the order nextFinishLine visits them.
     */
    private Array<FinishLine> finishLines;
    protected Array<MapObstacle> obstacles;
    /**
     * The single active line. It is null until the first addFinishLine call, so the crossing
     * checks and nextFinishLine need at least one line added first.
     */
    private FinishLine currentFinishLine;
    private Image bg;
    private Color trackColor;
    private Color trailColor;
    private Trail2 trail;

    //cache
    private Vector2 tempVec2 = new Vector2();
    /**
     * Scratch vector and polygon shared by both crossing checks so that no objects are allocated
     * per check; each call overwrites them.
     */
    private Polygon poly1 = new Polygon();

    public Map(TextureRegion bgRegion, Color trackColor, Color trailColor) {
        // Copies, so later changes to the Color objects passed in do not reach this map.
        this.trackColor = new Color(trackColor);
        this.trailColor = new Color(trailColor);

        innerShapes = new ShapeArray();
        outerShapes = new ShapeArray();
        finishLines = new Array<FinishLine>();
        obstacles = new Array<MapObstacle>();

        bg = new Image(bgRegion);

        // The group takes the background's size, so getWidth and getHeight here and in subclasses
        // are the image's dimensions.
        setBounds(0, 0, bg.getWidth(), bg.getHeight());

        // Children draw in insertion order: the background first, then the trail, then whatever
        // subclasses add.
        addActor(bg);

        setOrigin(Align.center);
        // The shape arrays sit at the group's center; positionChanged repeats this call so
        // collision stays aligned after the group moves.
        outerShapes.setPosition(getX(Align.center), getY(Align.center));
        // Default outline; subclasses that need another one call outerShapes.clear() first.
        outerShapes.add(new MapShape(0, 0, 955, 700));

        trail = new Trail2(getTrackColor(), getTrailColor());
        addActor(trail);
    }

    public void addFinishLine(FinishLine finishLine) {
        finishLines.add(finishLine);
        // Only the first line added becomes active; the later ones wait for nextFinishLine.
        if(currentFinishLine == null) {
            currentFinishLine = finishLine;
            currentFinishLine.setActive(true, 1, false, 0, false);
        }
        addActor(finishLine);
    }

    public boolean isCrashed(float x, float y) {
       return !outerShapes.contains(x, y) || innerShapes.contains(x, y);
    }

    @Override
    public void drawDebug(ShapeRenderer shapes) {
        super.drawDebug(shapes);
        outerShapes.debugDraw(shapes);
        innerShapes.debugDraw(shapes);
    }

    @Override
    protected void positionChanged() {
        super.positionChanged();
        outerShapes.setPosition(getX(Align.center), getY(Align.center));
        innerShapes.setPosition(getX(Align.center), getY(Align.center));
        for (MapObstacle obstacle : obstacles) {
            obstacle.updateImagePos(getWidth()/2, getHeight()/2);
        }

    }

    //TODO implement better
    public boolean isCurrentFinishCrossed(Car car) {
        // Takes the line's local center and converts it to stage coordinates; the result becomes
        // the rectangle's position.
        tempVec2.set(currentFinishLine.getWidth() / 2, currentFinishLine.getHeight() / 2);
        currentFinishLine.localToStageCoordinates(tempVec2);

        poly1.setVertices(new float[] {
                -currentFinishLine.getWidth() / 2, -currentFinishLine.getHeight() / 2,
                -currentFinishLine.getWidth() / 2, currentFinishLine.getHeight() / 2,
                currentFinishLine.getWidth() / 2, currentFinishLine.getHeight() / 2,
                currentFinishLine.getWidth() / 2, -currentFinishLine.getHeight() / 2

        });
        poly1.setPosition(tempVec2.x, tempVec2.y);
        poly1.setRotation(currentFinishLine.getRotation());

        // Separating-axis test against the car's collision polygon; any overlap counts as crossed.
        return Intersector.overlapConvexPolygons(poly1, car.getCollisionBox());
    }

    public boolean isComboCrossed(Car car) {
        // Same as the finish check but with the yellow combo segment's area around the same center.
        tempVec2.set(currentFinishLine.getWidth() / 2, currentFinishLine.getHeight() / 2);
        // Position and rotation still come from the finish line itself; only the rectangle size
        // switches to the combo dimensions.
        currentFinishLine.localToStageCoordinates(tempVec2);

        poly1.setVertices(new float[] {
                -currentFinishLine.getComboWidth() / 2, -currentFinishLine.getComboHeight() / 2,
                -currentFinishLine.getComboWidth() / 2, currentFinishLine.getComboHeight() / 2,
                currentFinishLine.getComboWidth() / 2, currentFinishLine.getComboHeight() / 2,
                currentFinishLine.getComboWidth() / 2, -currentFinishLine.getComboHeight() / 2

        });
        poly1.setPosition(tempVec2.x, tempVec2.y);
        poly1.setRotation(currentFinishLine.getRotation());

        return Intersector.overlapConvexPolygons(poly1, car.getCollisionBox());
    }

    public void nextFinishLine(Car car) {
        // Identity lookup, then wrap-around: with two lines and the second one active, (1 + 1) % 2
        // = 0 returns to the first. With a single line the target is the current line itself.
        FinishLine newTarget = finishLines.get((finishLines.indexOf(currentFinishLine, true) + 1) % finishLines.size);
        // Deactivating before activating means that, when both are the same line, it ends up
        // active.
        currentFinishLine.setActive(false, 0, false,0, false);

        newTarget.setActive(true,
                G.world.getGameStage().getScore() + 1,
                !car.isTutorialCompleted(),
                car.getGameplaySpeed()+Const.Car.GAMEPLAY_SPEED_INCREASE_PER_LOOP,
                car.isLastTutorialStep());
                currentFinishLine = newTarget;
    }

    public FinishLine getCurrentFinishLine() {
        return currentFinishLine;
    }

    public boolean isCrashed(Vector2 point) {
        return isCrashed(point.x, point.y);
    }

    public Color getTrackColor() {
        return trackColor;
    }

    public Color getTrailColor() {
        return trailColor;
    }

    public void addInnerObstacle(MapObstacle obstacle) {
        obstacles.add(obstacle);
        addActor(obstacle.getImage());
        // Registering the shape makes isCrashed treat the obstacle as solid.
        innerShapes.add(obstacle.getShape2D());
    }

    public void dispose() {
        trail.dispose();
    }
}
