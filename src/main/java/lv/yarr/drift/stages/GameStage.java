/*
 * Runs one drift level as a stage of actors: map, car, overlays, indicators and menu buttons.
 * initialize() must run after construction and before act, resize or setLeague, since those use
 * the actors it creates. Taps on the map start the run, turn the car while held, or restart after
 * a crash. Each frame act() tests collisions, advances actors, then checks finish lines, which
 * drive score, multiplier, laps and highscore. A crash or finish shows the buttons again and
 * reports score and gems to Levels.
 */
package lv.yarr.drift.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;

import lv.yarr.drift.Assets;
import lv.yarr.drift.Config;
import lv.yarr.drift.Const;
import lv.yarr.drift.G;
import lv.yarr.drift.actors.Car;
import lv.yarr.drift.actors.LapIndicator;
import lv.yarr.drift.actors.LeaderboardButton;
import lv.yarr.drift.actors.LevelCompleteTint;
import lv.yarr.drift.actors.LevelSelectButton;
import lv.yarr.drift.actors.ModeSelectButton;
import lv.yarr.drift.actors.ScoreIndicator;
import lv.yarr.drift.actors.StartTint;
import lv.yarr.drift.actors.levelselect.LevelSelectScreen;
import lv.yarr.drift.model.Levels;
import lv.yarr.drift.model.maps.Map;
import lv.yarr.drift.screens.GameScreen;

public class GameStage extends AbstractStage {

	private Map map;
	private Car car;
	private Image blackTint;
	private ScoreIndicator scoreIndicator;
	private LapIndicator lapIndicator;
	private StartTint startTint;
	private LevelSelectButton levelSelectButton;
	private LeaderboardButton leaderboardButton;
	private ModeSelectButton modeSelectButton;
	private LevelCompleteTint levelCompleteTint;

	private Levels.LevelDef levelDef;

	private int score;
	private int highscore;
	private int lapsCompleted;

	private boolean isLeague;

	/**
	 * scoreMul is the points added per crossing: it grows by one per consecutive perfect crossing
	 * and resets to 1 otherwise. perfectCount only grows and earns one gem once above zero.
	 */
	private int perfectCount, scoreMul;

	public GameStage(Levels.LevelDef levelDef, boolean isLeague) {
		this.isLeague = isLeague;
		this.levelDef = levelDef;
		score = 0;
		scoreMul = 1;
	}

