/*
 * Holds the single ordered list of 33 level definitions, grouped into five leagues, and keeps
 * their progress in Config's preferences. The constructor builds the list, loads the saved
 * completion, gems and best scores, and then derives the lock flags. completeLevel updates one
 * level, saves everything, recomputes the locks and notifies the native platform. Lock state is
 * not saved; it is rebuilt from the completion flags whenever updateUnlocked runs.
 */
package lv.yarr.drift.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

import lv.yarr.drift.Config;
import lv.yarr.drift.G;
import lv.yarr.drift.model.maps.Map;
import lv.yarr.drift.model.maps.Map1;
import lv.yarr.drift.model.maps.Map10;
import lv.yarr.drift.model.maps.Map11;
import lv.yarr.drift.model.maps.Map12;
import lv.yarr.drift.model.maps.Map13;
import lv.yarr.drift.model.maps.Map14;
import lv.yarr.drift.model.maps.Map15;
import lv.yarr.drift.model.maps.Map2;
import lv.yarr.drift.model.maps.Map3;
import lv.yarr.drift.model.maps.Map4;
import lv.yarr.drift.model.maps.Map5;
import lv.yarr.drift.model.maps.Map6;
import lv.yarr.drift.model.maps.Map7;
import lv.yarr.drift.model.maps.Map8;
import lv.yarr.drift.model.maps.Map9;

public class Levels {

    private static Levels instance;
    /**
     * Output buffer reused by getLevels; each call clears and refills it.
     */
    private Array<LevelDef> levelsOut = new Array<>();
    /**
     * Master list in play order. An entry's index decides which earlier level unlocks it.
     */
    private Array<LevelDef> levels = new Array<>();

    public enum Leagues {
        NOVICE("Novice League", "267792", "368fac"),
        AMATEUR("Amateur League", "c67a6b", "d58d7f"),
        SEMIPRO("Semi-Pro League", "c4a847", "d6be6c"),
        PRO("Professional League", "5a5ae7", "7878f4"),
        CHAMPIONS("Champions League", "42bb5e", "58d374");

        public String title;
        public Color color;
        public Color starColor;

        Leagues(String title, String color, String starColor) {
            this.title = title;
            this.color = Color.valueOf(color);
            this.starColor = Color.valueOf(starColor);
        }
    }

    /**
     * Returns 1 plus 0+1+...+(laps-1). For 4 laps that is 1+0+1+2+3 = 7. For 0 or negative laps
     * the loop is skipped and the result is 1.
     */
    public static int getMaxScore(int laps) {
        int maxScore = 1;
        for (int i = 0; i < laps; i++) {
            maxScore += i;
        }
        return maxScore;
    }

    public static class LevelDef {
        public String sysName;
        /**
         * isLocked is derived by updateUnlocked. The other progress fields are loaded from and
         * saved to preferences under keys built from sysName.
         */
        public boolean isLocked, isCompleted;
        public int gemsCollected, bestScore;
        public int requiredLaps;
        public Leagues league;
        /**
         * The map class used for this level. Several entries share a map class and differ only in
         * league and required laps.
         */
        public Class<? extends Map> mapClass;

        public LevelDef(String sysName, Class<? extends Map> mapClass, Leagues league, int requiredLaps) {
            this.league = league;
            this.sysName = sysName;
            this.mapClass = mapClass;
            this.requiredLaps = requiredLaps;
        }
    }

    private Levels() {
        // The order here is the unlock chain. The sysName strings are the preference key prefixes,
        // so renaming one makes loadData fall back to the defaults for that level.
        levels.add(new LevelDef("map1", Map1.class, Leagues.NOVICE, 4));
        levels.add(new LevelDef("map2", Map2.class, Leagues.NOVICE, 6));
        levels.add(new LevelDef("map3", Map3.class, Leagues.NOVICE, 8));
        levels.add(new LevelDef("map4", Map4.class, Leagues.AMATEUR, 6));
        levels.add(new LevelDef("map5", Map2.class, Leagues.AMATEUR, 10));
        levels.add(new LevelDef("map6", Map5.class, Leagues.AMATEUR, 8));
        levels.add(new LevelDef("map7", Map3.class, Leagues.AMATEUR, 16));
        levels.add(new LevelDef("map8", Map4.class, Leagues.AMATEUR, 10));
        levels.add(new LevelDef("map9", Map6.class, Leagues.AMATEUR, 12));
        levels.add(new LevelDef("map10", Map7.class, Leagues.SEMIPRO, 8));
        levels.add(new LevelDef("map11", Map4.class, Leagues.SEMIPRO, 16));
        levels.add(new LevelDef("map12", Map5.class, Leagues.SEMIPRO, 12));
        levels.add(new LevelDef("map13", Map8.class, Leagues.SEMIPRO, 12));
        levels.add(new LevelDef("map14", Map6.class, Leagues.SEMIPRO, 20));
        levels.add(new LevelDef("map15", Map9.class, Leagues.SEMIPRO, 16));
        levels.add(new LevelDef("map16", Map7.class, Leagues.PRO, 16));
        levels.add(new LevelDef("map17", Map11.class, Leagues.PRO, 16));
        levels.add(new LevelDef("map18", Map8.class, Leagues.PRO, 16));
        levels.add(new LevelDef("map19", Map10.class, Leagues.PRO, 16));
        levels.add(new LevelDef("map20", Map7.class, Leagues.PRO, 22));
        levels.add(new LevelDef("map21", Map13.class, Leagues.PRO, 16));
        levels.add(new LevelDef("map22", Map12.class, Leagues.CHAMPIONS, 20));
        levels.add(new LevelDef("map23", Map11.class, Leagues.CHAMPIONS, 20));
        levels.add(new LevelDef("map24", Map14.class, Leagues.CHAMPIONS, 20));
        levels.add(new LevelDef("map25", Map10.class, Leagues.CHAMPIONS, 20));
        levels.add(new LevelDef("map26", Map13.class, Leagues.CHAMPIONS, 20));
        levels.add(new LevelDef("map27", Map15.class, Leagues.CHAMPIONS, 20));
        levels.add(new LevelDef("map28", Map6.class, Leagues.CHAMPIONS, 30));
        levels.add(new LevelDef("map29", Map9.class, Leagues.CHAMPIONS, 30));
        levels.add(new LevelDef("map30", Map13.class, Leagues.CHAMPIONS, 40));
        levels.add(new LevelDef("map31", Map12.class, Leagues.CHAMPIONS, 50));
        levels.add(new LevelDef("map32", Map14.class, Leagues.CHAMPIONS, 60));
        levels.add(new LevelDef("map33", Map15.class, Leagues.CHAMPIONS, 100));
        // Loading has to come before updateUnlocked, which reads the loaded isCompleted flags.
        loadData();
        updateUnlocked();
    }

    /**
     * Marks every level completed and saves, which also submits the new total to the leaderboard.
     */
    public void unlockAll() {
        for (int i = 0; i < levels.size; i++) {
            levels.get(i).isCompleted = true;
        }
        saveData();
    }

    public void loadData() {
        for (int i = 0; i < levels.size; i++) {
            LevelDef level = levels.get(i);
            // Missing keys default to not completed, 0 gems and 0 best score, as on a first run.
            level.isCompleted = Config.getInstance().getPrefs().getBoolean(level.sysName + "Completed", false);
            level.gemsCollected = Config.getInstance().getPrefs().getInteger(level.sysName + "Gems", 0);
            level.bestScore = Config.getInstance().getPrefs().getInteger(level.sysName + "BestScore", 0);
        }
    }

    public void saveData() {
        // Best scores of all levels are summed into a long, and the total is submitted to the
        // leaderboard after the flush.
        long totalScore = 0l;
        for (int i = 0; i < levels.size; i++) {
            LevelDef level = levels.get(i);
            Config.getInstance().getPrefs().putBoolean(level.sysName + "Completed", level.isCompleted);
            Config.getInstance().getPrefs().putInteger(level.sysName + "Gems", level.gemsCollected);
            Config.getInstance().getPrefs().putInteger(level.sysName + "BestScore", level.bestScore);
            totalScore += level.bestScore;
        }
        // Any save clears the first-run flag. Flush writes the preferences before the score is
        // submitted.
        Config.getInstance().getPrefs().putBoolean(Config.Prefs.IS_FIRST_RUN, false);
        Config.getInstance().getPrefs().flush();
        G.game.getNativePlatform().getCloudServices().submitLeaderboardScore(totalScore);
    }

    public void completeLevel(LevelDef levelDef, int score, int gemsColleced) {

        levelDef.isCompleted = true;
        // Gems and best score only ever rise, while completion is set on every call. With 2 gems
        // stored, a later run with 1 gem keeps 2.
        if (gemsColleced > levelDef.gemsCollected) {
            levelDef.gemsCollected = gemsColleced;
        }

        if (score > levelDef.bestScore) {
            levelDef.bestScore = score;
        }

        saveData();
        updateUnlocked();
        // The platform is told this run's score and gems, not the stored bests.
        G.game.getNativePlatform().levelCompleted(levelDef.sysName, score, gemsColleced);
    }

    public void levelCrash(LevelDef levelDef, int score, int awardedGemsCount) {
        G.game.getNativePlatform().levelCrashed(levelDef.sysName, score, awardedGemsCount);
    }

    private void updateUnlocked() {
        for (int i = 0; i < levels.size; i++) {
            LevelDef level = levels.get(i);
            // A level is locked only when both it and the level before it are incomplete, and
            // index 0 never locks. With map1 and map2 completed, map3 is open and map4 is locked.
            level.isLocked = !level.isCompleted && i != 0 && !levels.get(i - 1).isCompleted;
        }
    }

    /**
     * Returns the live list, so any change to its entries is seen by every holder of the list.
     */
    public Array<LevelDef> getAllLevels() {
        return levels;
    }

    public Array<LevelDef> getLevels(Leagues league) {
        // Callers must finish with the result before calling again, since the same array is
        // cleared and refilled.
        levelsOut.clear();
        for(LevelDef level : levels) {
            if(level.league == league) {
                levelsOut.add(level);
            }
        }
        return levelsOut;
    }

    public static Levels getInstance() {
        // The first call builds the list and reads preferences, so Config must be usable by then.
        if (instance == null) {
            instance = new Levels();
        }
        return instance;
    }
}