	public void initialize() {

		try {
			// Instantiates the map class named by the level definition through reflection, so each
			// level supplies its own map type.
			map = ClassReflection.newInstance(levelDef.mapClass);
		} catch (ReflectionException e) {
			e.printStackTrace();
		}

		map.setPosition(-1, 1);
		addActor(map);

		car = new Car();
		addActor(car);

		blackTint = new Image(G.assets.tex(Assets.Tex.Rect));
		blackTint.setColor(0, 0, 0, 0);
		blackTint.setTouchable(Touchable.disabled);
		addActor(blackTint);

		scoreIndicator = new ScoreIndicator();
		scoreIndicator.getColor().a = 0;
		addActor(scoreIndicator);

		lapIndicator = new LapIndicator(levelDef.requiredLaps);
		lapIndicator.getColor().a = 0;
		addActor(lapIndicator);

		startTint = new StartTint();
		addActor(startTint);

		// indexOf with identity comparison gives the zero-based slot of this definition, so the
		// button receives a one-based level number.
		levelSelectButton = new LevelSelectButton(Levels.getInstance().getAllLevels().indexOf(levelDef, true) + 1);
		addActor(levelSelectButton);

		leaderboardButton = new LeaderboardButton();
		addActor(leaderboardButton);

		modeSelectButton = new ModeSelectButton(isLeague);
		addActor(modeSelectButton);

		loadHighscore();

		// Listeners
		map.setTouchable(Touchable.enabled);
		map.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Until the car is finished, a press either begins the run or, once started, turns
				// the car until touchUp clears it.
				if(!car.isFinished()) {
					if(car.isStarted()) {
						car.setTurning(true);
					} else {
						startGame();
					}
				}

				// After a crash, a press rebuilds the level as a new GameScreen with the same
				// definition and mode and reports the score to the native platform.
				// levelCompleteTint is only set in onFinish, so a finished run is not restarted
				// here.
				if(levelCompleteTint == null && car.isCrashed()) {
					G.game.setScreen(new GameScreen(levelDef, isLeague));
					G.game.getNativePlatform().levelCompleted(levelDef.sysName, score, 0);
				}

				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				car.setTurning(false);
			}
		});

		setLeague(isLeague);
	}

	/**
	 * Removes the start overlay and fades the menu buttons out so they are hidden while driving.
	 */
	private void startGame() {
		startTint.remove();
		car.start();
		modeSelectButton.addAction(Actions.fadeOut(0.1f, Interpolation.sine));
		levelSelectButton.addAction(Actions.fadeOut(0.1f, Interpolation.sine));
		leaderboardButton.addAction(Actions.fadeOut(0.1f, Interpolation.sine));
	}

	private void loadHighscore() {
		highscore = Config.getInstance().getPrefs().getInteger(Config.Prefs.HIGHSCORE, 0);
		scoreIndicator.setHighscore(highscore);
	}

	private void saveHighscore() {
		Config.getInstance().getPrefs().putInteger(Config.Prefs.HIGHSCORE, highscore);
		Config.getInstance().getPrefs().flush();
	}

	@Override
	public void act(float delta) {
		// Collision is tested before super.act moves the actors and the finish line after it, each
		// only while the car is started, not crashed and not finished.
		if(car.isStarted() && !car.isCrashed() && !car.isFinished() && checkIfCollided()) {
			onCrash();
		}

		super.act(delta);

		if(car.isStarted() && !car.isFinished() && !car.isCrashed())
			checkFinishLine();
	}

	private void onCrash() {
		// Dims the screen to 30% black over 0.1 s and brings the buttons back. The score indicator
		// appears only outside league mode, where the lap indicator is shown instead.
		blackTint.addAction(Actions.alpha(0.3f, 0.1f, Interpolation.sineOut));
		updateScoreIndicatorPos();
		car.crash();
		modeSelectButton.addAction(Actions.fadeIn(0.3f, Interpolation.sine));
		levelSelectButton.addAction(Actions.fadeIn(0.3f, Interpolation.sine));
		leaderboardButton.addAction(Actions.fadeIn(0.3f, Interpolation.sine));
		if(!isLeague)
			scoreIndicator.addAction(Actions.fadeIn(0.3f, Interpolation.sineOut));
		Levels.getInstance().levelCrash(levelDef, score, getAwardedGemsCount());
	}

	private void checkFinishLine() {
		// Crossing a non-final line scores a point, counted as perfect when the map also reports
		// the combo zone crossed. Crossing a final line ends the level.
		if(map.isCurrentFinishCrossed(car)) {
			if(map.getCurrentFinishLine().isFinal()) {
				onFinish();
			} else {
				if(map.isComboCrossed(car)) {
					scorePoint(true);
				} else {
					scorePoint(false);
				}
				lapsCompleted++;
				// scorePoint has already advanced the map, so in league mode, once the required
				// laps are done, the next line is marked final and crossing it finishes the level.
				if(lapsCompleted >= levelDef.requiredLaps && isLeague) {
					map.getCurrentFinishLine().setFinal();
				}
				lapIndicator.setLaps(lapsCompleted);
				updateLapsIndicatorPos();
			}
		}
	}

	private void onFinish() {
		Gdx.input.vibrate(50);
		levelCompleteTint = new LevelCompleteTint(getAwardedGemsCount());
		// Inserts the completion tint just below the level select button so it covers the game
		// while the buttons stay on top.
		getRoot().addActorBefore(levelSelectButton, levelCompleteTint);
		getRoot().addActorBefore(leaderboardButton, levelSelectButton);
		Levels.getInstance().completeLevel(levelDef, score, getAwardedGemsCount());
		car.setFinished();
		modeSelectButton.addAction(Actions.fadeIn(0.3f, Interpolation.sine));
		levelSelectButton.addAction(Actions.fadeIn(0.3f, Interpolation.sine));
		leaderboardButton.addAction(Actions.fadeIn(0.3f, Interpolation.sine));
		lapIndicator.addAction(Actions.fadeOut(0.1f, Interpolation.sine));
	}

	private void scorePoint(boolean isPerfect) {
		// The first point can never be perfect because score is still zero. Example: a plain
		// crossing gives mul 1, score 1; two perfects then show x1 and x2, raising mul to 2 and 3
		// and score to 3 and 6; a plain crossing resets mul to 1, score 7.
		if(isPerfect && score > 0) {
			G.game.getNativePlatform().hapticle();
			map.getCurrentFinishLine().showPerfect(scoreMul);
			scoreMul++;
			perfectCount++;
			if(!car.isCombo()) {
				car.startCombo();
			}
		} else {
			scoreMul = 1;
			if(car.isCombo()) {
				car.stopCombo();
			}
		}
		score += scoreMul * 1;
		car.onPointScored();
		map.nextFinishLine(car);
		scoreIndicator.setScore(score);
		// A new best is written and flushed at once rather than at the end of the run.
		if(score > highscore) {
			highscore = score;
			scoreIndicator.setHighscore(highscore);
			saveHighscore();
		}
	}

	private boolean checkIfCollided() {
		float[] collisionPoints = car.getCollisionPoints();
		boolean collided = false;
		// Collision points are flat x,y pairs; the loop stops at the first point the map reports
		// as a crash.
		for(int i=0; i<collisionPoints.length; i += 2)
			if(map.isCrashed(collisionPoints[i], collisionPoints[i+1])) {
				collided = true;
				break;
			}
		return collided;
	}

	@Override
	public void resize(int width, int height, boolean cameraCenter) {
		super.resize(width, height, cameraCenter);
		map.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		// The car starts left of the map centre by 27% of the map width and 200 units below it.
		car.setPosition(map.getX(Align.center) - map.getWidth() * 0.27f, map.getY(Align.center) - 200, Align.center);
		blackTint.setSize(getWidth(), getHeight());
		levelSelectButton.setPosition(20, getHeight() - 20, Align.topLeft);
		leaderboardButton.setPosition(getWidth() - 20, getHeight() - 20, Align.topRight);
		modeSelectButton.setPosition(levelSelectButton.getX(), levelSelectButton.getY() - modeSelectButton.getHeight() - 20);
		updateScoreIndicatorPos();
	}

	private void updateScoreIndicatorPos() {
		scoreIndicator.pack();
		scoreIndicator.setPosition(getWidth() / 2, getHeight() - 10, Align.top);
	}

	private void updateLapsIndicatorPos() {
		lapIndicator.pack();
		lapIndicator.setPosition(getWidth() / 2, getHeight() - 10, Align.top);
	}

	public int getScore() {
		return score;
	}

	public Car getCar() {
		return car;
	}

	public void showLevelSelect() {
		addActor(new LevelSelectScreen());
	}

	public void openLeaderboard() {
	}

	public boolean isLeague() {
		return isLeague;
	}

	public void setLeague(boolean league) {
		this.isLeague = league;
		// Clearing pending fades keeps an earlier fade from overriding this one.
		lapIndicator.clearActions();
		if(league) {
			updateLapsIndicatorPos();
			lapIndicator.addAction(Actions.fadeIn(0.1f, Interpolation.sine));
		} else {
			lapIndicator.addAction(Actions.fadeOut(0.1f, Interpolation.sine));
		}
	}

	public void showMessage(String message) {
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = G.assets.font(Assets.Fonts.NordBold);
		style.fontColor = Color.valueOf("ffdf3d");
		Label label = new Label(message, style);
		label.pack();
		Container<Label> container = new Container<Label>(label);
		container.setTouchable(Touchable.disabled);
		container.setOrigin(Align.center);
		container.setPosition(getWidth()/2, getHeight()/2, Align.center);
		// Transform must be on for the container's scale action to take effect, and the centred
		// origin makes it grow about the middle. The label reaches 0.8 alpha in 0.1 s, holds 0.1 s
		// and fades over 0.4 s while scaling to 2x over 0.6 s, then is removed.
		container.setTransform(true);
		container.getColor().a = 0;
		addActor(container);
		container.setScale(1);
		container.addAction(Actions.sequence(
				Actions.parallel(
						Actions.sequence(
								Actions.alpha(0.8f, 0.1f, Interpolation.sine),
								Actions.delay(0.1f),
								Actions.fadeOut(0.4f, Interpolation.sine)
						),
						Actions.scaleTo(2, 2, 0.6f, Interpolation.exp5In)
				),
				Actions.removeActor()
		));
	}

	/**
	 * Returns 0 to 3 gems: one for any perfect crossing and one for each score threshold, the
	 * floor of a Const percentage times the level's max score; a factor of 0.5 on a max of 15
	 * would give a threshold of 7.
	 */
	public int getAwardedGemsCount() {
		int gems = 0;
		float maxScore = Levels.getMaxScore(levelDef.requiredLaps);
		if(perfectCount > 0)
			gems++;
		if(score >= MathUtils.floor(Const.PERCENT_STARS_2 * maxScore))
			gems++;
		if(score >= MathUtils.floor(Const.PERCENT_STARS_3 * maxScore))
			gems++;
		return gems;
	}

	@Override
	public void dispose() {
		super.dispose();
		map.dispose();
	}
}
